// Stand-in for com.tencent.mmkv.MMKV: its native library can't load on a JVM. Called members
// only, backed by SharedPreferences (one preferences file per MMKV id).
package com.tencent.mmkv

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = edit { putString(key, value) }
    fun encode(key: String, value: Int): Boolean = edit { putInt(key, value) }
    fun encode(key: String, value: Boolean): Boolean = edit { putBoolean(key, value) }

    fun decodeString(key: String, defaultValue: String? = null): String? =
        prefs.getString(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int = 0): Int = prefs.getInt(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean =
        prefs.getBoolean(key, defaultValue)

    fun containsKey(key: String) = prefs.contains(key)
    fun removeValueForKey(key: String) = edit { remove(key) }.let { }
    fun clearAll() = edit { clear() }.let { }

    private fun edit(block: SharedPreferences.Editor.() -> Unit) = prefs.edit().apply(block).commit()

    companion object {
        private var context: Context? = null

        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        // MMKV throws IllegalStateException when used before initialize(). This stub does not
        // throw and reaches the running application through appContext.
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        fun mmkvWithID(mmapID: String): MMKV =
            MMKV(appContext().getSharedPreferences(mmapID, Context.MODE_PRIVATE))

        /** Without initialize(), the running application (the app never calls it) */
        @SuppressLint("PrivateApi")
        private fun appContext(): Context = context ?: Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context
    }
}
