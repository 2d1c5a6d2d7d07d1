/*
 * Wraps getInternetAccessMode as a function value; the passed callback receives the loaded mode
 * options.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseSelectItem

internal class InternetAccessModeLoader(private val activity: AddOrderIndustryActivity) :
    ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    override fun invoke(it: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getInternetAccessMode(it)
    }

}
