package com.valdazo.longhuangf.form.bean

/**
 * Text input that suggests the values of its options.
 */
class FormInputAutoComplete(
    name: String?,
    field: String?,
    content: CharSequence?,
    override var options: ArrayList<out BaseSelectItem>? = null,
) : BaseForm(6) {
    init {
        this.name = name
        this.field = field
        this.content = content
    }
}
