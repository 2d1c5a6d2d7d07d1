package com.valdazo.longhuangf.form.bean

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.FormArrayList

/**
 * A group of rows drawn in its own card. Without a field its rows submit into the enclosing
 * object; with one they submit into an object under that field. childType 1 raises the card.
 */
class FormNested(
    name: String?,
    hint: CharSequence?,
    field: String?,
    content: CharSequence?,
    val forms: FormArrayList,
    var icon: Int? = null,
    isAutoHide: Boolean = false,
    childType: Int = 0,
) : BaseForm(9) {
    var operationText: CharSequence? = null
    var labelType: Int = 0

    /**
     * The list this group is a row of, if any.
     */
    var nestedList: FormNestedList? = null

    init {
        this.name = name
        this.hint = hint
        this.field = field
        this.content = content
        this.isAutoHide = isAutoHide
        this.childType = childType
    }

    override fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean {
        if (!isVisible) return true
        return forms.all { it.checkDataIsComplete(isKeepOperation, isShowToast) }
    }

    override fun perfectData(json: JsonElement) {
        if (!json.isJsonObject) return
        val target = field?.let { key -> JsonObject().also { json.asJsonObject.add(key, it) } }
        forms.forEach { it.perfectData(target ?: json) }
    }
}
