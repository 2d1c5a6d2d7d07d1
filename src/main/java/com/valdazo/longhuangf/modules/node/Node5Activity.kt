/*
 * Builds and drives a form for one design node: a nested list of design rows, followed by buttons
 * that open the string connection, string combination and BOM screens. Each row is made by
 * designDataRow, which is given option loaders that fetch base types and optional power over the
 * network. It is also given two linkage lambdas that show, hide or rename fields inside the row
 * when its house type or base type changes. Before the BOM or connection screen opens, before a
 * row's canvas design is posted, and before saving, bracket_a and bracket_b are multiplied by 1000
 * and rounded to whole numbers. In the posting and saving paths, canvas_data text is also turned
 * into a JSON array.
 */
package com.valdazo.longhuangf.modules.node

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.showToast
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.DesignBomAndConnectionEntity
import com.valdazo.longhuangf.model.Node5Or12Entity
import com.valdazo.longhuangf.model.NodeEntity
import java.math.BigDecimal
import java.math.BigDecimal.ROUND_HALF_UP
import org.json.JSONArray

/**
 * Overrides three hooks of BaseNodeActivity: building the form, reacting to operation clicks, and
 * adjusting the JSON before a save.
 */
class Node5Activity : BaseNodeActivity() {

    /**
     * Replaces the adapter's whole form with the builder below, using the node entity it is given.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(configFormHandle(nodeEntity))
    }

    /**
     * The design rows (at most 6), then the string connection, the string combination (when the
     * node has one) and the BOM.
     */
    private fun configFormHandle(nodeEntity: NodeEntity): FormArrayList.() -> Unit = {
        val node5 = nodeEntity.node_5
        addNestedList("资料表", null, "design_data", FormArrayList {
            // Existing rows are rebuilt with their index, and a null node_5 or design_data gives
            // an empty list. countBlock builds a blank row (row = null) for a newly added index.
            node5?.design_data?.forEachIndexed { index, row -> add(designRow(index, row)) }
        }, 6, countBlock = { designRow(it, null) })
        addOperation("组串接线图", false, "组串接线图", 1)
        if (!node5?.apply_data.isNullOrEmpty()) {
            // The combination button is added only when apply_data has entries. Its content holds
            // that data as JSON, which the click handler later passes on as the "content" extra.
            addOperation("组串组合图", false, "组串组合图", 1).content = gson.toJson(node5?.apply_data)
        }
        addOperation("Bom清单", false, "Bom清单", 1)
    }

    /**
     * Every row gets the same house type options, loaders and linkage lambdas; only the index and
     * the row data differ.
     */
    private fun designRow(index: Int, row: Node5Or12Entity.DesignDataEntity?) = designDataRow(
        index, row, DesignHouseType.options, lifecycleScope, { getDesignBaseType(it) }, { getOptionalPower(it) },
        configDesignHouseTypeLinkage(), configDesignBaseTypeLinkage()
    )

    /**
     * Loads the design_base_type options and hands them to the caller's block. On failure the
     * block receives null, so the receiver must handle a missing list.
     */
    private fun getDesignBaseType(block: ArrayList<out BaseSelectItem>?.() -> Unit) {
        // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("design_base_type") }
            onSuccess { block(it) }
            onFailed { block(null) }
        }
    }

    /**
     * Same contract as getDesignBaseType, except that a loading indicator is shown while the
     * request runs.
     */
    private fun getOptionalPower(block: ArrayList<out BaseSelectItem>?.() -> Unit) {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getOptionalPower() }
            onStart { showLoading() }
            // Each returned entry is wrapped in a SelectItem so the row can offer it as an option.
            onSuccess { list -> block(ArrayList(list.map { SelectItem(it) })) }
            onFailed { block(null) }
            onEnd { hideLoading() }
        }
    }

    override fun onOperationClickChild(
        currentAdapter: FormAdapter?,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // Dispatches on the operation's field; a field not listed here does nothing.
        when (item.field) {
            "Bom清单" -> {
                // Stops without navigating when the root form reports incomplete data.
                if (!formAdapter.checkDataIsComplete()) return

                val json = formAdapter.contentData
                val array = json.getAsJsonArray("design_data")
                // Each row's bracket values are sent multiplied by 1000, with no decimals:
                // "1.2345" becomes 1234.5, which rounds half up to "1235". Text that is not a
                // number becomes a JSON null, because addProperty receives null.
                array.forEach {
                    // A key that is absent or already null is left untouched. The value is read as
                    // a string, so it works whether it was stored as a number or as text.
                    if (it.asJsonObject.has("bracket_a") && it.asJsonObject.get("bracket_a") !is JsonNull) {
                        val data = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                        it.asJsonObject.remove("bracket_a")
                        it.asJsonObject.addProperty(
                            "bracket_a",
                            data?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))
                                ?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                    if (it.asJsonObject.has("bracket_b") && it.asJsonObject.get("bracket_b") !is JsonNull) {
                        val data = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                        it.asJsonObject.remove("bracket_b")
                        it.asJsonObject.addProperty(
                            "bracket_b",
                            data?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))
                                ?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                }
                // The converted JSON is mapped onto DesignBomAndConnectionEntity and sent along
                // with the order id taken from this activity's intent.
                startActivity(DesignBomActivity::class) {
                    putExtra("order_id", intent.getStringExtra("order_id"))
                    putExtra("body", gson.fromJson(json, DesignBomAndConnectionEntity::class.java))
                }
            }

            "组串接线图" -> {
                // Same completeness check and bracket scaling as the BOM branch, but the result
                // opens the connection screen instead.
                if (!formAdapter.checkDataIsComplete()) return
                val json = formAdapter.contentData
                val array = json.getAsJsonArray("design_data")
                array.forEach {
                    if (it.asJsonObject.has("bracket_a") && it.asJsonObject.get("bracket_a") !is JsonNull) {
                        val data = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                        it.asJsonObject.remove("bracket_a")
                        it.asJsonObject.addProperty(
                            "bracket_a",
                            data?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))
                                ?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                    if (it.asJsonObject.has("bracket_b") && it.asJsonObject.get("bracket_b") !is JsonNull) {
                        val data = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                        it.asJsonObject.remove("bracket_b")
                        it.asJsonObject.addProperty(
                            "bracket_b",
                            data?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))
                                ?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                }
                startActivity(DesignConnectionActivity::class) {
                    putExtra("order_id", intent.getStringExtra("order_id"))
                    putExtra("body", gson.fromJson(json, DesignBomAndConnectionEntity::class.java))
                }
            }

            "组串组合图" -> {
                // Nothing is validated here. All of this activity's extras are copied, and content
                // is the apply_data JSON set when the form was built.
                startActivity(DesignApplyActivity::class) {
                    putExtras(intent)
                    putExtra("content", item.content?.toString())
                }
            }

            "canvas_data" -> {
                // currentAdapter is the adapter holding the clicked item; without it there is no
                // row data to send.
                if (currentAdapter == null) return
                if (currentAdapter.checkDataIsComplete(true)) {
                    // The house type is the name of the first item when that item is a FormLabel,
                    // and null otherwise. A null type later counts as not CAD.
                    val designHouseType =
                        if (currentAdapter.data.isEmpty() || currentAdapter.data[0] !is FormLabel) null
                        else currentAdapter.data[0].name
                    // Content is copied from the adapter only when it is still empty, so an
                    // earlier value is kept.
                    if (item.content == null) item.content = currentAdapter.content
                    val data = currentAdapter.contentData
                    // Applies the same ×1000 rounding to this one row, so "0.8" becomes "800".
                    if (data.has("bracket_a") && data.get("bracket_a") !is JsonNull) {
                        var bracketA = data.getAsJsonPrimitive("bracket_a")?.asString
                        data.remove("bracket_a")
                        data.addProperty(
                            "bracket_a",
                            bracketA?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))
                                ?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                    if (data.has("bracket_b") && data.get("bracket_b") !is JsonNull) {
                        var bracketB = data.getAsJsonPrimitive("bracket_b")?.asString
                        data.remove("bracket_b")
                        data.addProperty(
                            "bracket_b",
                            bracketB?.toBigDecimalOrNull()
                                ?.multiply(BigDecimal.valueOf(1000))
                                ?.setScale(0, ROUND_HALF_UP)?.toString()
                        )
                    }
                    // Posts the rounded row. What follows depends on the house type found above.
                    getOrderDesign(designHouseType, data, item, view)
                }
            }
        }
    }

    /**
     * Posts one row's design data together with the order id. On success, rows that are not CAD
     * (including those with no type) go to onOperationClickChildAfter with the response and this
     * intent; CAD rows go to the base class click handling.
     */
    private fun getOrderDesign(
        designHouseType: String?,
        json: JsonObject,
        item: FormOperation,
        view: View
    ) {
        val orderId = intent.getStringExtra("order_id")
        lifecycleScope.launchRequest {
            api {
                // The order id may be null, in which case addProperty stores a JSON null.
                json.addProperty("order_id", orderId)
                // canvas_data is sent as a JSON array of strings
                if (json.has("canvas_data") && json.get("canvas_data") !is JsonNull) {
                    // The value is expected to be JSON text listing strings; for example
                    // "[\"a\",\"b\"]" becomes the array ["a","b"].
                    val data = json.get("canvas_data").asString
                    json.remove("canvas_data")
                    try {
                        val array = JsonArray()
                        val list = gson.fromJson<List<String>>(
                            data,
                            object : TypeToken<List<String>>() {}.type
                        )
                        list.forEach { i ->
                            array.add(i)
                        }
                        json.add("canvas_data", array)
                    } catch (e: Exception) {
                        // Any failure while parsing leaves an empty array. So, like the
                        // missing-value branch below, the request still carries an array.
                        json.add("canvas_data", JsonArray())
                    }
                } else {
                    json.add("canvas_data", JsonArray())
                }
                OrderAPI.service.orderDesign(json)
            }
            onSuccess {
                if (designHouseType != DesignHouseType.CAD) {
                    onOperationClickChildAfter(formAdapter, true, view, item, intent, it)
                } else {
                    super.onOperationClickChild(formAdapter, true, view, item)
                }
            }
            onFailed {
                // The failure message is shown as a toast and the stack trace is printed; the form
                // is left as it was.
                if (view != null) showToast(it.message)
                it.printStackTrace()
            }
        }
    }

    /**
     * Linkage run when a row's house type changes. CAD hides the canvas file field, the canvas
     * type shows it, and any other value hides both canvas fields.
     */
    private fun configDesignHouseTypeLinkage(): LinkageForm.(
        itemForm: BaseForm,
        content: CharSequence
    ) -> Unit = lambda@{ itemForm, content ->
        when (content) {
            DesignHouseType.CAD -> {
                this.findFieldForm("canvas_file_id")?.gone(adapter)
                // canvas_data is looked up with !!, so this throws if the row has no such field.
                // Both CAD and canvas make it always act as an operation.
                this.findFieldForm("canvas_data")!!.visibility = Visibility.ALWAYS_OPERATION
            }
            DesignHouseType.CANVAS -> {
                this.findFieldForm("canvas_file_id")?.visible(adapter)
                this.findFieldForm("canvas_data")!!.visibility = Visibility.ALWAYS_OPERATION
            }

            else -> {
                this.findFieldForm("canvas_file_id")?.gone(adapter)
                this.findFieldForm("canvas_data")?.gone(adapter)
            }
        }
    }

    /**
     * Linkage run when a row's base type changes. Each of the three named types, and the fallback,
     * sets its own mix of visible fields and its own canvas_data label. It also decides whether
     * design_data is always operable or operable only before editing.
     */
    private fun configDesignBaseTypeLinkage(): LinkageForm.(
        itemForm: BaseForm,
        content: CharSequence
    ) -> Unit = lambda@{ itemForm, content ->
        when (content) {
            "高轴" -> {
                this.findFieldForm("canvas_file_id")?.gone(adapter)
                this.findFieldForm("dimension_drawing_file_id")?.gone(adapter)
                this.findFieldForm("canvas_data")!!.name = "固定组串排布图"
                this.findFieldForm("intelligent_combination")?.visible(adapter)
                this.findFieldForm("design_data")?.uiVisibility(Visibility.ALWAYS_OPERATION)
                this.findFieldForm("bom")?.visible(adapter)
                this.findFieldForm("connection_diagram")?.visible(adapter)
                this.findFieldForm("assembly_diagram")?.gone(adapter)
                // In every branch, spatial_arrangement is made not required and then hidden.
                this.findFieldForm("spatial_arrangement")
                    ?.noneRequired()?.gone(adapter)
            }

            "支架" -> {
                this.findFieldForm("canvas_file_id")?.gone(adapter)
                this.findFieldForm("dimension_drawing_file_id")?.visible(adapter)
                this.findFieldForm("canvas_data")!!.name = "固定组串排布图"
                this.findFieldForm("intelligent_combination")?.visible(adapter)
                this.findFieldForm("design_data")?.uiVisibility(Visibility.ALWAYS_OPERATION)
                this.findFieldForm("bom")?.gone(adapter)
                this.findFieldForm("connection_diagram")?.gone(adapter)
                this.findFieldForm("assembly_diagram")?.gone(adapter)
                this.findFieldForm("spatial_arrangement")
                    ?.noneRequired()?.gone(adapter)
            }

            "管轴" -> {
                this.findFieldForm("canvas_file_id")?.visible(adapter)
                this.findFieldForm("dimension_drawing_file_id")?.visible(adapter)
                // Here and in the fallback, the label follows the row's current house type. The
                // canvas type gets "组串排布图"; anything else, including no selection, gets "固定组串排布图".
                this.findFieldForm("canvas_data")!!.name = if (
                    findFieldForm("design_house_type")!!.cacheData?.name == DesignHouseType.CANVAS
                ) "组串排布图" else "固定组串排布图"
                this.findFieldForm("intelligent_combination")?.gone(adapter)
                // Unlike the two types above, design_data is operable only before editing here.
                this.findFieldForm("design_data")?.uiVisibility(Visibility.BEFORE_EDIT)
                this.findFieldForm("bom")?.visible(adapter)
                this.findFieldForm("connection_diagram")?.visible(adapter)
                this.findFieldForm("assembly_diagram")?.visible(adapter)
                this.findFieldForm("spatial_arrangement")
                    ?.noneRequired()?.gone(adapter)
            }

            else -> {
                this.findFieldForm("canvas_file_id")?.gone(adapter)
                this.findFieldForm("dimension_drawing_file_id")?.gone(adapter)
                this.findFieldForm("canvas_data")!!.name = if (
                    findFieldForm("design_house_type")!!.cacheData?.name == DesignHouseType.CANVAS
                ) "组串排布图" else "固定组串排布图"
                this.findFieldForm("intelligent_combination")?.gone(adapter)
                this.findFieldForm("design_data")?.uiVisibility(Visibility.BEFORE_EDIT)
                this.findFieldForm("bom")?.gone(adapter)
                this.findFieldForm("connection_diagram")?.gone(adapter)
                this.findFieldForm("assembly_diagram")?.gone(adapter)
                this.findFieldForm("spatial_arrangement")
                    ?.noneRequired()?.gone(adapter)
            }
        }
    }

    /**
     * Removes the linked child views when the content is blank after trimming; otherwise refreshes
     * them with the new text.
     */
    private fun configOtherLinkage(): LinkageForm.(
        itemForm: BaseForm,
        content: CharSequence
    ) -> Unit = { itemForm, content ->
        if (content.toString().trim().isBlank()) adapter.removeLinkageChildView(itemForm)
        else adapter.refreshLinkageChildView(itemForm, content.toString())
    }

    /**
     * Adjusts the JSON in place before it is saved, in two passes over design_data.
     */
    override suspend fun saveDataHandle(json: JsonObject) {
        // First pass: every row gets the same ×1000 bracket rounding used by the click handlers.
        json.getAsJsonArray("design_data").forEach {
            if (it.asJsonObject.has("bracket_a") && it.asJsonObject.get("bracket_a") !is JsonNull) {
                val data = it.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                it.asJsonObject.remove("bracket_a")
                it.asJsonObject.addProperty(
                    "bracket_a",
                    data?.toBigDecimalOrNull()
                        ?.multiply(BigDecimal.valueOf(1000))
                        ?.setScale(0, ROUND_HALF_UP)?.toString()
                )
            }
            if (it.asJsonObject.has("bracket_b") && it.asJsonObject.get("bracket_b") !is JsonNull) {
                val data = it.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                it.asJsonObject.remove("bracket_b")
                it.asJsonObject.addProperty(
                    "bracket_b",
                    data?.toBigDecimalOrNull()
                        ?.multiply(BigDecimal.valueOf(1000))
                        ?.setScale(0, ROUND_HALF_UP)?.toString()
                )
            }
        }
        // Second pass: each row's canvas_data string is parsed with org.json. A row without
        // canvas_data, or one whose text is not a JSON array, falls into the catch; its stack
        // trace is printed and the row stays unchanged, because the old value is removed only
        // after parsing succeeds.
        json.getAsJsonArray("design_data").forEach {
            val data = it.asJsonObject
            try {
                val canvasData = data["canvas_data"].asString
                val canvasDataArray = JSONArray(canvasData)
                data.remove("canvas_data")
                val array = JsonArray()
                for (i in 0 until canvasDataArray.length()) {
                    // Elements are copied one by one as strings, so "[\"p1\",\"p2\"]" becomes
                    // ["p1","p2"].
                    array.add(canvasDataArray.getString(i))
                }
                data.add("canvas_data", array)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
