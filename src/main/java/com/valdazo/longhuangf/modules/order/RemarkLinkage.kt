/*
 * Runs when the remark changes: it passes the new text to the fee_type field, which becomes
 * required if this text or the fee amount has content.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

object RemarkLinkage : Function3<LinkageForm, BaseForm, CharSequence?, Unit> {
    override fun invoke(linkage: LinkageForm, item: BaseForm, content: CharSequence?) {
        linkage.find("fee_type", FeeTypeMustByFeeMoney(content, linkage))
    }
}
