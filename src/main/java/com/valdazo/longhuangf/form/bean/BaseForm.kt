package com.valdazo.longhuangf.form.bean

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.showToast
import com.google.gson.JsonElement
import com.valdazo.longhuangf.form.provider.BaseFormProvider

/**
 * One form row. type is the item type of the provider that draws it. content is what the row
 * submits under field; fieldSecond/contentSecond and fieldThird/contentThird are submitted the
 * same way when their field is set.
 */
abstract class BaseForm(val type: Int) {
    open var name: String? = null
    open var field: String? = null
    open var content: CharSequence? = null
    var fieldSecond: String? = null
    var contentSecond: CharSequence? = null
    var fieldThird: String? = null
    var contentThird: CharSequence? = null
    var hint: CharSequence? = null
    open var childType: Int = 0
    var maxCount: Int = 1
    open val options: ArrayList<out BaseSelectItem?>? get() = null
    var isMust: Boolean = false
    var isVisible: Boolean = true
    var isEnabled: Boolean = true

    /**
     * Hidden in a read-only adapter whose autoHide is on.
     */
    open var isAutoHide: Boolean = false
    var contentLinkageCallback: ((LinkageForm, BaseForm, CharSequence?) -> Unit)? = null
    var contentSecondLinkageCallback: ((LinkageForm, BaseForm, CharSequence?) -> Unit)? = null
    var contentThirdLinkageCallback: ((LinkageForm, BaseForm, CharSequence?) -> Unit)? = null
    var otherIcon: Int? = null
    var otherBlock: ((BaseFormProvider, BaseViewHolder, BaseForm) -> Unit)? = null

    open fun must(): BaseForm {
        isMust = true
        return this
    }

    protected open val mustTip: String get() = "你需要填写”$name“"

    /**
     * A visible required row without content fails, naming the row.
     */
    open fun checkDataIsComplete(isKeepOperation: Boolean, isShowToast: Boolean): Boolean {
        if (isMust && isVisible && content.isNullOrEmpty()) {
            if (isShowToast) showToast(mustTip)
            return false
        }
        return true
    }

    open fun perfectData(json: JsonElement) {
        if (!json.isJsonObject) return
        val obj = json.asJsonObject
        field?.let { obj.addProperty(it, content?.toString()) }
        fieldSecond?.let { obj.addProperty(it, contentSecond?.toString()) }
        fieldThird?.let { obj.addProperty(it, contentThird?.toString()) }
    }
}
