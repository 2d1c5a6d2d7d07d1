/*
 * Builds the small-E and remarks part of the order form. The is_e yes/no select has
 * IsELinkageCallback attached, which shows or hides e_price and partner_id. Partner options come
 * from PartnerListLoader.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.IndustryReportingItemEntity

/**
 * description: 小E、备注
 */
class ELinkageFormBuilder (private val entity: IndustryReportingItemEntity?, private val activity:AddOrderIndustryActivity ): (FormArrayList) -> Unit {
    /**
     * The PartnerListLoader is passed directly as the loader, with null initial content and text.
     */
    override fun invoke(formList: FormArrayList) {
        //是否有小E
        formList.addSelectYesNoMust("是否有小E", "is_e", entity?.is_e).contentLinkageCallback = IsELinkageCallback
        //小E预计费用
        formList.addInputMust("小E预计费用(元/W)","e_price", entity?.e_price, 6)
        //小E合伙人
        formList.addSelectMust("小E合伙人",  "partner_id", null, null, null, PartnerListLoader(activity))
        //特殊情况说明
        formList.addInput("特殊情况说明", "remarks", entity?.remarks)
    }

}
