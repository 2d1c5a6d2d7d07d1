/*
 * Appends the basic-info section to a form: three required selects and a required date, each
 * prefilled from the activity's data. The select options are not fixed here. Each select gets a
 * lambda that builds a loader bound to the activity and hands it the form's callback.
 */
package com.valdazo.longhuangf.modules.industry

import com.valdazo.longhuangf.form.FormArrayList

internal class BasicInfoFields(private val activity: BusinessReportingActivity) :
    (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
            // Each select passes both the stored code and its matching _text value from data.
            form.addSelectMust(
                "商机区域",
                "type",
                activity.data?.type,
                activity.data?.type_text
            ) { TypeOptionsLoader(activity)(it) }

            form.addSelectMust(
                "所属大区",
                "data_id",
                activity.data?.data_id,
                activity.data?.data_id_text
            ) { DataIdLoader(activity)(it) }

            form.addDateMust("备案日期", "filing_date", activity.data?.filing_date, null, 1)

            form.addSelectMust(
                "开发经理",
                "admin_id",
                activity.data?.admin_id,
                activity.data?.admin_id_text
            ) { AdminLoader(activity)(it) }
    }
}
