package com.valdazo.longhuangf.form.bean

/**
 * An option of a select: key is submitted, value is shown. A gone option is neither shown nor
 * matched.
 */
abstract class BaseSelectItem {
    abstract val key: String?
    abstract val value: String?
    @Transient
    var isGone: Boolean = false
}
