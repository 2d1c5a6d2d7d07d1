// Stand-in for the com.chooongg UI framework (not served by any registry): the application
// context and the Context/Activity helpers the app calls.
package com.chooongg.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager

/** The application, set by BaseApplication.onCreate (used where no Context is at hand). */
lateinit var APPLICATION: Application

fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

val Context.activity: Activity?
    @JvmName("activityOf") get() = getActivity()

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Activity.hideIME() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}
