// Stand-in for the com.chooongg UI framework (not served by any registry): starting activities
// (the Intent block may use the Intent as receiver or as `it`), activity-result launches and the
// loading dialog.
package com.chooongg.core.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.chooongg.ext.dp2px
import java.util.WeakHashMap
import kotlin.reflect.KClass

fun Context.startActivity(clazz: KClass<out Activity>, block: Intent.(Intent) -> Unit = {}) =
    startActivity(clazz, null, block)

fun Context.startActivity(clazz: KClass<out Activity>, options: Bundle?, block: Intent.(Intent) -> Unit = {}) {
    val intent = Intent(this, clazz.java).apply { block(this) }
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent, options)
}

inline fun <reified T : Activity> Context.startActivity(options: Bundle? = null, noinline block: Intent.(Intent) -> Unit = {}) =
    startActivity(T::class, options, block)

fun Fragment.startActivity(clazz: KClass<out Activity>, block: Intent.(Intent) -> Unit = {}) =
    requireContext().startActivity(clazz, null, block)

fun Fragment.startActivity(clazz: KClass<out Activity>, options: Bundle?, block: Intent.(Intent) -> Unit = {}) =
    requireContext().startActivity(clazz, options, block)

inline fun <reified T : Activity> Fragment.startActivity(options: Bundle? = null, noinline block: Intent.(Intent) -> Unit = {}) =
    requireContext().startActivity(T::class, options, block)

/** Launches [clazz] through this launcher; the result arrives in the launcher's callback. */
fun ActivityResultLauncher<Intent>.launch(context: Context, clazz: KClass<out Activity>, block: Intent.(Intent) -> Unit = {}) =
    launch(Intent(context, clazz.java).apply { block(this) })

@JvmName("launchWith")
fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, clazz: KClass<out Activity>, block: Intent.(Intent) -> Unit = {}) =
    launcher.launch(context, clazz, block)

private val loadingDialogs = WeakHashMap<Activity, Dialog>()

/** Shows a modal progress dialog with an optional message (one per activity). */
fun Activity.showLoading(message: CharSequence? = null) {
    hideLoading()
    val content = LinearLayout(this).apply {
        gravity = Gravity.CENTER_VERTICAL
        val padding = dp2px(24f)
        setPadding(padding, padding, padding, padding)
        addView(ProgressBar(context))
        if (!message.isNullOrEmpty()) addView(TextView(context).apply {
            text = message
            setPadding(padding, 0, 0, 0)
        })
    }
    loadingDialogs[this] = AlertDialog.Builder(this).setView(content).setCancelable(false).show()
}

fun Activity.hideLoading() {
    loadingDialogs.remove(this)?.dismiss()
}
