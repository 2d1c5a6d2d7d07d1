package com.valdazo.longhuangf.form

import android.view.View
import com.valdazo.longhuangf.form.bean.FormOperation

fun interface OnOperationClickListener {
    /**
     * currentAdapter is the adapter the clicked button belongs to; isRoot tells whether that is
     * the top form.
     */
    fun onOperationClick(currentAdapter: FormAdapter, isRoot: Boolean, view: View, item: FormOperation)
}
