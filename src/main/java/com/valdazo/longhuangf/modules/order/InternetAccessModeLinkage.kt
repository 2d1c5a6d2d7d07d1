/*
 * Shows the discounts and electricity_bill fields only when the access mode value is "3" or "4";
 * any other value, including null, hides both fields.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

internal class InternetAccessModeLinkage : (LinkageForm, BaseForm, CharSequence?) -> Unit {
    override fun invoke(linkage: LinkageForm, form: BaseForm, sequence: CharSequence?) {
        if (sequence == "3" || sequence == "4") {
            linkage.find("discounts"){
                it.isVisible = true
            }
            linkage.find("electricity_bill"){
                it.isVisible = true
            }
        } else {
            // Hiding also clears content, so switching away and back loses what was entered in
            // these two fields.
            linkage.find("discounts"){
                it.isVisible = false
                it.content = null
            }
            linkage.find("electricity_bill"){
                it.isVisible = false
                it.content = null
            }
        }

    }
}
