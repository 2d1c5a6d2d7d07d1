package com.valdazo.longhuangf.form.bean

/**
 * 选项：[key] 为提交值，[value] 为显示文字；隐藏的选项 [isGone] 不参与匹配
 */
open class BaseSelectItem() {

    @Transient
    private var text: String? = null

    /**
     * The key repeats the value, as in SelectItem(value).
     */
    constructor(value: String?) : this() {
        text = value
    }

    open val key: String? get() = text
    open val value: String? get() = text

    var isGone = false
}
