/*
 * Binds a plain divider row of view type 4 that carries no data.
 */
package com.valdazo.longhuangf.form.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm

class FormDividerProvider : BaseFormProvider() {
    override val itemViewType: Int get() = 4

    override val layoutId: Int get() = R.layout.item_form_divider

    /**
     * There is nothing to bind; the row shows only its layout.
     */
    override fun convert(helper: BaseViewHolder, item: BaseForm) {
    }
}
