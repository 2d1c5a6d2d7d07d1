/*
 * Holds one record as a flat immutable value: many nullable string lists and a few nullable single
 * strings, with no logic of its own.
 */
package com.valdazo.longhuangf.model

/**
 * As a data class, equals, hashCode, toString and copy use every constructor property; none has a
 * default, so each must be passed, and null is accepted throughout.
 */
data class Node71Entity(
    val business_license_pic: List<String>?,
    val open_account: List<String>?,
    val idcard_pic: List<String>?,
    val credit_pic: List<String>?,
    val ndrc_filing_certificate: List<String>?,
    val load_report: List<String>?,
    val approval_power_grid: List<String>?,
    val feasibility_study_report: List<String>?,
    val emc_pic: List<String>?,
    val e_pic: List<String>?,
    val eir_form: List<String>?,
    val completion_report: List<String>?,
    val electricity_sales: List<String>?,
    val electricity_bill: List<String>?,
    val audit_report: List<String>?,
    val financial: List<String>?,
    val equipment_list: List<String>?,
    val invoice: List<String>?,
    val real_estate_certificate_pic: List<String>?,
    val association: List<String>?,
    val endremark: String?,
    val handover: List<String>?,
    val budget: String?,
    val gc: String?,
    val all_fee: String?,
    val settlement: String?,
    val remain: String?
)
