package com.valdazo.longhuangf.model

/** A material of a design's BOM: its name and count in unit. */
data class DesignBomEntity(val name: String?, val num: String?, val unit: String?)
