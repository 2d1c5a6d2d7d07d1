// Stand-in for the com.chooongg status-layout library (not served by any registry): a FrameLayout
// that shows its own children (the content), or one status page in their place.
package com.chooongg.statusLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.chooongg.common.status.ErrorStatus
import com.chooongg.statusLayout.status.Status
import kotlin.reflect.KClass

class StatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var retryListener: (() -> Unit)? = null
    private var statusView: View? = null
    private val contentVisibility = HashMap<View, Int>()

    /** The status shown now, or null while the content is shown. */
    var currentStatus: KClass<out Status>? = null
        private set

    fun setOnRetryListener(listener: () -> Unit) {
        retryListener = listener
    }

    fun show(status: KClass<out Status>, message: CharSequence? = null) {
        if (statusView == null) for (i in 0 until childCount) getChildAt(i).let {
            contentVisibility[it] = it.visibility
            it.visibility = View.GONE
        }
        removeStatusView()
        val page = status.java.getDeclaredConstructor().newInstance()
        val view = page.onCreateView(context, message)
        if (page.isRetry) view.setOnClickListener { retryListener?.invoke() }
        statusView = view
        currentStatus = status
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showErrorLayout(message: CharSequence?) = show(ErrorStatus::class, message)

    fun showSuccess() {
        if (statusView == null) return
        removeStatusView()
        contentVisibility.forEach { (view, visibility) -> view.visibility = visibility }
        contentVisibility.clear()
    }

    private fun removeStatusView() {
        statusView?.let { removeView(it) }
        statusView = null
        currentStatus = null
    }
}
