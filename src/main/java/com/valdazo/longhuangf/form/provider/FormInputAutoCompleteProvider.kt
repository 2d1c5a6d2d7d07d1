/*
 * Binds an editable auto-complete field: it fills the hint, current text and drop-down choices
 * from a FormInputAutoComplete item and writes each edit back through changeContent. Rows are
 * recycled, so the previous TextWatcher is kept in the view's tag. It is removed before setText
 * and a new one is attached only afterwards, so loading this item's text never reaches another
 * item. Focus and the end icon both open the drop-down, and the Done key clears focus and hides
 * the keyboard.
 */
package com.valdazo.longhuangf.form.provider

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.activity
import com.chooongg.ext.hideIME
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormInputAutoComplete

/**
 * 表格自动完成输入内容
 */
class FormInputAutoCompleteProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 6

    override val layoutId: Int get() = R.layout.item_form_input_auto_complete

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormInputAutoComplete) return
        val editContent = helper.getView<MaterialAutoCompleteTextView>(R.id.edit_content)
        // Without this removal, setText below would fire the watcher of the item previously bound
        // to this view and overwrite that item's content with this item's text.
        if (editContent.tag is TextWatcher) {
            editContent.removeTextChangedListener(editContent.tag as TextWatcher)
        }
        // An explicit item hint always wins; otherwise isMust picks the prompt with the required
        // marker.
        editContent.hint = item.hint ?: if (item.isMust) "请输入(必填)" else "请输入"
        editContent.setText(item.content)
        val data = ArrayList<String>()
        // Hidden options and options with a null value are skipped, and null options give an empty
        // list; e.g. [A, B(gone), null] yields ["A"].
        item.options?.forEach { selectItem ->
            val name = selectItem.value
            if (!selectItem.isGone && name != null) {
                data.add(name)
            }
        }
        editContent.setSimpleItems(data.toTypedArray())
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A cleared field is stored as null, not as an empty string.
            override fun afterTextChanged(s: Editable?) {
                val text = editContent.text
                if (text.isNullOrEmpty()) {
                    changeContent(item, null)
                } else {
                    changeContent(item, text.toString())
                }
            }
        }
        editContent.addTextChangedListener(textWatcher)
        editContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) editContent.showDropDown()
        }
        editContent.tag = textWatcher
        // Returning true consumes only the Done action; every other action falls through to
        // default handling.
        editContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editContent.clearFocus()
                editContent.context.activity?.hideIME()
                true
            } else false
        }
        helper.getView<TextInputLayout>(R.id.input_content).setEndIconOnClickListener {
            editContent.showDropDown()
        }
    }

}
