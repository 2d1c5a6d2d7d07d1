/*
 * A titled group of maintenance materials, with info holding the group's items.
 */
package com.valdazo.longhuangf.model

data class MaintainMaterialGroupEntity(
    val title: String?,
    val info: ArrayList<MaintainMaterialItemEntity>?
)
