package com.valdazo.longhuangf.form.bean

import com.chooongg.ext.showToast
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.FormArrayList

/**
 * A list of groups (rows). With a field the rows submit as an array of objects under it; without
 * one each key of the rows submits as an array of the rows' values. New rows come from
 * valueInstance, else from countBlock given the current row count.
 */
class FormNestedList(
    name: String?,
    hint: CharSequence?,
    field: String?,
    val forms: FormArrayList,
    maxCount: Int = Int.MAX_VALUE,
    var countBlock: ((count: Int) -> BaseForm)? = null,
    var valueInstance: (() -> BaseForm)? = null,
) : BaseForm(10) {
    init {
        this.name = name
        this.hint = hint
        this.field = field
        this.maxCount = maxCount
    }

    fun newItem(): BaseForm? = valueInstance?.invoke() ?: countBlock?.invoke(forms.size)

    override val mustTip: String get() = "你需要添加”$name“"

    override fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean {
        if (!isVisible) return true
        if (isMust && forms.isEmpty()) {
            if (isShowToast) showToast(mustTip)
            return false
        }
        return forms.all { it.checkDataIsComplete(isKeepOperation, isShowToast) }
    }

    override fun perfectData(json: JsonElement) {
        if (!json.isJsonObject) return
        val rows = forms.map { row ->
            JsonObject().also { obj ->
                if (row is FormNested) row.forms.forEach { it.perfectData(obj) } else row.perfectData(obj)
            }
        }
        val key = field
        if (key != null) {
            json.asJsonObject.add(key, JsonArray().apply { rows.forEach { add(it) } })
        } else rows.forEach { row ->
            row.entrySet().forEach { (k, v) ->
                (json.asJsonObject.getAsJsonArray(k) ?: JsonArray().also { json.asJsonObject.add(k, it) }).add(v)
            }
        }
    }
}
