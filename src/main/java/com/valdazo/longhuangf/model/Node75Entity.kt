package com.valdazo.longhuangf.model

/**
 * All six lists are nullable; handle null separately from an empty list.
 */
data class Node75Entity(
    val emc_pic: List<String>?,//电子合同(三方协议)   图片
    val middle_pic: List<String>?,//中标通知书   图片
    val signing_pic: List<String>?,//签约方案截图   图片
    val other_business: List<String>?,//其它证明   图片
    val ndrc_filing_certificate: List<String>?,//发改备案证明
    val approval_power_grid: List<String>?,//电网批复文件
)
