/*
 * Holds one accept order record as nullable strings: location names, component details, parties,
 * status text and accept id.
 */
package com.valdazo.longhuangf.model

data class AcceptOrderItem(
    val address: String?,
    val area_name: String?,
    val city_name: String?,
    val component_number: String?,
    val component_power: String?,
    val cooperate_name: String?,
    val full_name: String?,
    val id: String?,
    val name: String?,
    val order_no: String?,
    val province_name: String?,
    val username: String?,
    val status_text: String?,
    val accept_id: String?
)
