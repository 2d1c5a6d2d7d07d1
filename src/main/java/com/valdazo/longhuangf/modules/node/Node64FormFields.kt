/*
 * Builds the nested list stored under field formula. Each saved formula of node_64 becomes one
 * entry filled by FormulaFormBuilder. valueInstance makes blank entries with
 * BlankFormulaFormBuilder.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.model.NodeEntity

class Node64FormFields(private val nodeEntity: NodeEntity,private val activity: Node64Activity):
    (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        val node64 = nodeEntity.node_64
        form.addNestedList(
            "项目结算明细",
            null,
            "formula",
            FormArrayList {
                // A null node_64 or a null formula list leaves the list empty.
                node64?.formula?.forEach { formula ->
                    addNested("项目结算明细", null, null, null, FormArrayList(FormulaFormBuilder(formula, activity)))
                }
            },
            valueInstance = {
                FormNested("项目结算明细", null, null, null, FormArrayList(BlankFormulaFormBuilder(activity)))
            }
        )
    }
}
