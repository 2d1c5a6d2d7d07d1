// Stand-in for the com.chooongg UI framework (not served by any registry): error-level logging.
package com.chooongg.ext

import android.util.Log

fun logE(msg: Any?) {
    Log.e("Box", msg.toString())
}

@JvmName("logEOf")
fun Any?.logE() = logE(this)
