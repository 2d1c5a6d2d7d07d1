/*
 * A group's name, its workflow_unique list and an optional count.
 */
package com.valdazo.longhuangf.model

data class GroupCountEntity(
    val name: String?,
    val workflow_unique: List<String>?,
    val count: String? = null
)
