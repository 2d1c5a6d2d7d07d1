/*
 * Keeps investment figures as nullable strings beside nullable string lists for reports, bills and
 * special-case notes.
 */
package com.valdazo.longhuangf.model

/**
 * is_special is typed String?, not Boolean.
 */
data class Node78Entity(
    val investment_returns: String?,//		项目投资收益分析
    val average: String?,//		项目投资平均收益率(%)
    val proportion: String?,//		项目投资项目资本金比例(%)
    val evaluation: List<String>?,//		电站评估报告
    val electricity_bill: List<String>?,//电费账单
    val is_special: String?,
    val special: List<String>?,//特殊情况说明
)
