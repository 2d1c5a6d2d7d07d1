/*
 * Groups five nullable string lists into one immutable data class value with generated equality.
 */
package com.valdazo.longhuangf.model

data class Node80Entity(
    val business_license_pic: List<String>?,
    val real_estate_certificate_pic: List<String>?,
    val construction_planning_permit_pic: List<String>?,
    val land_certificates_pic: List<String>?,
    val other_agree_pic: List<String>?
)
