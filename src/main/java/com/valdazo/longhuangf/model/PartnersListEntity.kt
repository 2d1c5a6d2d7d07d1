/*
 * A list of partners, each usable as a select item whose key returns its id and whose value
 * returns partner_title.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class PartnersListEntity(
    val list: ArrayList<PartnerItemEntity>?
) {
    data class PartnerItemEntity(
        val id: String?,
        val type: String?,
        val partner_title: String?
    ) : BaseSelectItem() {
        override val key: String?
            get() = id
        override val value: String?
            get() = partner_title
    }
}
