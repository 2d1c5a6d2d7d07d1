/*
 * Finds forms by field, first in one adapter's rows and then through its root adapter's nested
 * forms. It passes the match to a callback that can change it, then posts a redraw of the row that
 * holds the match. find returns at the first match. In the root adapter, FormNestedList rows are
 * searched through their FormNested children or plain forms, FormNested rows through their forms,
 * and other rows by their own field. get only reads this adapter and triggers no redraw.
 */
package com.valdazo.longhuangf.form.bean

import com.valdazo.longhuangf.form.FormAdapter

class LinkageForm(val adapter: FormAdapter, private val isAtFirst: Boolean) {

    /**
     * Returns the first row in this adapter whose field matches; it does not search the root
     * adapter.
     */
    fun get(field: String): BaseForm? {
        adapter.data.forEach {
            if (it.field == field) return it
        }
        return null
    }

    fun find(field: String, block: (target: BaseForm) -> Unit) {
        adapter.data.forEachIndexed { index, it ->
            if (it.field == field) {
                block(it)
                // The index counts from the start of this adapter's data, not including headers.
                updateItem(index)
                return
            }
        }
        val rootAdapter = adapter.rootAdapter?.get()
        if (rootAdapter != null) {
            val rootData = rootAdapter.data
            for (index in rootData.indices) {
                when (val item = rootData[index]) {
                    is FormNestedList -> {
                        item.forms.forEach { form ->
                            if (form is FormNested) {
                                form.forms.forEach {
                                    if (it.field == field) {
                                        block(it)
                                        // A match inside a nested form redraws the whole root row
                                        // at index that contains it.
                                        updateOtherItem(rootAdapter, index)
                                        return
                                    }
                                }
                            } else {
                                if (form.field == field) {
                                    block(form)
                                    updateOtherItem(rootAdapter, index)
                                    return
                                }
                            }
                        }
                    }

                    is FormNested -> {
                        item.forms.forEach {
                            if (it.field == field) {
                                block(it)
                                updateOtherItem(rootAdapter, index)
                                return
                            }
                        }
                    }

                    else -> {
                        if (item.field == field) {
                            block(item)
                            updateOtherItem(rootAdapter, index)
                            return
                        }
                    }
                }
            }
        }
    }

    /** The form that [find] finds for [field], or null. */
    fun findFieldForm(field: String): BaseForm? {
        var form: BaseForm? = null
        // The search runs through find, so a match also posts a row redraw.
        find(field) { form = it }
        return form
    }

    fun findSecond(field: String, block: (target: BaseForm) -> Unit) {}

    fun findThird(field: String, block: (target: BaseForm) -> Unit) {}

    fun updateItem(position: Int) {
        // The notify runs later on the RecyclerView's queue, and nothing happens when no
        // RecyclerView is attached. With 1 header, position 2 notifies item 3.
        adapter.recyclerViewOrNull?.post {
            adapter.notifyItemChanged(adapter.headerLayoutCount + position)
        }
    }

    fun updateOtherItem(adapter: FormAdapter, position: Int) {
        // Same as updateItem, but for the root adapter passed in and its own header count.
        adapter.recyclerViewOrNull?.post {
            adapter.notifyItemChanged(adapter.headerLayoutCount + position)
        }
    }

}
