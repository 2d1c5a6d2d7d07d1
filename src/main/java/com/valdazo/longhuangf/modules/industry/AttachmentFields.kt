/*
 * Appends the attachment section to a form: two required yes/no selects, a required remarks input
 * and an optional file field. Each field is seeded from the activity's current data, so a loaded
 * record shows its saved values and a null data object leaves all four empty.
 */
package com.valdazo.longhuangf.modules.industry

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem

internal class AttachmentFields(private val activity: BusinessReportingActivity) :
    (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
            // Both yes/no selects take a fixed two-item list with codes 1 and 0 and no display
            // text, so no loader is involved.
            form.addSelectMust(
                "是否加固方案",
                "is_reinforce",
                activity.data?.is_reinforce,
                null,
                arrayListOf(SelectItem("1", "是"), SelectItem("0", "否"))
            )

            form.addSelectMust(
                "是否需要项目建议书",
                "is_project_proposal",
                activity.data?.is_project_proposal,
                null,
                arrayListOf(SelectItem("1", "是"), SelectItem("0", "否"))
            )

            form.addInputMust(
                "特殊情况说明",
                "remarks",
                activity.data?.remarks
            )

            form.addFile(
                "近一年连续12个月电费清单",
                "electricity_bill",
                activity.data?.electricity_bill
            )
    }
}
