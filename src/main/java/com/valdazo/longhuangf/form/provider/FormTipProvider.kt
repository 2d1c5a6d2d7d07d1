/*
 * Shows or hides each tip row in a form list. The choice depends on the tip's child type and on
 * whether the form is editable, and it applies to the row's whole item view.
 */
package com.valdazo.longhuangf.form.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.gone
import com.chooongg.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormTip

class FormTipProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val itemViewType: Int
        get() = 16
    override val layoutId: Int
        get() = R.layout.item_form_tip

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        // For any other form type the method returns early, so the recycled view keeps whatever
        // visibility it had before.
        if (item !is FormTip) return
        // childType 1: shown only when read-only; 2: shown only when editable; otherwise always shown
        if (item.childType == 1) {
            if (isEditable) helper.itemView.gone() else helper.itemView.visible()
        } else if (item.childType == 2) {
           if(isEditable) helper.itemView.visible()else helper.itemView.gone()
        } else {
            helper.itemView.visible()
        }
    }
}
