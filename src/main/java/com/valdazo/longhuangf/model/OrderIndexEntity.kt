/*
 * Wraps order rows in a MutableList, so rows can be added or removed in place.
 */
package com.valdazo.longhuangf.model

data class OrderIndexEntity(
    val list: MutableList<OrderIndexItem>?
)
