/*
 * Adds the completion-document attachments to a form list, reading each starting value from the
 * matching property of a nullable Node68Entity. When data is null, the safe calls give every field
 * a null value.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node68Entity

internal class Node68ItemFileFields(
    private val data: Node68Entity?
) : Function1<FormArrayList, Unit> {
    override operator fun invoke(receiver: FormArrayList) {
        // Each key is written exactly as the Node68Entity property it reads, so field and source
        // stay paired.
        receiver.addFileMust("技术交底记录", "disclosure_record", data?.disclosure_record, 1)
        receiver.addMediaMust("安全交底记录", "security_measures_pic", data?.security_measures_pic)
        receiver.addFileMust("物料清单", "bill_materials", data?.bill_materials, 1)
        receiver.addMediaMust("产品合格证", "certificate_pic", data?.certificate_pic)
        receiver.addMediaMust("施工自检记录", "information_pic", data?.information_pic)
        // The two addFileMust calls above also pass 1, but this one does not.
        receiver.addFileMust("阶段验收文件", "stage_acceptance", data?.stage_acceptance)
        receiver.addFile("其他文件", "other_file", data?.other_file)
    }
}
