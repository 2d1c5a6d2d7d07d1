package com.valdazo.longhuangf.modules.order.adapter

import android.content.Intent
import com.valdazo.longhuangf.model.OrderIndexItem

/**
 * Extras of an order row for the screens it opens: the order id, read as "order_id".
 */
object OrderItemExtras {
    fun set(intent: Intent, item: OrderIndexItem) {
        intent.putExtra("order_id", item.id)
    }
}
