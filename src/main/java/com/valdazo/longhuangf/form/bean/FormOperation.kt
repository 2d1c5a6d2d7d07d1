package com.valdazo.longhuangf.form.bean

/**
 * A button row; a click goes to the adapters' OnOperationClickListener.
 */
class FormOperation(
    name: CharSequence?,
    isAutoHide: Boolean = false,
    field: String? = null,
    childType: Int = 0,
) : BaseForm(11) {
    init {
        this.name = name?.toString()
        this.isAutoHide = isAutoHide
        this.field = field
        this.childType = childType
    }
}
