/*
 * Fills a form list with the material-arrival fields for this node, each prefilled from the given
 * Node77Entity when it is not null; the form is built by invoking the object with the target
 * FormArrayList.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node77Entity

/**
 * 物料到项目
 */
class Node77FormFields(private val node: Node77Entity?) : (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        // Only this swim-lane chart is optional; every other field here is required.
        form.addMedia("施工进度泳道图", "swim_pic", node?.swim_pic)
        form.addMediaMust("施工计划", "build_plan_pic", node?.build_plan_pic)
        form.addMediaMust("施工人员情况", "personnel_pic", node?.personnel_pic)
        form.addMediaMust("小E物料到场情况", "arrive_pic", node?.arrive_pic)
        // The same two pdf keys that Node75FormFields leaves optional are mandatory here, still
        // pdf-only.
        form.addFileMust("发改委备案证明(pdf)", "ndrc_filing_certificate", node?.ndrc_filing_certificate, fileTypes = arrayOf("pdf"))
        form.addFileMust("电力接入方案(pdf)", "approval_power_grid", node?.approval_power_grid, fileTypes = arrayOf("pdf"))
    }
}
