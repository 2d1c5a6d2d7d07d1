/*
 * Groups six nullable string lists covering communication, planning, staff, delivery checks,
 * filing and grid approval.
 */
package com.valdazo.longhuangf.model

/**
 * No parameter has a default, so callers pass every list, null or not.
 */
data class Node77Entity(
    val swim_pic: List<String>?,//		项目沟通群截图
    val build_plan_pic: List<String>?,//	项目投建计划表
    val personnel_pic: List<String>?,//		项目施工组织人员
    val arrive_pic: List<String>?,//		设备到货检验视频
    val ndrc_filing_certificate: List<String>?,//国家发改委备案证明
    val approval_power_grid: List<String>?,//	电网公司接入、并网
)
