package com.valdazo.longhuangf.model

/**
 * One point of a chart: its category name and its power as the server sends it; powerDouble is
 * the parsed value the chart fragments fill in.
 */
data class ChartData(val name: String?, val power: String?) {
    var powerDouble: Double? = null
}
