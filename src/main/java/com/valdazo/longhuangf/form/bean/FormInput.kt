package com.valdazo.longhuangf.form.bean

/**
 * Text input. inputType: 4 phone, 5 whole number, 6 decimal number, 7 code (letters and digits),
 * anything else plain text. suffix is shown after the text (a unit).
 */
class FormInput(
    name: String?,
    field: String?,
    content: CharSequence?,
    var inputType: Int? = null,
    var suffix: CharSequence? = null,
) : BaseForm(5) {
    init {
        this.name = name
        this.field = field
        this.content = content
    }
}
