/*
 * Quote and credit photos, a property list, reinforcement and its fee, component power and total,
 * and roof area.
 */
package com.valdazo.longhuangf.model

data class Node63Entity(
    val quote_pic: List<String>?,
    val credit_pic: List<String>?,
    val internet_access_mode: String?,
    val company_name: String?,
    val property: List<String>?,
    val reinforce: String?,
    val reinforce_fee: String?,
    val component_power: String?,
    val component_all: String?,
    val roof_area: String?
)
