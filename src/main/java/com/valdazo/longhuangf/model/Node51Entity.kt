/*
 * Carries every field of Node20Entity plus build type, communicate and component power, all as
 * nullable strings.
 */
package com.valdazo.longhuangf.model

data class Node51Entity(
    val company_type: String?,
    val investment_model: String?,
    val internet_access_mode: String?,
    val build_type: String?,
    val communicate: String?,
    val component_power: String?,
    val address: String?,
    val area_id: String?,
    val area_text: String?
)
