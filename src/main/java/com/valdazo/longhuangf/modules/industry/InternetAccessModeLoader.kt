/*
 * Wraps the activity's getInternetAccessMode as a function value, so invoking it passes the given
 * callback straight to that method.
 */
package com.valdazo.longhuangf.modules.industry

import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal class InternetAccessModeLoader(private val activity: BusinessReportingActivity) :
    ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    override fun invoke(it: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getInternetAccessMode(it)
    }
}
