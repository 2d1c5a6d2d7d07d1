package com.valdazo.longhuangf.form.bean

/**
 * content is the picked key, contentSecond its shown text. Without options, optionsLoadBlock is
 * asked for them and hands them to its callback (null when loading failed).
 */
class FormSelect(
    name: String?,
    field: String?,
    content: CharSequence?,
    contentSecond: CharSequence? = null,
    override var options: ArrayList<out BaseSelectItem>? = null,
    var optionsLoadBlock: ((callback: (ArrayList<out BaseSelectItem>?) -> Unit) -> Unit)? = null,
) : BaseForm(12) {
    init {
        this.name = name
        this.field = field
        this.content = content
        this.contentSecond = contentSecond
    }

    override val mustTip: String get() = "你需要选择”$name“"
}
