/*
 * Binds a button row: its text is the row's name, and a click passes the view and row to
 * dispatchOperation of the adapter from getFormAdapter, and is dropped when that adapter is null.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormOperation

/**
 * 表格操作类型: a button whose click goes to the form's OnOperationClickListener.
 */
class FormOperationProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 11

    override val layoutId: Int get() = R.layout.item_form_operation

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormOperation) return
        val button = helper.getView<TextView>(R.id.btn_operation)
        button.text = item.name
        button.doOnClick { getFormAdapter()?.dispatchOperation(it, item) }
    }
}
