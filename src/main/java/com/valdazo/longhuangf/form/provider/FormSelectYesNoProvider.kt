/*
 * Rebuilds the radio buttons on each bind, one per option, each tagged with its option's key and
 * checked when that key equals content. Checking a button sends its tag to changeContent.
 */
package com.valdazo.longhuangf.form.provider

import android.view.View
import android.widget.RadioGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.radiobutton.MaterialRadioButton
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormSelectYesNo

/**
 * 表格是否类型: one radio button per option.
 */
class FormSelectYesNoProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 13

    override val layoutId: Int get() = R.layout.item_form_select_yes_no

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormSelectYesNo) return
        val group = helper.getView<RadioGroup>(R.id.radio_group)
        // Removed before the buttons are rebuilt and checked, so binding sends no change for the
        // row.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        item.options?.forEach { option ->
            group.addView(MaterialRadioButton(context).apply {
                // A fresh id lets findViewById map checkedId back to this button.
                id = View.generateViewId()
                text = option.value
                tag = option.key
                isEnabled = item.isEnabled
                isChecked = option.key == item.content?.toString()
            })
        }
        group.setOnCheckedChangeListener { _, checkedId ->
            changeContent(item, group.findViewById<View>(checkedId)?.tag as String?)
        }
    }
}
