/*
 * One order row. Only workflow_name and workflow_unique are var, so a row's workflow can be
 * updated in place without building a new item.
 */
package com.valdazo.longhuangf.model

data class OrderIndexItem(
    val id: String?,
    val order_no: String?,
    val order_type: String?,
    val order_type_text: String?,
    val company_name: String?,
    val user_name: String?,
    val all_power: String?,
    val address: String?,
    val c_t: String?,
    val is_m: String?,
    val group_id: String?,
    var workflow_name: String?,
    var workflow_unique: String?
)
