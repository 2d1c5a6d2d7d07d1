/*
 * Makes the partner_id field visible again and keeps its current content.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm

object ShowPartnerIdField: (BaseForm) -> Unit {
    override fun invoke(field: BaseForm) {
        field.isVisible = true
    }

}
