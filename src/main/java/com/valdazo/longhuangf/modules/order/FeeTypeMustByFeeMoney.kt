/*
 * Decides whether the given item is required, using the new remark text together with the
 * fee_money field already stored in the linkage form.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.LinkageForm

/**
 * 工程费用金额被输入  设置  费用类型  必填
 */
class FeeTypeMustByFeeMoney(
    private val content: CharSequence?,
    private val linkage: LinkageForm
) : Function1<BaseForm, Unit> {
    override fun invoke(item: BaseForm) {
        // Example: content "" and fee_money "120" gives true; both empty, or no fee_money field at
        // all, gives false.
        val flag = if (content == null || content.isEmpty()) {
            !linkage.get("fee_money")?.content.isNullOrEmpty()
        } else true
        item.isMust = flag
    }
}
