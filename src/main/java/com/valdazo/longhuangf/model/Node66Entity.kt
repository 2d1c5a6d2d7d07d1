package com.valdazo.longhuangf.model

/**
 *    @desc   :节点(6-6)实体
 */

class Node66Entity(
    val is_design: String?,
    val approval_power_grid: List<String>?,
    val middle_pic: List<String>?,
    val ndrc_filing_certificate: List<String>?,
    val signing_pic: List<String>?,
    val other_business: List<String>?,
    val design_budget: String?,
    val feasibility_study_report: List<String>?,
    val load_report: List<String>?,
    val reinforce: List<String>?,
    val construction: List<String>?,
    val device_list: List<String>?,
    val design_contract: List<String>?,
    val design_plan: List<String>?,
    val other_skill: List<String>?,
    val materiel_info: List<MaintainMaterialItemEntity>?
)
