// Stand-in for the com.chooongg UI framework (not served by any registry): toasts shown on the
// application context, from anywhere.
package com.chooongg.ext

import android.widget.Toast
import androidx.annotation.StringRes

fun showToast(text: CharSequence?) {
    if (text.isNullOrEmpty()) return
    Toast.makeText(APPLICATION, text, Toast.LENGTH_SHORT).show()
}

fun showToast(@StringRes resId: Int) = showToast(APPLICATION.getText(resId))

@JvmName("showToastOf")
fun CharSequence?.showToast() = showToast(this)
