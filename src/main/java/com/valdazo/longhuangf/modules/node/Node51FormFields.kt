/*
 * Builds node 51's form from its node_51 data: six required selects whose options come from the
 * activity's loaders, then a required address field carrying the address, area_id and area_text
 * values. A null node_51 still builds every field, each with a null value.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity

/**
 * Node 51's form: the options its loaders offer and the project address its save geocodes.
 */
internal fun node51FormFields(nodeEntity: NodeEntity, activity: Node51Activity): (FormArrayList) -> Unit = { form ->
    val node = nodeEntity.node_51
    form.addSelectMust("业主企业类型", "company_type", node?.company_type) { activity.getCompanyType(it) }
    form.addSelectMust("投资模式", "investment_model", node?.investment_model) { activity.getInvestmentModel(it) }
    form.addSelectMust("合作模式", "internet_access_mode", node?.internet_access_mode) {
        // Each loader is called with the argument that the select passes to its lambda.
        activity.getInternetAccessMode(it)
    }
    form.addSelectMust("建筑物性质", "build_type", node?.build_type) { activity.getBuildType(it) }
    form.addSelectMust("通讯方式", "communicate", node?.communicate) { activity.getCommunicate(it) }
    form.addSelectMust("预安装组件型号", "component_power", node?.component_power) {
        activity.getOptionalPower(it)
    }
    form.addAddressMust(
        "项目地址", "address", node?.address, "area_id", node?.area_id, "area_text", node?.area_text
    )
}
