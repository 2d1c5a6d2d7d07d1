package com.valdazo.longhuangf.model

/**
 * One workflow stage of the order timeline, with its order count.
 */
data class TimeLineEntity(val name: String?, val count: String?, val workflow_unique: List<String>?)
