package com.valdazo.longhuangf.model

/** A design the server made of one design_data row: its panels and their strings. */
data class OrderDesignEntity(
    val design_id: String?,
    val component_num: Int?,
    val component_all: Int?,
    val apply_data: List<List<String>>?
)
