/*
 * Appends a legal-review section for a Node72Entity: two text inputs for the risk warning and the
 * property explanation, then six media fields for owner credit and property documents. No field
 * has isEnabled changed here, and no field depends on account identity.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node72Entity

internal class Node72FormFields(private val node: Node72Entity?) : (FormArrayList) -> Unit {

    override fun invoke(form: FormArrayList) {
        // The two inputs come before the media fields, and the fields keep this call order.
        form.addInput("法务风险提示", "risk_warning", node?.risk_warning)
        form.addInput("产权情况说明", "property", node?.property)
        form.addMedia("业主资信情况(法务纠纷截图)", "credit_pic", node?.credit_pic)
        form.addMedia("营业执照", "business_license_pic", node?.business_license_pic)
        form.addMedia("不动产权证", "real_estate_certificate_pic", node?.real_estate_certificate_pic)
        form.addMedia("建设规划许可证", "construction_planning_permit_pic", node?.construction_planning_permit_pic)
        form.addMedia("土地证", "land_certificates_pic", node?.land_certificates_pic)
        form.addMedia("其他相关协议", "other_agree_pic", node?.other_agree_pic)
    }
}
