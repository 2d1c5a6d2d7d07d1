/*
 * The shown text prefers contentSecond, then the text of the last visible option whose key matches
 * content, then content itself. The dialog lists only options that aren't gone; a pick stores the
 * option's text before its key goes through changeContent. FormSelectOptionsCallback keeps loaded
 * options on the item, so later clicks open the dialog at once.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormSelect

/**
 * 表格选择类型. A click lists the options, loading them first when there are none. A stored
 * content with neither its text nor options loads the options when bound, to show its name.
 */
class FormSelectProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 12

    override val layoutId: Int get() = R.layout.item_form_select

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormSelect) return
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        tvContent.hint = item.hint ?: if (item.isMust) "请选择(必填)" else "请选择"
        // Example: content "2" without contentSecond shows the value of a visible option keyed
        // "2", or "2" itself when none matches.
        tvContent.text = if (item.content == null) null else item.contentSecond
            ?: item.options?.lastOrNull { !it.isGone && it.key == item.content.toString() }?.value
            ?: item.content
        // Loading on bind only fills the text; it opens no dialog.
        if (item.content != null && item.contentSecond == null && item.options.isNullOrEmpty())
            item.optionsLoadBlock?.invoke(FormSelectOptionsCallback(item, tvContent))
        helper.itemView.doOnClick {
            if (!item.isEnabled) return@doOnClick
            if (item.options.isNullOrEmpty()) {
                // After a load the dialog opens only for non-empty options; a null result from a
                // failed load leaves the row as it was.
                item.optionsLoadBlock?.invoke(FormSelectLoadCallback(getFormAdapter(), item) { options ->
                    FormSelectOptionsCallback(item, tvContent)(options)
                    if (!options.isNullOrEmpty()) showOptions(helper, item)
                })
            } else showOptions(helper, item)
        }
    }

    private fun showOptions(helper: BaseViewHolder, item: FormSelect) {
        val options = item.options?.filter { !it.isGone } ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(item.name)
            .setItems(options.map { it.value }.toTypedArray()) { _, which ->
                val option = options[which]
                item.contentSecond = option.value
                changeContent(item, option.key)
                // A null key clears the text, as a null content does when the row is bound.
                helper.getView<TextView>(R.id.tv_content).text =
                    if (option.key == null) null else option.value
            }
            .show()
    }
}
