/*
 * A tip row of form type 16 with a name and a child type; the companion constants name the
 * auto-hide child-type values.
 */
package com.valdazo.longhuangf.form.bean

class FormTip(
    override var name: String? = null, override var childType: Int = 0
) : BaseForm(16) {

    override fun must(): FormTip {
        isMust = true
        return this
    }

    companion object {
        const val CHILD_TYPE_AUTO_HIDE = 1
        /**
         * 反向自动隐藏
         */
        const val CHILD_TYPE_AUTO_HIDE_REVERSE = 2
    }

}
