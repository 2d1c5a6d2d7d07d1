package com.valdazo.longhuangf.model

import java.io.Serializable

/**
 * The design node's form data as the BOM and connection screens receive it ("body"): the rows of
 * design_data, brackets already in millimetres, canvas_data still the form's JSON text.
 */
data class DesignBomAndConnectionEntity(val design_data: List<DesignItem>?) : Serializable {
    data class DesignItem(
        val design_house_type: String?, val design_base_type: String?,
        val component_power: String?, val arrange: String?, val bracket_a: String?,
        val bracket_b: String?, val canvas_data: String?
    ) : Serializable
}
