package com.valdazo.longhuangf.model

/**
 * 运维日志（当前界面的数据填充）
 */
data class Node69Entity(
    val admin_id: String?, // 管理员ID
    val admin_name: String?, // 管理员名称
    val daily: List<String>?, // 		运维日志[String]
    val fee_type: String?, // 费用类型
    val fee_type_t: String?, // 费用文本
    val fee_money: String?, // 		费用金额
    val occur_time: String?, // 发生时间
    val position: String?, // 		位置
    val weather: String?, // 	天气
    val workload: String?, // 	工作量
    val content: String?, // 内容
    val remark: String?, // 	备注
    val create_time: String?, // 		创建时间
    val full_name: String? ,// 		全称
    val position_pic: List<String>? // 位置图片

)
