/*
 * Adds one required select for the project manager, stored under manager_id, with its options
 * loaded by a Node73ManagerSelect built from the given activity.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node73Entity

internal class Node73FormFields(
    private val node: Node73Entity?,
    private val activity: Node73Activity,
) : (FormArrayList) -> Unit {

    override fun invoke(form: FormArrayList) {
        form.addSelectMust("项目经理", "manager_id", node?.manager_id, optionsLoadBlock = Node73ManagerSelect(activity))
    }
}
