/*
 * Holds one order record as nested data classes. Most fields are nullable strings; the exceptions
 * are the nested Auth record, the two NodeInfo lists and a node's isWrite flag. NodeInfo
 * implements MultiItemEntity, so a multi-type list adapter can pick each node's view type from its
 * isWrite flag.
 */
package com.valdazo.longhuangf.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every field is nullable and has no default, so each one must be passed to the constructor and
 * every reader has to handle null.
 */
data class OrderInfoEntity(
    val address: String?,
    val admin_id: String?,
    val admin_name: String?,
    val agent_id: String?,
    val agent_name: String?,
    val all_power: String?,
    val area_id: String?,
    val area_text: String?,
    val auth: Auth?,
    val c_t: String?,
    val company_name: String?,
    val component_number: String?,
    val component_power: String?,
    val create_time: String?,
    val customer_id: String?,
    val data_id: String?,
    val group_id: String?,
    val id: String?,
    val id_card: String?,
    val is_auth: String?,
    val is_role_write: String?,
    val order_no: String?,
    val order_type: String?,
    val order_type_text: String?,
    val product_id: String?,
    val product_name: String?,
    val prototype_id: String?,
    val pw_latitude: String?,
    val pw_longitude: String?,
    val role_id: String?,
    val str: String?,
    val show: List<NodeInfo>?,//订单流转节点
    val show_node: String?,
    val user_name: String?,
    val user_phone: String?,
    val workflow_name: String?,
    val workflow_unique: String?,
    val write: List<NodeInfo>?,//可编辑的订单流转节点
    val write_node: String?
) {
    data class Auth(
        val admin_id: String?,
        val audit_status: String?,
        val create_time: String?,
        val id: String?,
        val is_agree: String?,
        val node_id: String?,
        val opinion: String?,
        val prototype_id: String?,
        val workflow_unique: String?
    )

    /**
     * isWrite is the only mutable field and defaults to false, so a node counts as type 0 until
     * code sets it.
     */
    data class NodeInfo(
        val group_id: String?,
        val id: String?,
        val name: String?,
        val status: String?,
        var isWrite: Boolean = false
    ): MultiItemEntity {
        /**
         * Computed on each read rather than stored, so setting isWrite from false to true changes
         * the type from 0 to 1 at once.
         */
        override val itemType: Int
            get() = if (isWrite) 1 else 0
    }
}
