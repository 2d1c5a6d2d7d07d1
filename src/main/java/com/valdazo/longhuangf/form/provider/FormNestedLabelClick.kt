package com.valdazo.longhuangf.form.provider

import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormNested

/**
 * A click on the title of a group that is a row of an editable list removes that row.
 */
class FormNestedLabelClick(private val item: FormNested) : (FormAdapter, FormLabel) -> Unit {
    override fun invoke(adapter: FormAdapter, label: FormLabel) {
        val list = item.nestedList ?: return
        val rows = adapter.parentAdapter?.get() ?: return
        val index = list.forms.indexOf(item)
        if (!rows.isEditable || index < 0) return
        list.forms.removeAt(index)
        rows.notifyItemRemoved(rows.headerLayoutCount + index)
    }
}
