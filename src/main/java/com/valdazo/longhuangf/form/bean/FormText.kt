/*
 * Item type 14; content submits under field like any other row.
 */
package com.valdazo.longhuangf.form.bean

/**
 * Read-only text row.
 */
class FormText(name: String?, field: String?, content: CharSequence?) : BaseForm(14) {
    init {
        this.name = name
        this.field = field
        this.content = content
    }
}
