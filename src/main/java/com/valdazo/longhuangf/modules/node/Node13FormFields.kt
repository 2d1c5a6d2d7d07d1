/*
 * Adds a node's final acceptance fields to a form: two required inputs and an optional remark,
 * each prefilled from the entity.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node13Entity

/**
 * With a null node, every field receives a null value.
 */
internal class Node13FormFields(private val node: Node13Entity?) : (FormArrayList) -> (Unit) {
    override fun invoke(form: FormArrayList) {
        form.apply {
            addInputMust("最终验收人","last_verify_name",node?.last_verify_name)
            addInputMust("最终验收人电话","last_verify_phone",node?.last_verify_phone,4)
            addInput("备注","verify_remarks",node?.verify_remarks)
        }
    }
}
