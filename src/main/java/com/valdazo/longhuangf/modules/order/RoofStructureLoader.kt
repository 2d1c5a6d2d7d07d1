/*
 * Supplies the roof-structure options by delegating the callback to the activity.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseSelectItem

class RoofStructureLoader(private val activity: AddOrderIndustryActivity):((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit {
    /**
     * The callback is passed on unchanged to getRoofStructure.
     */
    override fun invoke(callback: (ArrayList<out BaseSelectItem>?) -> Unit) {
        activity.getRoofStructure(callback)
    }

}
