package com.valdazo.longhuangf.form.bean

/**
 * content is epoch seconds as text, contentSecond the display pattern.
 */
class FormDate(
    name: String?,
    field: String?,
    content: CharSequence?,
    contentSecond: CharSequence? = null,
    childType: Int = 0,
) : BaseForm(2) {
    init {
        this.name = name
        this.field = field
        this.content = content
        this.contentSecond = contentSecond
        this.childType = childType
    }

    override val mustTip: String get() = "你需要选择”$name“"
}
