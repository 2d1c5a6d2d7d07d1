/*
 * Builds the form for one workflow node as a single nested section whose fields are pre-filled
 * from the entity's node_78 record. It mixes required and optional text inputs, file pickers
 * limited by extension, a yes/no selector and a media upload that is tied to that selector.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity

class Node78Activity:BaseNodeActivity(){
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node78 may be null, and then each field starts empty through the safe calls.
            val node78=nodeEntity.node_78
            addNested("准备资料", null, null, null,
                FormArrayList {
                    this.addInputMust("项目投资收益初测结果","investment_returns",node78?.investment_returns)
                    this.addInputMust("自发自用消纳比例","proportion",node78?.proportion)
                    this.addInput("业主平均用电电价","average",node78?.average)
                    this.addFileMust("十二个月峰平谷电费清单(pdf)","electricity_bill",node78?.electricity_bill, fileTypes = arrayOf("pdf"))
                    this.addFileMust("财评表","evaluation",node78?.evaluation, fileTypes = arrayOf("xls","xlsx"))
                    // "special" becomes required only when special approval is selected
                    this.addSelectYesNoMust("是否特殊审批","is_special",node78?.is_special).contentLinkageCallback = { linkage, _, content ->
                        linkage.find("special"){
                            // Only the value "1" counts as yes. Any other value sets the media
                            // field back to optional.
                            it.isMust=content=="1"
                        }
                    }
                    this.addMedia("上传钉钉审批图","special",node78?.special)
                },
                R.drawable.ic_form_edit, false, 1
            )
        }
    }
}
