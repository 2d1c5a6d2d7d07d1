/*
 * Lists the order's workflow nodes for picking. start keeps the select's callback args in the
 * companion and passes the calling screen's order_id on. load fetches the dispatch list, and a
 * tapped row is handed back as a select item before the screen closes.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.OrderDispatchEntity

/**
 * Picks the settlement node of node 64 from the order's workflow (OrderAPI.getOrderDispatch); the
 * pick goes back to the select that opened it.
 */
class Workflow64SelectActivity : NodeListActivity<OrderDispatchEntity>() {

    companion object {
        private var arguments: SelectCallbackArgs? = null

        fun start(activity: Activity, arguments: SelectCallbackArgs) {
            // A callback that only wants option names opens nothing.
            if (!arguments.isPick) return
            this.arguments = arguments
            activity.startActivity(Workflow64SelectActivity::class) {
                putExtra("order_id", activity.intent.getStringExtra("order_id"))
            }
        }
    }

    override fun row(item: OrderDispatchEntity) = item.name to null

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        adapter.doOnItemClick { _, _, position ->
            val item = adapter.data[position]
            // The SelectItem is built from workflow_unique, then name, in the same order as the
            // (id, name) items built elsewhere.
            arguments?.select(SelectItem(item.workflow_unique, item.name))
            finish()
        }
    }

    override fun load() {
        lifecycleScope.launchRequest {
            // A missing order_id is sent as an empty string.
            api { OrderAPI.service.getOrderDispatch(intent.getStringExtra("order_id") ?: "") }
            onStart { showStart() }
            // The list is shown as returned; a null or empty list shows the empty state.
            onSuccess { showList(it) }
            onFailed { showFailed(it) }
        }
    }
}
