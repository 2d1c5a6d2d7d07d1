package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node75Entity

/**
 *  商务进场
 */
class Node75FormFields(private val node: Node75Entity?) : (FormArrayList) -> Unit {
    /**
     * Only the first three entries are mandatory; the two filings are optional here and limited to
     * pdf through fileTypes.
     */
    override fun invoke(form: FormArrayList) {
        form.addFileMust("EMC合同", "emc_pic", node?.emc_pic)
        form.addFileMust("居间合同", "middle_pic", node?.middle_pic)
        form.addMediaMust("签约现场图片", "signing_pic", node?.signing_pic)
        form.addFile("其他商务类相关资料", "other_business", node?.other_business)
        form.addFile("发改委备案证明(pdf)", "ndrc_filing_certificate", node?.ndrc_filing_certificate, fileTypes = arrayOf("pdf"))
        form.addFile("电力接入方案(pdf)", "approval_power_grid", node?.approval_power_grid, fileTypes = arrayOf("pdf"))
    }
}
