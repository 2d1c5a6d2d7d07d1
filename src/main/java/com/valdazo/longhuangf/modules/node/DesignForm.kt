package com.valdazo.longhuangf.modules.node

import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.model.Node5Or12Entity
import com.valdazo.longhuangf.model.OrderConfigItemEntity
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal
import java.util.WeakHashMap

/**
 * How a design row is drawn (design_house_type): from a CAD drawing, or on the canvas. The key
 * and the name of each option are the same.
 */
object DesignHouseType {
    const val CAD = "CAD"
    const val CANVAS = "画布"

    val options get() = arrayListOf(OrderConfigItemEntity(CAD, CAD), OrderConfigItemEntity(CANVAS, CANVAS))
}

/** When a design form's operation is offered: always, or only before the node is edited. */
enum class Visibility { ALWAYS_OPERATION, BEFORE_EDIT }

private val visibilities = WeakHashMap<BaseForm, Visibility>()

var BaseForm.visibility: Visibility?
    get() = visibilities[this]
    set(value) {
        visibilities[this] = value
    }

fun BaseForm.uiVisibility(visibility: Visibility) = apply { this.visibility = visibility }

/** Hides this form, redrawing its row when [adapter] shows it. */
fun BaseForm.gone(adapter: FormAdapter) = apply {
    isVisible = false
    adapter.refreshLinkageChildView(this, "")
}

/** Shows this form, redrawing its row when [adapter] shows it. */
fun BaseForm.visible(adapter: FormAdapter) = apply {
    isVisible = true
    adapter.refreshLinkageChildView(this, "")
}

/** Redraws the row of [item] (its [content] already set) when this adapter shows it. */
fun FormAdapter.refreshLinkageChildView(item: BaseForm, content: String) {
    val index = data.indexOf(item)
    if (index >= 0) recyclerViewOrNull?.post { notifyItemChanged(headerLayoutCount + index) }
}

/** Clears the content of [item] and redraws its row. */
fun FormAdapter.removeLinkageChildView(item: BaseForm) {
    item.content = null
    refreshLinkageChildView(item, "")
}

fun BaseForm.noneRequired(): BaseForm = apply { isMust = false }

/** The config option picked in this select, if its options are config options. */
val BaseForm.cacheData: OrderConfigItemEntity?
    get() = options?.firstOrNull { it?.key == content?.toString() } as? OrderConfigItemEntity

/** A stored bracket size (millimetres) as the form shows it (metres). */
fun bracketMetres(millimetres: String?): String? =
    millimetres?.toBigDecimalOrNull()?.divide(BigDecimal(1000))?.stripTrailingZeros()?.toPlainString()

/**
 * Row [index] of a design node's design_data list, showing [row] (null: a new row), its house
 * type one of [houseTypes]. The row's content is its canvas_data, which the canvas_data
 * operation takes on its first click.
 */
internal fun designDataRow(
    index: Int,
    row: Node5Or12Entity.DesignDataEntity?,
    houseTypes: ArrayList<out BaseSelectItem>,
    scope: CoroutineScope,
    designBaseType: ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit,
    optionalPower: ((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit,
    houseTypeLinkage: (LinkageForm, BaseForm, CharSequence) -> Unit,
    baseTypeLinkage: (LinkageForm, BaseForm, CharSequence) -> Unit,
): FormNested {
    val canvasData = row?.canvas_data?.let { gson.toJson(it) }
    return FormNested(if (index == 0) "资料表" else "资料表${index + 1}", null, null, canvasData, FormArrayList {
        addText("设计编号", "design_id", row?.design_id)
        addSelectMust("房屋类型", "design_house_type", row?.design_house_type, null, houseTypes)
            .contentLinkageCallback = { linkage, form, content -> if (content != null) houseTypeLinkage(linkage, form, content) }
        addSelectMust("基础类型", "design_base_type", row?.design_base_type, row?.design_base_type, null, designBaseType)
            .contentLinkageCallback = { linkage, form, content -> if (content != null) baseTypeLinkage(linkage, form, content) }
        addSelectMust("组件功率", "component_power", row?.component_power, row?.component_power, null, optionalPower)
        addSelect("支架类型", "bracket_type", row?.bracket_type) { scope.launchRequest(BracketTypeRequest(it)) }
        addSelect("用电功率", "ele_power", row?.ele_power) { scope.launchRequest(ElePowerRequest(it)) }
        addInputMust("支架长度(m)", "bracket_a", bracketMetres(row?.bracket_a), 6)
        addInputMust("支架宽度(m)", "bracket_b", bracketMetres(row?.bracket_b), 6)
        addInput("排布方式", "arrange", row?.arrange)
        addSelectYesNoMust("是否封顶", "design_is_capping", row?.design_is_capping)
        addInput("屋檐", "eaves", row?.eaves)
        addInput("备注", "remarks", row?.remarks)
        addOperation("组串排布图", false, "canvas_data", 1).content = canvasData
    }, null, false, 1)
}
