/*
 * One page of maintenance orders; HomeMaintainListFragment compares last_page with the requested
 * page to stop paging.
 */
package com.valdazo.longhuangf.model

data class MaintainListEntity(
    val data: List<Item>?,
    val last_page: Int?
) {
    data class Item(val id: String?, val username: String?, val address: String?, val status_text: String?)
}
