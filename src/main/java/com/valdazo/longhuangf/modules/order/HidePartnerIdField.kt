/*
 * Hides the partner_id field and clears its content to null.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm

object HidePartnerIdField: (BaseForm) -> Unit {
    override fun invoke(field: BaseForm) {
        field.isVisible = false
        field.content = null
    }

}
