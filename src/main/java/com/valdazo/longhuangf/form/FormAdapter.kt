/*
 * Drives a form in a RecyclerView. Each BaseForm row goes to an item provider chosen by its type,
 * and while the form is read-only, the types in TEXT_WHEN_READ_ONLY are routed to view type 14.
 * Changing isEditable registers freshly made providers, re-evaluates the operation footer and
 * rebinds every row. Adapters are linked by weak references to a parent and to the top adapter.
 * Clicks climb this chain to the nearest listener, and runLinkages builds it for groups. The
 * footer needs the attached RecyclerView, so updateOperation runs both on changes and on attach.
 */
package com.valdazo.longhuangf.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormNestedList
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.provider.FormAddressProvider
import com.valdazo.longhuangf.form.provider.FormDateProvider
import com.valdazo.longhuangf.form.provider.FormDateTimeProvider
import com.valdazo.longhuangf.form.provider.FormDividerProvider
import com.valdazo.longhuangf.form.provider.FormFileProvider
import com.valdazo.longhuangf.form.provider.FormInputAutoCompleteProvider
import com.valdazo.longhuangf.form.provider.FormInputProvider
import com.valdazo.longhuangf.form.provider.FormLabelProvider
import com.valdazo.longhuangf.form.provider.FormMediaProvider
import com.valdazo.longhuangf.form.provider.FormNestedListProvider
import com.valdazo.longhuangf.form.provider.FormNestedProvider
import com.valdazo.longhuangf.form.provider.FormOperationProvider
import com.valdazo.longhuangf.form.provider.FormSelectProvider
import com.valdazo.longhuangf.form.provider.FormSelectYesNoProvider
import com.valdazo.longhuangf.form.provider.FormTextProvider
import com.valdazo.longhuangf.form.provider.FormTipProvider
import java.lang.ref.WeakReference

/**
 * Shows a form. Read-only, the value rows show as text. With operationText set an editable form
 * ends with that button. A nested form points at its parent and at the top form (rootAdapter).
 */
class FormAdapter(
    isEditable: Boolean = false,
    operationText: CharSequence? = null,
) : BaseProviderMultiAdapter<BaseForm>() {

    /**
     * Setting the same value does nothing. A change rebuilds the editable providers before
     * notifyDataSetChanged, so rebound rows use providers made with the new flag.
     */
    var isEditable: Boolean = isEditable
        set(value) {
            if (field == value) return
            field = value
            addEditableProviders()
            updateOperation()
            notifyDataSetChanged()
        }

    /**
     * Unlike isEditable, every assignment refreshes the footer. The refresh updates the button
     * text, or removes the footer when the text is set to null.
     */
    var operationText: CharSequence? = operationText
        set(value) {
            field = value
            updateOperation()
        }

    var onOperationClickListener: OnOperationClickListener? = null

    /**
     * Read-only, rows marked isAutoHide are hidden.
     */
    var autoHide: Boolean = true
    /**
     * Starts as the adapter itself, so a top-level form is its own root. runLinkages overwrites it
     * on the group adapters it creates.
     */
    var rootAdapter: WeakReference<FormAdapter>? = WeakReference(this)
    /**
     * Null marks the top form. getLinkageForm and dispatchOperation pass parentAdapter == null on
     * as the is-top flag.
     */
    var parentAdapter: WeakReference<FormAdapter>? = null
    var must: Boolean = false
    var field: String? = null
    var content: CharSequence? = null
    var fieldSecond: String? = null
    var contentSecond: CharSequence? = null
    var fieldThird: String? = null
    var contentThird: CharSequence? = null

    private var operationView: View? = null

    init {
        addItemProvider(FormAddressProvider())
        addItemProvider(FormDateProvider())
        addItemProvider(FormDateTimeProvider())
        addItemProvider(FormDividerProvider())
        addItemProvider(FormInputProvider())
        addItemProvider(FormInputAutoCompleteProvider())
        addItemProvider(FormLabelProvider())
        addItemProvider(FormOperationProvider())
        addItemProvider(FormSelectProvider())
        addItemProvider(FormSelectYesNoProvider())
        addItemProvider(FormTextProvider())
        addEditableProviders()
    }

    /**
     * These providers keep the editable flag they are made with, so they are made again when it
     * changes.
     */
    private fun addEditableProviders() {
        listOf(
            FormMediaProvider(isEditable), FormNestedProvider(isEditable),
            FormNestedListProvider(isEditable), FormTipProvider(isEditable),
            FormFileProvider(isEditable),
        ).forEach { provider ->
            addItemProvider(provider)
            // A provider registered after the adapter is attached, as when isEditable changes,
            // gets the list's context here.
            recyclerViewOrNull?.let { provider.context = it.context }
        }
    }

    /** Shows the rows [block] builds; editable, each row's linkage then runs with its content. */
    fun setNewInstance(block: FormArrayList.() -> Unit) {
        setNewInstance(FormArrayList(block))
        if (isEditable) runLinkages(this)
    }

    /** Runs the linkage of [adapter]'s rows, and of the rows of its groups, each in its group. */
    private fun runLinkages(adapter: FormAdapter) {
        // Iterates a copy, so a callback that adds or removes rows of adapter does not disturb the
        // loop.
        adapter.data.toList().forEach { form ->
            form.contentLinkageCallback?.invoke(adapter.getLinkageForm(), form, form.content)
            // Only group rows go further. For any other row the lambda returns here and the next
            // row is taken.
            val rows = (form as? FormNested)?.forms ?: (form as? FormNestedList)?.forms ?: return@forEach
            // The group's rows get a temporary editable adapter that is never attached. Their
            // linkages therefore see a LinkageForm that is not top, with adapter as parent and
            // this adapter's root as root.
            runLinkages(FormAdapter(true).also {
                it.setNewInstance(rows)
                it.rootAdapter = rootAdapter
                it.parentAdapter = WeakReference(adapter)
            })
        }
    }

    override fun getItemType(data: List<BaseForm>, position: Int): Int {
        val type = data[position].type
        // For example, a type 5 row is bound with view type 14 while the form is read-only and
        // with 5 while it is editable. Types outside the set keep their own.
        return if (!isEditable && type in TEXT_WHEN_READ_ONLY) 14 else type
    }

    override fun convert(holder: BaseViewHolder, item: BaseForm) {
        // bindRow runs before the provider, so a provider may still override the name or
        // visibility that bindRow sets.
        bindRow(holder, item)
        super.convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: BaseForm, payloads: List<Any>) {
        bindRow(holder, item)
        super.convert(holder, item, payloads)
    }

    /**
     * Name and visibility, common to every row.
     */
    private fun bindRow(holder: BaseViewHolder, item: BaseForm) {
        // A group's own rows hold the only name views under it.
        if (item !is FormNested) holder.getViewOrNull<TextView>(R.id.tv_name)?.text = item.name
        // A row is hidden if isVisible is false, or if autoHide is on, the form is read-only and
        // the row is isAutoHide. The same row shows again once the form turns editable.
        val shown = item.isVisible && !(autoHide && !isEditable && item.isAutoHide)
        holder.itemView.visibility = if (shown) View.VISIBLE else View.GONE
        holder.itemView.layoutParams?.let {
            // Height is set too, 0 when hidden, and the params are reassigned so the change is
            // applied to the row's layout.
            it.height = if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            holder.itemView.layoutParams = it
        }
    }

    /**
     * Checks the rows in order and stops at the first incomplete one, which names itself in a
     * toast.
     */
    fun checkDataIsComplete(isKeepOperation: Boolean = false): Boolean =
        data.all { it.checkDataIsComplete(isKeepOperation, true) }

    val contentData: JsonObject
        get() = JsonObject().also { json -> data.forEach { it.perfectData(json) } }

    fun getLinkageForm() = LinkageForm(this, parentAdapter == null)

    /**
     * Hands a click to the nearest adapter, from this one up, that has a listener.
     */
    fun dispatchOperation(view: View, item: FormOperation) {
        // The listener always receives this adapter and this adapter's is-top flag, not the
        // adapter that owns the listener.
        var adapter: FormAdapter? = this
        while (adapter != null) {
            adapter.onOperationClickListener?.let {
                it.onOperationClick(this, parentAdapter == null, view, item)
                return
            }
            // A missing or collected parent ends the walk, and then the click reaches no listener.
            adapter = adapter.parentAdapter?.get()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        updateOperation()
    }

    private fun updateOperation() {
        // Before attach there is no context for the footer, so nothing happens until
        // onAttachedToRecyclerView calls this again.
        val recyclerView = recyclerViewOrNull ?: return
        val text = operationText
        if (text == null || !isEditable) {
            operationView?.let { removeFooterView(it) }
            operationView = null
            return
        }
        // The footer is inflated and added only once. Later calls reuse it and change only its
        // text.
        val view = operationView ?: LayoutInflater.from(recyclerView.context)
            .inflate(R.layout.item_form_operation, null).also { view ->
                operationView = view
                addFooterView(view)
                view.findViewById<View>(R.id.btn_operation).doOnClick {
                    // operationText is read at click time, so the item carries the latest text,
                    // not the text at inflation.
                    dispatchOperation(it, FormOperation(operationText))
                }
            }
        view.findViewById<TextView>(R.id.btn_operation).text = text
    }

    companion object {
        /**
         * Address, date, date-time, input, auto-complete, select and yes/no.
         */
        private val TEXT_WHEN_READ_ONLY = setOf(1, 2, 3, 5, 6, 12, 13)
    }
}
