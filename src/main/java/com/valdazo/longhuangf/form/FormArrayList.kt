/*
 * Collects the rows of a form in order, as an ArrayList of BaseForm. The constructor runs the
 * optional block with the list as receiver, so the rows exist once construction ends. Every add
 * method builds one form bean from its arguments and passes it to put. put sets the row's required
 * flag, appends the row and returns it for further setup. Methods ending in Must pass true and all
 * others pass false. Yes/no, address, date and date-time rows come only in the required form.
 */
package com.valdazo.longhuangf.form

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormAddress
import com.valdazo.longhuangf.form.bean.FormDate
import com.valdazo.longhuangf.form.bean.FormDateTime
import com.valdazo.longhuangf.form.bean.FormDivider
import com.valdazo.longhuangf.form.bean.FormFile
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormMedia
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormNestedList
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.FormSelect
import com.valdazo.longhuangf.form.bean.FormSelectYesNo
import com.valdazo.longhuangf.form.bean.FormText
import com.valdazo.longhuangf.form.bean.SelectItem

/**
 * The rows of a form, built by block. Each add* appends its row and returns it; the *Must forms
 * mark the row required.
 */
class FormArrayList(block: (FormArrayList.() -> Unit)? = null) : ArrayList<BaseForm>() {

    init {
        // A null block leaves the list empty, for callers that add rows afterwards.
        block?.invoke(this)
    }

    private fun <T : BaseForm> put(form: T, must: Boolean = false): T {
        // Assigned every time, so any default the form has for isMust is always replaced, by false
        // unless must is passed.
        form.isMust = must
        add(form)
        return form
    }

    fun addInput(
        name: String?, field: String?, content: CharSequence?,
        inputType: Int? = null, suffix: CharSequence? = null,
    ) = put(FormInput(name, field, content, inputType, suffix))

    /**
     * Differs from addInput only in passing true to put.
     */
    fun addInputMust(
        name: String?, field: String?, content: CharSequence?,
        inputType: Int? = null, suffix: CharSequence? = null,
    ) = put(FormInput(name, field, content, inputType, suffix), true)

    fun addText(name: String?, field: String?, content: CharSequence?) =
        put(FormText(name, field, content))

    fun addDivider() = put(FormDivider())

    /**
     * options gives the choices directly. optionsLoadBlock instead takes a callback through which
     * a nullable list of choices can be delivered later.
     */
    fun addSelect(
        name: String?, field: String?, content: CharSequence?,
        contentSecond: CharSequence? = null,
        options: ArrayList<out BaseSelectItem>? = null,
        optionsLoadBlock: ((callback: (ArrayList<out BaseSelectItem>?) -> Unit) -> Unit)? = null,
    ) = put(FormSelect(name, field, content, contentSecond, options, optionsLoadBlock))

    fun addSelectMust(
        name: String?, field: String?, content: CharSequence?,
        contentSecond: CharSequence? = null,
        options: ArrayList<out BaseSelectItem>? = null,
        optionsLoadBlock: ((callback: (ArrayList<out BaseSelectItem>?) -> Unit) -> Unit)? = null,
    ) = put(FormSelect(name, field, content, contentSecond, options, optionsLoadBlock), true)

    /**
     * By default there are two choices, with values "1" and "0", and the row is always required.
     */
    fun addSelectYesNoMust(
        name: String?, field: String?, content: CharSequence?,
        options: ArrayList<out BaseSelectItem>? = arrayListOf(SelectItem("1", "是"), SelectItem("0", "否")),
    ) = put(FormSelectYesNo(name, field, content, options), true)

    /**
     * One row carries three field and content pairs, each passed to FormAddress in order.
     */
    fun addAddressMust(
        name: String?, field: String?, content: CharSequence?,
        fieldSecond: String?, contentSecond: CharSequence?,
        fieldThird: String?, contentThird: CharSequence?,
    ) = put(FormAddress(name, field, content, fieldSecond, contentSecond, fieldThird, contentThird), true)

    fun addDateMust(
        name: String?, field: String?, content: CharSequence?,
        contentSecond: CharSequence? = null, childType: Int = 0,
    ) = put(FormDate(name, field, content, contentSecond, childType), true)

    fun addDateTimeMust(
        name: String?, field: String?, content: CharSequence?,
        contentSecond: CharSequence? = null, childType: Int = 0,
    ) = put(FormDateTime(name, field, content, contentSecond, childType), true)

    /**
     * Allows up to 10 files unless maxCount is given; fileTypes defaults to null.
     */
    fun addFile(
        name: String?, field: String?, content: List<String>?,
        maxCount: Int = 10, fileTypes: Array<String>? = null,
    ) = put(FormFile(name, field, content, maxCount, fileTypes))

    fun addFileMust(
        name: String?, field: String?, content: List<String>?,
        maxCount: Int = 10, fileTypes: Array<String>? = null,
    ) = put(FormFile(name, field, content, maxCount, fileTypes), true)

    fun addMedia(name: String?, field: String?, content: List<String>?) =
        put(FormMedia(name, field, content))

    fun addMediaMust(name: String?, field: String?, content: List<String>?) =
        put(FormMedia(name, field, content), true)

    /**
     * forms holds the group's own rows as a separate FormArrayList, which runLinkages later walks
     * in an adapter of its own.
     */
    fun addNested(
        name: String?, hint: CharSequence?, field: String?, content: CharSequence?,
        forms: FormArrayList, icon: Int? = null, isAutoHide: Boolean = false, childType: Int = 0,
    ) = put(FormNested(name, hint, field, content, forms, icon, isAutoHide, childType))

    /**
     * maxCount defaults to Int.MAX_VALUE. countBlock maps a count to a row and valueInstance makes
     * a row; both are optional.
     */
    fun addNestedList(
        name: String?, hint: CharSequence?, field: String?, forms: FormArrayList,
        maxCount: Int = Int.MAX_VALUE,
        countBlock: ((count: Int) -> BaseForm)? = null,
        valueInstance: (() -> BaseForm)? = null,
    ) = put(FormNestedList(name, hint, field, forms, maxCount, countBlock, valueInstance))

    /**
     * Goes through put without must, so an operation row is never marked required. The caller must
     * give isAutoHide here, since it has no default.
     */
    fun addOperation(name: CharSequence?, isAutoHide: Boolean, field: String?, childType: Int) =
        put(FormOperation(name, isAutoHide, field, childType))
}
