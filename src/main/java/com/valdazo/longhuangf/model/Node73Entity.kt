/*
 * Carries exactly one nullable string, manager_id, and no other data.
 */
package com.valdazo.longhuangf.model

data class Node73Entity(
    val manager_id: String?
)
