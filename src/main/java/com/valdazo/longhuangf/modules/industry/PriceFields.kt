/*
 * Appends the price section to a form: a required intermediary-fee input, a required yes/no select
 * and a required price input. Each is prefilled from the activity's data.
 */
package com.valdazo.longhuangf.modules.industry

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem

internal class PriceFields(private val activity: BusinessReportingActivity) :
    (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        form.addInputMust(
            "居间费用",
            "middle_price",
            activity.data?.middle_price,
        )

        // The options are a fixed list with codes 1 and 0, so no loader is involved.
        form.addSelectMust(
            "居间人是否做小E",
            "is_e",
            activity.data?.is_e,
            null,arrayListOf(SelectItem("1", "是"), SelectItem("0", "否"))
        )

        form.addInputMust(
            "小E价格",
            "e_price",
            activity.data?.e_price,
            6,
            "元/W"
        )
    }
}
