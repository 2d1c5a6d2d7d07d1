/*
 * Keeps login-page values in the MMKV instance with ID "cache": the last account, the agreement
 * flag and two optional ints. IntKey checks containsKey, so an absent int reads as null rather
 * than 0, and setting null removes the key.
 */
package com.valdazo.longhuangf.model

import com.tencent.mmkv.MMKV

/**
 * 登录页缓存，退出登录后保留
 */
object MMKVCache {

    private val mmkv get() = MMKV.mmkvWithID("cache")

    object LoginAccount {
        fun get(): String? = mmkv.decodeString("login_account")
        fun set(value: String?) {
            mmkv.encode("login_account", value)
        }
    }

    object LoginReadAgreement {
        /**
         * decodeBool gives false for a key never written, so the agreement counts as unread until
         * set(true) is called.
         */
        fun get(): Boolean = mmkv.decodeBool("login_read_agreement")
        fun set(value: Boolean) {
            mmkv.encode("login_read_agreement", value)
        }
    }

    /** An Int that may be absent */
    open class IntKey(private val key: String) {
        fun get(): Int? = if (mmkv.containsKey(key)) mmkv.decodeInt(key) else null
        fun set(value: Int?) {
            if (value == null) mmkv.removeValueForKey(key) else mmkv.encode(key, value)
        }
    }

    object LoginIdentity : IntKey("login_identity")
    object LoginType : IntKey("login_type")
}
