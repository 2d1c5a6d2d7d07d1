/*
 * The last verifier's name and phone, together with the verification remarks, all as nullable
 * strings.
 */
package com.valdazo.longhuangf.model

data class Node13Entity(
    val last_verify_name: String?,
    val last_verify_phone: String?,
    val verify_remarks: String?
)
