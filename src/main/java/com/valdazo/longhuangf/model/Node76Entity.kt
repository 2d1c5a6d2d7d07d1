/*
 * Holds one nullable record of contract and drawing string lists, cost and design figures kept as
 * strings, and MaintainMaterialItemEntity items.
 */
package com.valdazo.longhuangf.model

/**
 * Every parameter is nullable but has no default, so each must be passed, even as null; numeric
 * figures stay strings for readers to parse.
 */
data class Node76Entity(
    val e_pic: List<String>?,//		项目工程三方合同
    val general_contract: List<String>?,//总包合同
    val cost: String?,//		项目成本
    val partner_id: String?,//		分包商ID
    val component_power: String?,//		设计电站组件容量(W/kWp)
    val component_all: String?,//		设计电站组件总容量(kWp)
    val install_angle: String?,//		设计电站安装方式(倾角大小等)
    val roof_area: String?,//		设计屋顶面积(㎡)
    val materiel_info: List<MaintainMaterialItemEntity>?,
    val application_pic: List<String>?, //		设计图纸
)
