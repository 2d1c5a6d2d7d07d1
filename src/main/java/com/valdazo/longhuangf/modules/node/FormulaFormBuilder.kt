/*
 * Builds the form for one settlement entry from a saved formula, so each field starts with its
 * stored value. The invoice list gets one prefilled nested entry for each saved invoice. As in the
 * blank builder, the type callback and the partner picker share tem, here starting from the saved
 * type. The fee and ratio callbacks keep price at fee × ratio / 100, rounded half up to two
 * places.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.Node64Entity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.collections.arrayListOf
import kotlin.text.toBigDecimalOrNull

class FormulaFormBuilder(private val formula: Node64Entity.Formula,
                         private val activity: Node64Activity
):
    (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        form.apply {
            addSelectMust(name = "结算节点",field = "workflow_unique",content =  formula.workflow_unique){ context ->
                Workflow64SelectActivity.start(activity,arguments = context.getCallbackArgs())
            }
            var tem: String? = formula.type
            var isTem = false
            // Partner choices depend on the fee type. tem already holds the saved type, so every
            // change of the content from it clears partner_id.
            addSelectMust(name = "费用类型",field = "type",content =  formula.type,options = arrayListOf(SelectItem("1","居间人"),SelectItem("2","小E"),SelectItem("3","设计院"),SelectItem("4","荷载"))).also { it.contentLinkageCallback = { linker , _, content ->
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

            addSelectMust(name = "合作方",field = "partner_id",content =  formula.partner_id){ context ->
                val type = tem
                // tem starts as formula.type. If a type was saved, the picker opens filtered by it
                // and with showAdd; if none was saved, it opens plain.
                if (type != null){
                    PartnerSelectActivity.start(activity,showAdd = true, content = type, arguments = context.getCallbackArgs())
                }else{
                    PartnerSelectActivity.start(activity,arguments = context.getCallbackArgs())
                }
            }
            // Price is recomputed from this content and the current ratio. For example, fee 200
            // and ratio 15 give 3000 / 100, shown as 30.00. A blank or non-numeric value on either
            // side clears price.
            addInputMust(name = "结算费用",field = "fee",content =  formula.fee, inputType = 6).also {  it.contentLinkageCallback = { linker, _, s ->
                val fee: BigDecimal? = s?.toString()?.toBigDecimalOrNull()
                val ratio: BigDecimal? = linker.get("ratio")?.content?.toString()?.toBigDecimalOrNull()
                val price:BigDecimal? = if (fee != null && ratio != null) (fee * ratio).divide(BigDecimal(100)) else null
                linker.find("price"){

                    it.content = price?.setScale(2,RoundingMode.HALF_UP)?.toString()
                }
            } }

            // Each saved invoice becomes one prefilled nested entry, and a null tax list gives an
            // empty list. valueInstance builds a fresh entry with the same three required inputs
            // but no content.
            addNestedList("开票信息", null, "tax", FormArrayList {
                formula.tax?.forEach { invoice ->
                    addNested("开票信息", null, null, null, FormArrayList {
                        addInputMust(name = "开票税率",field = "lv",content = invoice.lv, inputType = 6)
                        addInputMust(name = "开票名目类别",field = "cl",content = invoice.cl)
                        addInputMust(name = "开票比例",field = "bi",content = invoice.bi, inputType = 6)
                    })
                }
            }, valueInstance = {
                FormNested("开票信息", null, null, null, FormArrayList {
                    addInputMust(name = "开票税率",field = "lv", content = null, inputType = 6)
                    addInputMust(name = "开票名目类别",field = "cl", content = null)
                    addInputMust(name = "开票比例",field = "bi", content = null, inputType = 6)
                })
            })

            addDivider()
            // Same computation as the fee callback, with fee read through the linker, so whichever
            // of the two fields changes last sets price.
            addInputMust(name = "结算比例",field = "ratio",content =  formula.ratio, inputType = 6,suffix = "%").also {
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
            // Left null rather than derived from formula.fee and formula.ratio, so it gets a value
            // only from the two callbacks above.
            addText(name = "总金额",field = "price",content = null).apply {
                hint = "自动计算结果"
            }
            addInput(name = "备注",field = "remark",content = formula.remark)

        }

    }
}
