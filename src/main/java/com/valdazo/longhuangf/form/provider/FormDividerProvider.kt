package com.valdazo.longhuangf.form.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm

/**
 * Divider row, drawn entirely by its layout.
 */
class FormDividerProvider : BaseFormProvider() {
    override fun getItemViewType(): Int {
        return 4
    }

    override fun getLayoutId() = R.layout.item_form_divider

    /**
     * Nothing to bind; the item carries no shown data.
     */
    override fun convert(helper: BaseViewHolder, item: BaseForm) {
    }
}
