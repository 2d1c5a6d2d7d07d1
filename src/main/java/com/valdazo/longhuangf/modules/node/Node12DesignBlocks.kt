/*
 * Builds Node12Activity's design_data rows and the handlers behind them. designDataListBlock adds
 * one row per saved entry and designDataCountBlock adds one blank row after the existing ones;
 * both go through node12Row, which hands the activity's scope, option loaders and linkage
 * callbacks to designDataRow. orderDesignBlock runs the design request for a row's canvas_data
 * operation and passes the result back to the activity. The two linkage functions find sibling
 * fields by field name and show or hide them, redrawing a row when the adapter holds it.
 */
package com.valdazo.longhuangf.modules.node

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chooongg.ext.showToast
import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.Node5Or12Entity
import com.valdazo.longhuangf.model.OrderDesignEntity

/** The design_data rows of node 12, house types from [buttonData]. */
internal fun designDataListBlock(
    node12: Node5Or12Entity?,
    buttonData: ArrayList<SelectItem>,
    activity: Node12Activity
): FormArrayList.() -> Unit = {
    node12?.design_data?.forEachIndexed { index, row -> add(node12Row(index, row, buttonData, activity)) }
}

/** A new design_data row of node 12, after [count] rows. */
internal fun designDataCountBlock(buttonData: ArrayList<SelectItem>, activity: Node12Activity): (Int) -> BaseForm =
    { count -> node12Row(count, null, buttonData, activity) }

/**
 * The index picks the row title: 0 gives 资料表, and a blank row after two saved ones (count 2) gives
 * 资料表3. Both linkage callbacks are fetched from the activity again for every row built.
 */
private fun node12Row(
    index: Int,
    row: Node5Or12Entity.DesignDataEntity?,
    buttonData: ArrayList<SelectItem>,
    activity: Node12Activity
) = designDataRow(
    index, row, buttonData, activity.lifecycleScope, activity::getDesignBaseType,
    activity::getOptionalPower, activity.configDesignHouseTypeLinkage(), activity.configDesignBaseTypeLinkage()
)

/** The design apply screen for [item]'s content (apply_data), read-only. */
internal fun designApplyBlock(item: FormOperation): Intent.(Intent) -> Unit = {
    putExtra("content", item.content?.toString())
}

/**
 * The order design request of a canvas_data operation ([superForm]) through orderDesignApi; the
 * result goes to onOperationClickChildAfter unless the house type ([designHouseType]) is CAD.
 */
internal fun orderDesignBlock(
    formJson: JsonObject,
    orderId: String?,
    msgView: View,
    activity: Node12Activity,
    superForm: FormOperation,
    designHouseType: String?
): (RetrofitCoroutinesDsl<ResponseData<OrderDesignEntity>, OrderDesignEntity>) -> Unit = { dsl ->
    dsl.api { orderDesignApi(formJson, orderId) }
    dsl.onSuccess {
        // Any house type other than CAD, null included, hands the OrderDesignEntity to
        // onOperationClickChildAfter along with the activity's intent. CAD goes on through
        // superOperationClickChild without it.
        if (designHouseType != DesignHouseType.CAD) {
            activity.onOperationClickChildAfter(activity.formAdapter, true, msgView, superForm, activity.intent, it)
        } else activity.superOperationClickChild(activity.formAdapter, true, msgView, superForm)
    }
    dsl.onFailed {
        // A failure only shows its message and logs the trace, and the operation click goes no
        // further.
        showToast(it.message)
        it.printStackTrace()
    }
}

/** The canvas fields by the row's house type, as Node5Activity shows them. */
internal fun designHouseTypeLinkage(linkage: LinkageForm) = linkage.apply {
    // CAD and canvas both keep canvas_data as an always-offered operation and differ only in
    // canvas_file_id. Any other value hides both fields. The !! requires a canvas_data form in the
    // linkage.
    when (findFieldForm("design_house_type")?.content?.toString()) {
        DesignHouseType.CAD -> {
            findFieldForm("canvas_file_id")?.gone(adapter)
            findFieldForm("canvas_data")!!.visibility = Visibility.ALWAYS_OPERATION
        }
        DesignHouseType.CANVAS -> {
            findFieldForm("canvas_file_id")?.visible(adapter)
            findFieldForm("canvas_data")!!.visibility = Visibility.ALWAYS_OPERATION
        }
        else -> {
            findFieldForm("canvas_file_id")?.gone(adapter)
            findFieldForm("canvas_data")?.gone(adapter)
        }
    }
}

/** The fields shown for each base type ([item]), as Node5Activity shows them. */
internal fun designBaseTypeLinkage(linkage: LinkageForm, baseForm: BaseForm, item: CharSequence) = linkage.apply {
    val type = item.toString()
    val shown = when (type) {
        "高轴" -> setOf("intelligent_combination", "bom", "connection_diagram")
        "支架" -> setOf("dimension_drawing_file_id", "intelligent_combination")
        "管轴" -> setOf("canvas_file_id", "dimension_drawing_file_id", "bom", "connection_diagram", "assembly_diagram")
        else -> emptySet()
    }
    // Each of the six fields is shown if the base type lists it and hidden otherwise, and fields
    // the linkage lacks are skipped. For 支架 this shows dimension_drawing_file_id and
    // intelligent_combination and hides the other four; an unknown type hides all six.
    listOf(
        "canvas_file_id", "dimension_drawing_file_id", "intelligent_combination", "bom",
        "connection_diagram", "assembly_diagram"
    ).forEach { field -> findFieldForm(field)?.let { if (field in shown) it.visible(adapter) else it.gone(adapter) } }
    val isFixed = type == "高轴" || type == "支架"
    // Only a non-fixed base type with canvas picked as the house type gets the plain title.
    // cacheData is null when the options are not config options, which also yields 固定组串排布图. Both
    // fields must exist for the !! to pass.
    findFieldForm("canvas_data")!!.name =
        if (!isFixed && findFieldForm("design_house_type")!!.cacheData?.name == DesignHouseType.CANVAS) "组串排布图"
        else "固定组串排布图"
    findFieldForm("design_data")?.uiVisibility(if (isFixed) Visibility.ALWAYS_OPERATION else Visibility.BEFORE_EDIT)
    // On every base-type change, spatial_arrangement, if present, stops being required and is
    // hidden.
    findFieldForm("spatial_arrangement")?.noneRequired()?.gone(adapter)
}
