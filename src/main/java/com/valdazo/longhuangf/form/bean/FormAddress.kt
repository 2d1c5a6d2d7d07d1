package com.valdazo.longhuangf.form.bean

import com.chooongg.ext.showToast

/**
 * content is the detailed address, contentSecond the area id and contentThird the area name.
 * childType 1 picks on a map, 2 down to the town, anything else province, city and district.
 */
class FormAddress(
    name: String?,
    field: String?,
    content: CharSequence?,
    fieldSecond: String?,
    contentSecond: CharSequence?,
    fieldThird: String?,
    contentThird: CharSequence?,
) : BaseForm(1) {
    var latitude: Double? = null
    var longitude: Double? = null

    init {
        this.name = name
        this.field = field
        this.content = content
        this.fieldSecond = fieldSecond
        this.contentSecond = contentSecond
        this.fieldThird = fieldThird
        this.contentThird = contentThird
    }

    override val mustTip: String get() = "你需要选择”$name“"

    override fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean {
        if (isMust && isVisible && (contentSecond.isNullOrEmpty() || content.isNullOrEmpty())) {
            if (isShowToast) showToast(mustTip)
            return false
        }
        return true
    }
}
