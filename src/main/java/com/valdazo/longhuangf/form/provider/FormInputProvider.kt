/*
 * Binds a FormInput row to a text field: the hint, keyboard type, enabled state, suffix and
 * current text come from the item, and each later edit goes back through changeContent. The
 * watcher is kept in the field's tag, so the next bind of the recycled view can remove it before
 * calling setText. The side icon shows only when the row has an otherBlock.
 */
package com.valdazo.longhuangf.form.provider

import android.text.InputType
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.chooongg.ext.gone
import com.chooongg.ext.visible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormInput

/**
 * 表格输入类型
 */
class FormInputProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 5

    override val layoutId: Int get() = R.layout.item_form_input

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormInput) return
        val editContent = helper.getView<TextInputEditText>(R.id.edit_content)
        // The watcher of the row bound before is removed first, so setText can't write into it.
        (editContent.tag as? TextWatcher)?.let { editContent.removeTextChangedListener(it) }
        // Without a hint of its own, the placeholder marks a required row as such.
        editContent.hint = item.hint ?: if (item.isMust) "请输入(必填)" else "请输入"
        // Example: inputType 6 gives a number keyboard that also allows a decimal point; null or
        // any unlisted value gives plain text.
        editContent.inputType = when (item.inputType) {
            4 -> InputType.TYPE_CLASS_PHONE
            5 -> InputType.TYPE_CLASS_NUMBER
            6 -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            7 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            else -> InputType.TYPE_CLASS_TEXT
        }
        editContent.isEnabled = item.isEnabled
        helper.getView<TextInputLayout>(R.id.input_content).suffixText = item.suffix
        editContent.setText(item.content)
        // An emptied field sends null rather than an empty string, and the watcher is stored so
        // the next bind can detach it.
        editContent.tag = editContent.doAfterTextChanged {
            changeContent(item, if (it.isNullOrEmpty()) null else it.toString())
        }
        val ivOther = helper.getView<AppCompatImageView>(R.id.iv_other)
        if (item.otherBlock != null) {
            item.otherIcon?.let { ivOther.setImageResource(it) }
            ivOther.visible()
            ivOther.doOnClick { item.otherBlock?.invoke(this, helper, item) }
        } else {
            // The listener is cleared as well, so a recycled view can't run the otherBlock of the
            // row bound before.
            ivOther.gone()
            ivOther.setOnClickListener(null)
        }
    }
}
