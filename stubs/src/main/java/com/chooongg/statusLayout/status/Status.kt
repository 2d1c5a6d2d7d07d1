// Stand-in for the com.chooongg status-layout library (not served by any registry): the page
// StatusLayout shows in place of its content, and the progress page.
package com.chooongg.statusLayout.status

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A page shown by StatusLayout: an optional progress wheel above a message. */
abstract class Status {
    /** The message shown when StatusLayout.show gets none. */
    open val defaultMessage: CharSequence? = null

    /** Whether a tap on the page calls the retry listener. */
    open val isRetry: Boolean = true

    open val showProgress: Boolean = false

    open fun onCreateView(context: Context, message: CharSequence?): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            if (showProgress) addView(ProgressBar(context))
            val text = message ?: defaultMessage
            if (!text.isNullOrEmpty()) addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
            })
        }
}

class ProgressStatus : Status() {
    override val isRetry = false
    override val showProgress = true
}
