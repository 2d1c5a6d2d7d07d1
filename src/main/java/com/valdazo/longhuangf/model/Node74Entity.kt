/*
 * Carries account, bank and taxpayer text fields plus three picture lists, with every property
 * nullable.
 */
package com.valdazo.longhuangf.model

/**
 * Equality and copy cover all ten properties.
 */
data class Node74Entity(
    val title: String?,
    val general: String?,
    val public_account_name: String?,//对公户户名
    val corporate_account: String?,//对公账户
    val open_bank_name: String?,
    val ticket_address: String?,
    val taxpayer_no: String?,
    val attach_pic: List<String>?,//其它资料  图片
    val emc_pic: List<String>?,//电子合同(三方协议)   图片
    val screenshot_nail_review_pic: List<String>?,//截图和钉钉记录  图片
)
