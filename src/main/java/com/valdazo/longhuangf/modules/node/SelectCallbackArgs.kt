package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.provider.FormSelectLoadCallback

/**
 * What a picker screen needs to hand its pick back to the select whose option loader opened it.
 */
class SelectCallbackArgs(private val callback: (ArrayList<out BaseSelectItem>?) -> Unit) {

    /** A tap on the select asked for a pick; a row that only wants its option names does not. */
    val isPick get() = callback is FormSelectLoadCallback

    /** Picks [item] in the select. */
    fun select(item: BaseSelectItem) {
        (callback as? FormSelectLoadCallback)?.pick(item)
    }
}

/** The arguments of a picker screen answering this option loader callback. */
fun ((ArrayList<out BaseSelectItem>?) -> Unit).getCallbackArgs() = SelectCallbackArgs(this)
