/*
 * Appends the text inputs for a Node70 record to a form, prefilled from the given entity; a null
 * entity adds every field with a null value.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node70Entity

class Node70InputFields(private val node: Node70Entity?) : (FormArrayList) -> Unit {
    override fun invoke(formArrayList: FormArrayList) {
        formArrayList.addInputMust("电站验收人", "last_verify_name",node?.last_verify_name)
        formArrayList.addInputMust("验收人电话", "last_verify_phone",node?.last_verify_phone, 4)
        formArrayList.addInput("备注", "verify_remarks",node?.verify_remarks)
    }
}
