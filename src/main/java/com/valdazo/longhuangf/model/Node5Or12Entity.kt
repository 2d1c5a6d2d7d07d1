/*
 * Groups design rows with apply data, a nested string list whose inner rows may be null but whose
 * strings may not.
 */
package com.valdazo.longhuangf.model

data class Node5Or12Entity(val design_data: List<DesignDataEntity?>?,val apply_data:List<List<String>?>?) {
    /**
     * canvas_data is the only var here, so it alone can be reassigned after construction.
     */
    data class DesignDataEntity(val arrange: String?, val design_id: String?,
        val design_house_type: String?, val component_power: String?,val design_is_capping:String?,
        val design_base_type: String?,val eaves: String?,val bracket_a: String?,val bracket_b: String?,val remarks: String?,
        var canvas_data:ArrayList<String>?, val bracket_type: String?, val ele_power: String?)
}
