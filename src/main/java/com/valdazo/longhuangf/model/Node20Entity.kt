/*
 * Company type, investment model, internet access mode, and an address with its area id and text.
 */
package com.valdazo.longhuangf.model

data class Node20Entity(
    val company_type: String?,
    val investment_model: String?,
    val internet_access_mode: String?,
    val address: String?,
    val area_id: String?,
    val area_text: String?
)
