/*
 * Appends, when invoked with a FormArrayList, one nested confirmation block: a required select
 * plus eight file or media fields prefilled from the optional entity. The select's linkage
 * callback looks up four of those fields by key and sets their required flag from the select's
 * current content.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.Node66Entity

/**
 * 确认信息（嵌套）。是否设计院介入 select 的 contentList 联动校验：选「介入(1)」时
 * 荷载报告/施工图/设计合同/可研报告必填，否则均非必填。
 */
internal class Node66ConfirmInfoSection(
    private val node: Node66Entity?,
) : (FormArrayList) -> Unit {

    override fun invoke(list: FormArrayList) {
        list.addNested("确认信息", null, null, null,
            FormArrayList {
                // The callback compares the option id, not its label: content "1" makes
                // load_report, construction, design_contract and feasibility_study_report
                // required, while "0" or any other value clears all four.
                addSelectMust("是否设计院介入", "is_design", node?.is_design, null, arrayListOf(
                    SelectItem("1", "介入"),
                    SelectItem("0", "不介入"),
                )).contentLinkageCallback = { linkage, _, content ->
                    linkage.find("load_report") { it.isMust = content == "1" }
                    linkage.find("construction") { it.isMust = content == "1" }
                    linkage.find("design_contract") { it.isMust = content == "1" }
                    linkage.find("feasibility_study_report") { it.isMust = content == "1" }
                }
                // With a null entity, every field starts empty.
                addFile("荷载报告", "load_report", node?.load_report)
                addFile("加固方案", "reinforce", node?.reinforce)
                addFile("施工图", "construction", node?.construction)
                addFile("设计方案", "design_plan", node?.design_plan)
                addMedia("设备清单", "device_list", node?.device_list)
                addFile("设计合同(pdf)", "design_contract", node?.design_contract, 1, arrayOf("pdf"))
                addFile("可研报告", "feasibility_study_report", node?.feasibility_study_report, 1)
                addFile("其他技术资料", "other_skill", node?.other_skill)
            },
            R.drawable.ic_form_edit, false, 1)
    }
}
