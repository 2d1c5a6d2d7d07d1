package com.valdazo.longhuangf.model

/**
 * One power total of the industry home; num stays null until the statistics load.
 */
data class PowerItem(val name: String, val unit: String) {
    var num: String? = null
}
