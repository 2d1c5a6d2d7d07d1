/*
 * Builds the node 80 form as a single nested "产权信息" group of five media fields. Each field is
 * bound to its JSON key and prefilled from the entity's node_80 data.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity

class Node80Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_80 may be null; the safe calls then pass null, so every media field starts
            // empty.
            val data = nodeEntity.node_80
            addNested("产权信息", null, null, null, FormArrayList {
                addMedia("营业执照", "business_license_pic", data?.business_license_pic)
                addMedia("不动产权证", "real_estate_certificate_pic", data?.real_estate_certificate_pic)
                addMedia("建设规划许可证", "construction_planning_permit_pic", data?.construction_planning_permit_pic)
                addMedia("土地证", "land_certificates_pic", data?.land_certificates_pic)
                addMedia("其他相关协议", "other_agree_pic", data?.other_agree_pic)
            }, R.drawable.ic_form_edit, false, 1)
        }
    }

}
