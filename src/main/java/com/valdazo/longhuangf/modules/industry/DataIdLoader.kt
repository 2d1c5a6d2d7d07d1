/*
 * Wraps the activity's getDataId as a function value, so invoking it passes the given callback
 * straight to getDataId.
 */
package com.valdazo.longhuangf.modules.industry

import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal class DataIdLoader(private val activity: BusinessReportingActivity) :
    ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    override fun invoke(it: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getDataId(it)
    }
}
