/*
 * One page of orders, with the number of the last page.
 */
package com.valdazo.longhuangf.model

data class AcceptOrderEntity(
    val data: List<AcceptOrderItem>?,
    val last_page: Int?
)
