package com.valdazo.longhuangf.form.bean

import com.valdazo.longhuangf.form.FormAdapter

/**
 * Title row of a group. clickBlock gets the adapter the label is shown in.
 */
class FormLabel(
    name: String?,
    hint: CharSequence?,
    field: String?,
    var icon: Int? = null,
    var labelType: Int = 0,
    var clickBlock: ((adapter: FormAdapter, label: FormLabel) -> Unit)? = null,
) : BaseForm(7) {
    var parentNested: FormNested? = null

    init {
        this.name = name
        this.hint = hint
        this.field = field
    }
}
