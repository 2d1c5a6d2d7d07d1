/*
 * Binds a group's title row: the icon is set only when the label has one, the hint is shown, and a
 * click hands the adapter from getFormAdapter and the label to clickBlock.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.chooongg.ext.gone
import com.chooongg.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormLabel

/**
 * 表格标签类型: the title row of a group.
 */
class FormLabelProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 7

    override val layoutId: Int get() = R.layout.item_form_label

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormLabel) return
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        item.icon?.let {
            ivIcon.setImageResource(it)
            ivIcon.visible()
        } ?: ivIcon.gone()
        helper.getView<TextView>(R.id.tv_hint).text = item.hint
        // A click does nothing when getFormAdapter gives null or the label has no clickBlock.
        helper.itemView.doOnClick { getFormAdapter()?.let { item.clickBlock?.invoke(it, item) } }
    }
}
