/*
 * Counts for all, online, warning and wait, and power for day, month, year and total, each as
 * text.
 */
package com.valdazo.longhuangf.model

data class HomeStatAllEntity(
    val all_count: String?,
    val online_count: String?,
    val warning_count: String?,
    val wait_count: String?,
    val day_power: String?,
    val month_power: String?,
    val year_power: String?,
    val total_power: String?
)
