/*
 * Wraps the activity's getDataId as a function value, forwarding each callback so options load on
 * request.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal class DataIdLoader(private val activity: AddOrderIndustryActivity) :
    ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    override fun invoke(it: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getDataId(it)
    }
}
