package com.valdazo.longhuangf.form.provider

import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormSelect

/**
 * The callback a select hands its option loader: [onLoaded] gets the loaded options. A loader
 * that opens a picker screen instead answers with the one option picked, through [pick].
 */
class FormSelectLoadCallback(
    private val adapter: FormAdapter?,
    private val item: FormSelect,
    private val onLoaded: (ArrayList<out BaseSelectItem>?) -> Unit
) : (ArrayList<out BaseSelectItem>?) -> Unit {

    override fun invoke(options: ArrayList<out BaseSelectItem>?) = onLoaded(options)

    /** Makes [option] the select's content, as picking it from the select's own list does. */
    fun pick(option: BaseSelectItem) {
        item.contentSecond = option.value
        if (item.content?.toString() != option.key) {
            item.content = option.key
            adapter?.takeIf { it.isEditable }
                ?.let { item.contentLinkageCallback?.invoke(it.getLinkageForm(), item, option.key) }
        }
        adapter?.let { it.notifyItemChanged(it.headerLayoutCount + it.data.indexOf(item)) }
    }
}
