/*
 * Carries one node record: text fields plus picture lists, all nullable except risk_warning.
 */
package com.valdazo.longhuangf.model

/**
 * As a data class, its equality, hashCode and copy cover all ten properties.
 */
data class Node72Entity(
    val investment_returns: String?,
    val risk_warning: String,
    val property: String?,
    val credit_pic: List<String>?,//征信图片
    val business_license_pic: List<String>?,//营业证图片
    val real_estate_certificate_pic: List<String>?,//不动产证书图片
    val construction_planning_permit_pic: List<String>?,//建设工程规划许可图片
    val land_certificates_pic: List<String>?,//土地证书  图片
    val idcard_pic: List<String>?,
    val other_agree_pic: List<String>?,//协议书或合同
)
