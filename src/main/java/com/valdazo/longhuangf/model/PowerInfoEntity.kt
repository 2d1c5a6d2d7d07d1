package com.valdazo.longhuangf.model

/**
 * A power station with its power by hour, day, month and year.
 */
data class PowerInfoEntity(
    val id: String?, val sn_code: String?,
    val hour: List<ChartData>?, val day: List<ChartData>?, val month: List<ChartData>?, val year: List<ChartData>?
)
