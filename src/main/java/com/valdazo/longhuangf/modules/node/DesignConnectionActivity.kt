/*
 * Lists a design's string connections. load posts the "body" extra, which designBody converts with
 * "order_id" added, to the connection request. NodeListActivity's show helpers then drive the
 * progress, list and failure states, and each row pairs the item name with its content.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.DesignConnectionEntity

/**
 * The string connection list of the design body it is given ("body" with "order_id").
 */
class DesignConnectionActivity : NodeListActivity<DesignConnectionEntity>() {

    override fun row(item: DesignConnectionEntity) = item.name to item.content

    override fun load() {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.orderDesignConnection(designBody(intent).toRequestBody()) }
            onStart { showStart() }
            onSuccess { showList(it) }
            onFailed { showFailed(it) }
        }
    }
}
