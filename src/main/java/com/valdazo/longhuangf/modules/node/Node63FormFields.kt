/*
 * Node63FormFields is a function applied to a FormArrayList. It appends the node 63 fields in
 * display order and prefills each from the entity, or with null when the entity is null. Its two
 * select fields get their options from loaders in the owning Node63Activity.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node63Entity

internal class Node63FormFields(private val node: Node63Entity?, private val activity: Node63Activity) : (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        form.addFileMust("报价单", "quote_pic", node?.quote_pic)
        form.addMedia("业主资信情况(法务纠纷截图)","credit_pic",node?.credit_pic);
        // The lambda receives the select's callback and forwards it to the activity, which calls
        // it with the options or with null.
        form.addSelectMust(
            "合作模式",
            "internet_access_mode",
            node?.internet_access_mode
        ) { activity.getInternetAccessMode(it) }
        form.addInputMust("项目名称","company_name",node?.company_name)
        form.addMedia("产权情况说明","property",node?.property)
        form.addInputMust("加固情况","reinforce",node?.reinforce)
        form.addInput("预计加固费用","reinforce_fee",node?.reinforce_fee, 6)
        form.addSelectMust(
            "预安装组件型号",
            "component_power",
            node?.component_power,
            null
        ) { activity.getOptionalPower(it) }
        form.addInputMust("预装机规模","component_all",node?.component_all)
        form.addInputMust("预总面积","roof_area",node?.roof_area)
    }
}
