package com.valdazo.longhuangf.model

/**
 * 转单验收（当前界面的数据填充）
 */
data class Node70Entity(
    val last_verify_name: String? , // 上次验收人姓名
    val last_verify_phone: String? ,// 上次验收人手机号
    val verify_remarks: String? ,// 验收备注
    val verify_matrix_pic: List<String>?,// 方阵图片，多图
    val verify_house_pic: List<String>?,// 房屋图片，多图
    val verify_cover_pic: List<String>?,// 遮盖部位图片，多图
    val verify_bracket_pic: List<String>?,// 支架图片
    val verify_ele_pic: List<String>?,// 电气图片
    val verify_ele_box_pic: List<String>?,// 电箱图片
    val verify_ground_pic: List<String>?,// 接地图片，多图
    val verify_matrix_horn_pic: List<String>?,// 方阵角度图片
    val verify_locat_pic: List<String>?,// 位置图片
    val verify_other_pic: List<String>?,//  其他图片
    val verify_list_pic: List<String>? ,// 清单图片
    val completion_report:List<String>? // 完工报告

)
