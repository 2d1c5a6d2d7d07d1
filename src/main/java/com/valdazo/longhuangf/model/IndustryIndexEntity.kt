/*
 * Carries index figures as nullable strings plus an optional list of per-area entries that may
 * itself contain nulls.
 */
package com.valdazo.longhuangf.model

data class IndustryIndexEntity(val all: String?,
    val area_project_arr: List<AreaProjectArr?>?, val construction_stage: String?,
    val construction_transportation: String?, val flow_list: String?,
    val on_grid: String?, val project_approval: String?
) {
    /**
     * One per-area entry, with every field a nullable string.
     */
    data class AreaProjectArr(
        val construction_completed: String?, val data_id: String?,
        val name: String?, val on_grid_construction_completed: String?,
    )
}
