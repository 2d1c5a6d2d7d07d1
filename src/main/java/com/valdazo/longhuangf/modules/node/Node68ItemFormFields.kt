/*
 * Assembles a node form from three sections built by helper classes. The first is a list of code
 * rows stored under "sncode", the second is completion documents and the third is installation
 * photos. The same data and activity are passed down to the helpers that need them.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node68Entity

internal class Node68ItemFormFields(
    private val data: Node68Entity?,
    private val activity: Node68ItemActivity
) : Function1<FormArrayList, Unit> {
    override operator fun invoke(receiver: FormArrayList) {
        // The rows are stored under "sncode". valueInstance supplies the fields for a row added
        // without an existing record.
        receiver.addNestedList(
            "逆变器信息",
            null,
            "sncode",
            FormArrayList(Node68ItemSnCodeList(data, activity)),
            100,
            valueInstance = Node68ItemBlankSnCode(activity)
        )
        // This section and the next share the same icon, null arguments and trailing values. They
        // differ only in title and in the helper that supplies their fields.
        receiver.addNested(
            "完工资料",
            null,
            null,
            null,
            FormArrayList(Node68ItemFileFields(data)),
            R.drawable.ic_form_image,
            false,
            1
        )
        // Node68ItemMediaFields only needs data, so activity is not passed here.
        receiver.addNested(
            "安装资料",
            null,
            null,
            null,
            FormArrayList(Node68ItemMediaFields(data)),
            R.drawable.ic_form_image,
            false,
            1
        )
    }
}
