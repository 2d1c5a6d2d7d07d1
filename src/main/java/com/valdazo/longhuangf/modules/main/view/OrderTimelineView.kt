package com.valdazo.longhuangf.modules.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.TimeLineEntity

/**
 * The workflow timeline of the industrial orders: each stage with its order count. Tapping a
 * stage selects its workflows (selectedWorkflow) and tells the selected listener.
 */
class OrderTimelineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onDataChange: ((Collection<TimeLineEntity>?) -> Unit)? = null
    private var onSelected: (() -> Unit)? = null

    var selectedWorkflow: Collection<String>? = null
        private set

    fun setOnDataChangeListener(listener: (Collection<TimeLineEntity>?) -> Unit) {
        onDataChange = listener
    }

    fun setOnSelectedListener(listener: () -> Unit) {
        onSelected = listener
    }

    /**
     * Reloads the stages; a failure clears them. The view must sit in a lifecycle owner's view.
     */
    fun refresh() {
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launchRequest {
            api { OrderAPI.service.getTimeline(orderType = "10") }
            onSuccess { setData(it) }
            onFailed { setData(null) }
        }
    }

    private fun setData(list: List<TimeLineEntity>?) {
        removeAllViews()
        list?.forEach { entity ->
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = "${entity.count ?: "---"}\n${entity.name}"
                val padding = resources.getDimensionPixelSize(R.dimen.contentSmall)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    selectedWorkflow = entity.workflow_unique
                    onSelected?.invoke()
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        onDataChange?.invoke(list)
    }
}
