/*
 * Builds the Node71Entity form when called as a function on a FormArrayList, appending media,
 * file, input and text fields keyed by entity property names. A null entity still produces the
 * same fields, each given a null value. The cost block depends on the account identity read each
 * time invoke runs, so one instance can build different forms for different accounts.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.Node71Entity

/**
 * Implements the function type (FormArrayList) -> Unit, so an instance can be passed wherever a
 * form-building block of that type is expected.
 */
internal class Node71FormFields(private val node: Node71Entity?) : (FormArrayList) -> Unit {

    override fun invoke(form: FormArrayList) {
        // Fields are appended in call order, so moving a line moves its field. Only open_account,
        // idcard_pic, eir_form, the reports, lists and remarks without isEnabled = false stay
        // enabled.
        form.addMedia("营业执照", "business_license_pic", node?.business_license_pic).isEnabled = false
        form.addMedia("开户许可证", "open_account", node?.open_account)
        form.addMedia("法定代表身份证", "idcard_pic", node?.idcard_pic)
        form.addMedia("企业及法定代表人征信报告", "credit_pic", node?.credit_pic).isEnabled = false
        form.addFile("发改委备案证明", "ndrc_filing_certificate", node?.ndrc_filing_certificate).isEnabled = false
        form.addFile("荷载报告", "load_report", node?.load_report).isEnabled = false
        form.addFile("电网公司接入批复", "approval_power_grid", node?.approval_power_grid).isEnabled = false
        form.addFile("可研报告", "feasibility_study_report", node?.feasibility_study_report).isEnabled = false
        form.addFile("EMC合同", "emc_pic", node?.emc_pic).isEnabled = false
        form.addFile("EPC合同", "e_pic", node?.e_pic).isEnabled = false
        form.addFile("环评登记表", "eir_form", node?.eir_form)
        form.addFile("竣工检验报告", "completion_report", node?.completion_report).isEnabled = false
        form.addFile("购售电合同", "electricity_sales", node?.electricity_sales).isEnabled = false
        form.addFile("电费收入凭证/电费结算单", "electricity_bill", node?.electricity_bill).isEnabled = false
        form.addFile("近三年审计报告", "audit_report", node?.audit_report)
        form.addFile("财务报表", "financial", node?.financial)
        form.addFile("融资租赁设备清单", "equipment_list", node?.equipment_list)
        form.addFile("发票复印件及付款凭证", "invoice", node?.invoice)
        form.addMedia("产权证明", "real_estate_certificate_pic", node?.real_estate_certificate_pic).isEnabled = false
        form.addFile("公司章程", "association", node?.association)
        // endremark is the only free-text input in this form.
        form.addInput("备注", "endremark", node?.endremark)
        // Cost figures are only shown to system accounts
        if (MMKVAccount.Identity.get() == "system") {
            form.addText("总预算", "budget", node?.budget)
            form.addText("工程费用", "gc", node?.gc)
            form.addText("总花费用", "all_fee", node?.all_fee)
            form.addText("结算费用", "settlement", node?.settlement)
            form.addText("剩余费用", "remain", node?.remain)
        }
    }
}
