/*
 * Appends ten image fields and one file field for a Node70 record to a form, each keyed by a
 * server field name and prefilled from the matching entity property, or null when the entity is
 * null.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node70Entity

class Node70MediaFields(private val node: Node70Entity?) : (FormArrayList) -> Unit {
    override fun invoke(formArrayList: FormArrayList) {
        formArrayList.addMedia("验收整体情况图", "verify_matrix_pic",node?.verify_matrix_pic)
        formArrayList.addMedia("验收房屋情况图", "verify_house_pic",node?.verify_house_pic)
        formArrayList.addMedia("验收周边遮挡图", "verify_cover_pic",node?.verify_cover_pic)
        formArrayList.addMedia("验收支架图", "verify_bracket_pic",node?.verify_bracket_pic)
        formArrayList.addMedia("验收电表箱", "verify_ele_pic",node?.verify_ele_pic)
        formArrayList.addMedia("验收配电箱", "verify_ele_box_pic",node?.verify_ele_box_pic)
        formArrayList.addMedia("验收接地照片", "verify_ground_pic",node?.verify_ground_pic)
        formArrayList.addMedia("验收方阵倾角方位角照片", "verify_matrix_horn_pic",node?.verify_matrix_horn_pic)
        formArrayList.addMedia("验收电站定位", "verify_locat_pic",node?.verify_locat_pic)
        formArrayList.addMedia("验收其他图片", "verify_other_pic",node?.verify_other_pic)
        // Only this last entry uses addFileMust instead of addMedia.
        formArrayList.addFileMust("竣工检验报告", "completion_report",node?.completion_report)
    }
}
