/*
 * Builds the SN-code rows of a node-68 entry. Node68ItemSnCodeList adds one nested group per
 * stored record, and Node68ItemBlankSnCode makes an empty group for each newly added row.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.model.Node68Entity

/** The entry's SN-code rows, one nested group of Node68ItemSnCodeFields each. */
internal class Node68ItemSnCodeList(
    private val data: Node68Entity?,
    private val activity: Node68ItemActivity
) : Function1<FormArrayList, Unit> {
    override operator fun invoke(receiver: FormArrayList) {
        // A null entry or a null sncode adds no rows.
        data?.sncode?.forEach {
            receiver.addNested(null, null, null, null,
                FormArrayList(Node68ItemSnCodeFields(it, activity)), R.drawable.ic_form_edit, false, 1)
        }
    }
}

/** A new, empty SN-code row (Node68ItemBlankSnCodeFields). */
internal class Node68ItemBlankSnCode(
    private val activity: Node68ItemActivity
) : () -> FormNested {
    /**
     * A new FormNested is built on every call, so added rows never share fields.
     */
    override operator fun invoke() = FormNested(null, null, null, null,
        FormArrayList(Node68ItemBlankSnCodeFields(activity)), R.drawable.ic_form_edit, false, 1)
}
