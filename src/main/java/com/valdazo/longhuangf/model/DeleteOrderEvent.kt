package com.valdazo.longhuangf.model

/** An order was deleted: the order lists drop its row. */
data class DeleteOrderEvent(val orderId: String?)
