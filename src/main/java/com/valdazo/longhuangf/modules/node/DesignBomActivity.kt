package com.valdazo.longhuangf.modules.node

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.DesignBomEntity

/**
 * The BOM of the design body it is given ("body" with "order_id"), as the server lists it.
 */
class DesignBomActivity : NodeListActivity<DesignBomEntity>() {

    override fun row(item: DesignBomEntity) = item.name to "${item.num ?: ""}${item.unit ?: ""}"

    override fun load() {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.orderDesignBom(designBody(intent).toRequestBody()) }
            onStart { showStart() }
            onSuccess { showList(it) }
            onFailed { showFailed(it) }
        }
    }
}

/** The "body" extra as JSON, with the "order_id" extra added. */
internal fun designBody(intent: Intent): JsonObject =
    gson.toJsonTree(intent.getSerializableExtra("body")).asJsonObject.apply {
        addProperty("order_id", intent.getStringExtra("order_id"))
    }
