/*
 * Decides whether the given item is required, using the new fee amount text together with the
 * remark field already stored in the linkage form.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

/**
 * 费用情况说明被输入  设置  费用类型  必填
 */
class FeeTypeMustByRemark(
    private val content: CharSequence?,
    private val linkage: LinkageForm
) : Function1<BaseForm, Unit> {
    override fun invoke(item: BaseForm) {
        // Example: content "" and remark "paid" gives true; both empty, or no remark field at all,
        // gives false.
        val flag = if (content == null || content.isEmpty()) {
            !linkage.get("remark")?.content.isNullOrEmpty()
        } else true
        item.isMust = flag
    }
}
