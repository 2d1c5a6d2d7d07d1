/*
 * A select of item type 13 whose options default to two SelectItems; its tip asks to choose, not
 * fill in.
 */
package com.valdazo.longhuangf.form.bean

class FormSelectYesNo(
    name: String?,
    field: String?,
    content: CharSequence?,
    override var options: ArrayList<out BaseSelectItem>? = arrayListOf(
        SelectItem("1", "是"), SelectItem("0", "否")
    ),
) : BaseForm(13) {
    init {
        this.name = name
        this.field = field
        this.content = content
    }

    override val mustTip: String get() = "你需要选择”$name“"
}
