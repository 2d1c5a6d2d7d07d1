/*
 * A list of fee formulas, each naming a workflow_unique, type, partner, fee, ratio and remark,
 * plus its own list of tax entries.
 */
package com.valdazo.longhuangf.model

data class Node64Entity(
    val formula: List<Formula>?
) {
    data class Formula(
        val workflow_unique: String?,
        val type: String?,
        val partner_id: String?,
        val fee: String?,
        val tax: List<Tax>?,
        val ratio: String?,
        val remark: String?
    )

    data class Tax(
        val lv: String?,
        val cl: String?,
        val bi: String?
    )
}
