/*
 * A vertical yes/no choice of form type 18 whose default options are key 1 for 是 and key 2 for 否.
 */
package com.valdazo.longhuangf.form.bean

class FormVerticalSelectYesNo(
    override var name: String?,
    override var field: String?,
    override var content: CharSequence?,
    override var options: ArrayList<out BaseSelectItem?> = arrayListOf(SelectItem("1", "是"), SelectItem("2", "否")),
) : BaseForm(18) {

    override fun must(): FormVerticalSelectYesNo {
        isMust = true
        return this
    }

}
