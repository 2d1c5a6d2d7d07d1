/*
 * Pairs a nullable count with a nullable list whose items may also be null.
 */
package com.valdazo.longhuangf.model

data class IndustryReportingListEntity(
    val count: Int?,
    val list: List<IndustryReportingItemEntity?>?
)
