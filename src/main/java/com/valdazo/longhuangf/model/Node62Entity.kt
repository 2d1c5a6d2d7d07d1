/*
 * Contact and company details: main and middle contacts, address, email, area, coordinates as
 * strings, component total, company type and build type.
 */
package com.valdazo.longhuangf.model

data class Node62Entity(
    val contacts: String?,
    val contacts_duties: String?,
    val contacts_phone: String?,
    val middle_name: String?,
    val middle_phone: String?,
    val contact_address: String?,
    val email: String?,
    val company_name: String?,
    val address: String?,
    val area_id: String?,
    val area_text: String?,
    val pw_longitude: String?,
    val pw_latitude: String?,
    val component_all: String?,
    val company_type: String?,
    val build_type: String?
)
