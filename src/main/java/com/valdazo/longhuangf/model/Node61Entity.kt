/*
 * Holds the data for one node as a list of scene entries plus summary fields at the top level,
 * such as an average, a reinforcement fee and picture lists. Every field is nullable, so any value
 * may be missing, and the data class supplies value equality and copy.
 */
package com.valdazo.longhuangf.model

/**
 *    @desc   :节点(6-1)实体
 */

data class Node61Entity(
    val scene: List<Node61ItemEntity>?,
    val average: String?,
    val recommendation_pic: List<String>?,
    val load_report_bf: List<String>?,
    val reinforce: String?,
    val reinforce_fee: String?,
    val component_power: String?,
    val proportion: String?
) {
    /**
     * Describes one entry of scene: roof, orientation and installation details plus picture lists.
     * Numeric quantities such as eave height, tilt angle and roof area are held as nullable text,
     * so callers must parse them and handle null.
     */
    data class Node61ItemEntity(
        val average: String?,
        val azimuth: String?,           //方位
        val buildings_num: String?,     //栋数
        val component_pic: List<String>?,
        val construction_period: String?,    //施工周期（天）
        val house_height: String?,      //屋檐高度（m）
        val house_shelter: String?,          //屋面是否有遮挡物
        val install_angle: String?,     //安装倾角（°）
        val install_position: String?,  //安装位置
        val remove_house_shelter: String?,      //屋面遮挡物拆除计划
        val recommendation_pic: List<String>?,
        val roof_area: String?,         //可用屋面面积（㎡）
        val roof_load: String?,         //屋面荷载设计值（am²）
        val roof_structure: String?,         //屋面结构
        val roof_structure_text: String?
    )
}
