/*
 * Supplies the partner options by forwarding the form's callback to the activity.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseSelectItem

class PartnerListLoader(private val activity: AddOrderIndustryActivity) : ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    override fun invoke(callback: (ArrayList<out BaseSelectItem>?) -> Unit) {
        // The activity receives the callback and decides when to call it.
        activity.getPartner(callback)
    }

}
