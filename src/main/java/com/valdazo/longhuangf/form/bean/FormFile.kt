package com.valdazo.longhuangf.form.bean

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import org.json.JSONArray

/**
 * File row. fileData holds the files' addresses; content is them as a JSON array text, or null
 * when there are none. filterType lists the allowed file extensions (null allows any).
 */
class FormFile(
    name: String?,
    field: String?,
    content: List<String>?,
    maxCount: Int = 10,
    var filterType: Array<String>? = null,
) : BaseForm(17) {
    var fileData: MutableList<String> = ArrayList()

    init {
        this.name = name
        this.field = field
        this.maxCount = maxCount
        updateContent(content ?: emptyList())
    }

    fun updateContent(realData: List<String>) {
        content = if (realData.isEmpty()) null else JSONArray(realData).toString()
    }

    /** fileData follows content, whoever sets it (a linkage clears a hidden row's content) */
    override var content: CharSequence?
        get() = super.content
        set(value) {
            super.content = value
            fileData = JSONArray(value?.toString() ?: "[]").let { a -> MutableList(a.length()) { a.getString(it) } }
        }

    override val mustTip: String get() = "你需要上传”$name“"

    override fun perfectData(json: JsonElement) {
        if (json.isJsonObject && field != null) {
            json.asJsonObject.add(field!!, JsonArray().apply { fileData.forEach { add(it) } })
        }
    }
}
