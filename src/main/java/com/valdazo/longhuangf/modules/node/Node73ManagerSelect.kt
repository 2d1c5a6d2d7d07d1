package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseSelectItem

/**
 * Option loader of node 73's manager select: asks the activity for the managers.
 */
internal class Node73ManagerSelect(private val activity: Node73Activity) :
    ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    override fun invoke(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getManager(block)
    }
}
