/*
 * Builds the form for one new settlement entry, with every field empty. The fee type callback and
 * the partner picker share the local tem, so the picker opens filtered by the type chosen last.
 * The fee and ratio callbacks each read the other field through the linker and write fee × ratio /
 * 100 into price. Because tem and isTem are locals of invoke, each entry built this way keeps its
 * own copy of them.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.SelectItem
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.collections.arrayListOf
import kotlin.text.toBigDecimalOrNull

class BlankFormulaFormBuilder(private val activity: Node64Activity):
    (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        form.apply {
            addSelectMust(name = "结算节点",field = "workflow_unique", content =  null){ context ->
                Workflow64SelectActivity.start(activity,arguments = context.getCallbackArgs())
            }
            // Only the type callback sets this value; the partner picker reads it when it opens.
            var tem: String? = null
            // Stays true until the first type change reaches partner_id, and that first change
            // leaves the partner untouched. Each later change clears it.
            var isTem = true
            addSelectMust(name = "费用类型",field = "type", content =  null,options = arrayListOf(SelectItem("1","居间人"),SelectItem("2","小E"),SelectItem("3","设计院"),SelectItem("4","荷载"))).also { it.contentLinkageCallback = { linker , _, content ->
                if (tem != content){
                    tem = content?.toString()
                    linker.find("partner_id") { partner ->
                        if (isTem) {
                            isTem = false
                        } else {
                            partner.content = null
                        }
                    }
                }
            } }

            addSelectMust(name = "合作方",field = "partner_id", content =  null){ context ->
                val type = tem
                // When no type has been chosen yet, the picker opens with no type filter and
                // without showAdd.
                if (type != null){
                    PartnerSelectActivity.start(activity,showAdd = true, content = type, arguments = context.getCallbackArgs())
                }else{
                    PartnerSelectActivity.start(activity,arguments = context.getCallbackArgs())
                }
            }
            // For example, fee 1234.5 and ratio 12.5 give 15431.25 / 100 = 154.3125, which is
            // shown as 154.31. Dividing by 100 always terminates, so the exact divide cannot
            // throw. A blank or non-numeric fee or ratio sets price to null.
            addInputMust(name = "结算费用",field = "fee", content =  null, inputType = 6).also {  it.contentLinkageCallback = { linker, _, s ->
                val fee: BigDecimal? = s?.toString()?.toBigDecimalOrNull()
                val ratio: BigDecimal? = linker.get("ratio")?.content?.toString()?.toBigDecimalOrNull()
                val price:BigDecimal? = if (fee != null && ratio != null) (fee * ratio).divide(BigDecimal(100)) else null
                linker.find("price"){

                    it.content = price?.setScale(2,RoundingMode.HALF_UP)?.toString()
                }
            } }

            // The list starts with no invoice entries. valueInstance builds a fresh empty entry
            // with required lv, cl and bi inputs each time it is called.
            addNestedList("开票信息", null, "tax", FormArrayList(), valueInstance = {
                FormNested("开票信息", null, null, null, FormArrayList {
                    addInputMust(name = "开票税率",field = "lv", content = null, inputType = 6)
                    addInputMust(name = "开票名目类别",field = "cl", content = null)
                    addInputMust(name = "开票比例",field = "bi", content = null, inputType = 6)
                })
            })

            addDivider()
            // Mirrors the fee callback with the roles swapped, so an edit to either field
            // recomputes price.
            addInputMust(name = "结算比例",field = "ratio", content =  null, inputType = 6,suffix = "%").also {
                it.hint = "最多输入100"
                it.contentLinkageCallback = { linker, _, s ->
                    val ratio: BigDecimal? = s?.toString()?.toBigDecimalOrNull()
                    val fee: BigDecimal? = linker.get("fee")?.content?.toString()?.toBigDecimalOrNull()
                    val price:BigDecimal? = if (fee != null && ratio != null) (fee * ratio).divide(BigDecimal(100)) else null
                    linker.find("price"){

                        it.content = price?.setScale(2,RoundingMode.HALF_UP)?.toString()
                    }
                }
            }
            // Only the fee and ratio callbacks write this field.
            addText(name = "总金额",field = "price",content = null).apply {
                hint = "自动计算结果"
            }
            addInput(name = "备注",field = "remark", content = null)

        }

    }
}
