/*
 * Reacts to changes in the is_e field by showing or hiding e_price and partner_id through the
 * form's find lookup.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

object IsELinkageCallback: (LinkageForm, BaseForm, CharSequence?) -> Unit {
    override fun invoke(form: LinkageForm, field: BaseForm, newContent: CharSequence?) {
        // Only content equal to "1" shows both fields. Any other value, null included, hides them
        // and clears their content.
        if (newContent == "1") {
            form.find("e_price", ShowEPriceField)
            form.find("partner_id", ShowPartnerIdField)
        } else {
            form.find("e_price", HideEPriceField)
            form.find("partner_id", HidePartnerIdField)
        }
    }

}
