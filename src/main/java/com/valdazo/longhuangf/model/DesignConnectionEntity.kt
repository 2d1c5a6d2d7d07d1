package com.valdazo.longhuangf.model

/** A string of a design's connection list: its name and what it joins. */
data class DesignConnectionEntity(val name: String?, val content: String?)
