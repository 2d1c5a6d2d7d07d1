package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormSelect

/**
 * Receives a select's loaded options: keeps them on the item, so they load once, and shows the
 * picked option's text.
 */
class FormSelectOptionsCallback(private val item: FormSelect, private val textView: TextView) :
        (ArrayList<out BaseSelectItem>?) -> Unit {
    override fun invoke(options: ArrayList<out BaseSelectItem>?) {
        if (options == null) return
        item.options = options
        textView.text = options.lastOrNull { !it.isGone && it.key == item.content?.toString() }?.value
    }
}
