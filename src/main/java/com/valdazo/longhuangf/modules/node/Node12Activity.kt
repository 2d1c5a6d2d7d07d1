/*
 * Builds a read-only node form holding a nested "design_data" list and up to three operations,
 * then routes operation clicks to other screens or to a design request. Before any data leaves the
 * form, each row's bracket_a and bracket_b become whole numbers at 1000 times their value. The
 * wiring-diagram and BOM clicks send the converted form, with the intent's order_id, to their
 * screens, while a "canvas_data" click converts only the clicked child's data and submits it
 * through getOrderDesign. saveDataHandle applies the same scaling before saving and also turns
 * each row's canvas_data string into a JSON array.
 */
package com.valdazo.longhuangf.modules.node

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chooongg.core.ext.startActivity
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.DesignBomAndConnectionEntity
import com.valdazo.longhuangf.model.NodeEntity
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONArray

class Node12Activity : BaseNodeActivity() {
    /**
     * 配置表单
     */
    override fun configForm(nodeEntity: NodeEntity) {
        // The builder runs on the form adapter; the "design_data" key given to the nested list is
        // the same key the click handlers and saveDataHandle later read back as an array.
        formAdapter.setNewInstance {
            val node12 = nodeEntity.node_12
            formAdapter.isEditable = false
            formAdapter.autoHide = false
            // 屋顶类型选项
            val buttonData = arrayListOf(
                SelectItem("1", "平屋顶"),
                SelectItem("2", "斜屋顶")
            )
            addNestedList(
                "资料表",
                null,
                "design_data",
                FormArrayList(
                    //列表块
                    designDataListBlock(node12, buttonData, activity = this@Node12Activity)
                ),
                6,
                countBlock = designDataCountBlock(buttonData, activity = this@Node12Activity)
            )
            addOperation("组串接线图", false, "组串接线图", 1)
            // The combination-diagram operation appears only when apply_data is present and has at
            // least one entry; its content carries that data as a JSON string, which the click
            // handler passes on through designApplyBlock.
            node12?.apply_data?.let {
                if (it.isNotEmpty()){
                    addOperation("组串组合图", false, "组串组合图",1).apply {
                        content = gson.toJson(node12.apply_data)
                    }
                }
            }
            addOperation("Bom清单", false, "Bom清单",1)
        }
    }

    /**
     * Loads the "design_base_type" config options and passes them to block; on failure block gets
     * null, so callers must accept a null list.
     */
    internal fun getDesignBaseType(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("design_base_type") }
            onSuccess {
                block.invoke(it)
            }
            onFailed {
                block.invoke(null)
            }
        }
    }

    /**
     * Unlike getDesignBaseType, this request shows a loading dialog from its start to its end.
     */
    internal fun getOptionalPower(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getOptionalPower() }
            onStart { showLoadingDialog() }
            onSuccess {
                // Each power string becomes both the id and the label of its option, e.g. "550"
                // gives SelectItem("550", "550"); a null response gives null.
                block.invoke(it?.mapTo(ArrayList()) { power -> SelectItem(power, power) })
            }
            onFailed {
                block.invoke(null)
            }
            onEnd { hideLoadingDialog() }
        }
    }

    override fun onOperationClickChild(
        currentAdapter: FormAdapter?,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        when (item.field) {
            "组串接线图" -> {
                // Nothing happens unless every required field is filled.
                if (formAdapter.checkDataIsComplete()) {
                    val json = formAdapter.contentData
                    val array = json.getAsJsonArray("design_data")
                    for (j in array) {
                        // Rows whose bracket value is missing or JSON null are left alone;
                        // otherwise the value is replaced with a whole-number string, e.g.
                        // "1.2345" × 1000 = 1234.5, rounded half up to "1235"; a non-numeric value
                        // ends up stored as null.
                        if (j.asJsonObject.has("bracket_a") && j.asJsonObject["bracket_a"] !is JsonNull) {
                            val bracketA = j.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                            j.asJsonObject.remove("bracket_a")
                            j.asJsonObject.addProperty(
                                "bracket_a", bracketA
                                    ?.toBigDecimalOrNull()
                                    ?.multiply(BigDecimal.valueOf(1000))
                                    ?.setScale(0, RoundingMode.HALF_UP)
                                    ?.toString()
                            )
                        }
                        if (j.asJsonObject.has("bracket_b") && j.asJsonObject["bracket_b"] !is JsonNull) {
                            val bracketB = j.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                            j.asJsonObject.remove("bracket_b")
                            j.asJsonObject.addProperty(
                                "bracket_b", bracketB
                                    ?.toBigDecimalOrNull()
                                    ?.multiply(BigDecimal.valueOf(1000))
                                    ?.setScale(0, RoundingMode.HALF_UP)
                                    ?.toString()
                            )
                        }
                    }
                    // The rewritten JSON is parsed into DesignBomAndConnectionEntity, so the
                    // bracket fields reach the next screen in their scaled form.
                    startActivity(DesignConnectionActivity::class) {
                        putExtra("order_id", intent.getStringExtra("order_id"))
                        putExtra("body", gson.fromJson(json, DesignBomAndConnectionEntity::class.java))
                    }
                }
            }
            "Bom清单" -> {
                // Same validation and bracket scaling as the wiring-diagram branch, but the body
                // goes to the BOM screen.
                if (formAdapter.checkDataIsComplete()) {
                    val json = formAdapter.contentData
                    val array = json.getAsJsonArray("design_data")
                    for (j in array) {
                        if (j.asJsonObject.has("bracket_a") && j.asJsonObject["bracket_a"] !is JsonNull) {
                            val bracketA = j.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                            j.asJsonObject.remove("bracket_a")
                            j.asJsonObject.addProperty(
                                "bracket_a", bracketA
                                    ?.toBigDecimalOrNull()
                                    ?.multiply(BigDecimal.valueOf(1000))
                                    ?.setScale(0, RoundingMode.HALF_UP)
                                    ?.toString()
                            )
                        }
                        if (j.asJsonObject.has("bracket_b") && j.asJsonObject["bracket_b"] !is JsonNull) {
                            val bracketB = j.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                            j.asJsonObject.remove("bracket_b")
                            j.asJsonObject.addProperty(
                                "bracket_b", bracketB
                                    ?.toBigDecimalOrNull()
                                    ?.multiply(BigDecimal.valueOf(1000))
                                    ?.setScale(0, RoundingMode.HALF_UP)
                                    ?.toString()
                            )
                        }
                    }
                    startActivity(DesignBomActivity::class) {
                        putExtra("order_id", intent.getStringExtra("order_id"))
                        putExtra("body", gson.fromJson(json, DesignBomAndConnectionEntity::class.java))
                    }
                }
            }
            "组串组合图" -> {
                // Opens the combination-diagram screen with launch options built from the clicked
                // operation, whose content holds the apply_data JSON.
                startActivity(DesignApplyActivity::class,designApplyBlock(item))
            }
            "canvas_data" -> {
                if (currentAdapter == null) return
                if (!currentAdapter.checkDataIsComplete(true)) return
                // The child form's title is the name of its first item only when that item is a
                // FormLabel; otherwise it is null, and it is sent on as the design house type.
                val title = if (currentAdapter.data.isEmpty() || currentAdapter.data.first() !is FormLabel) {
                    null
                } else {
                    currentAdapter.data.first().name
                }
                // Content is set only on the first click, so later clicks keep the content
                // captured then.
                if (item.content == null) {
                    item.content = currentAdapter.content
                }
                // Here only the clicked child block's flat object is scaled, not a design_data
                // array, e.g. bracket_b "0.8" becomes "800".
                val data = currentAdapter.contentData
                if (data.has("bracket_a") && data.asJsonObject.get("bracket_a") !is JsonNull) {
                    val bracketA = data.getAsJsonPrimitive("bracket_a")?.asString
                    data.remove("bracket_a")
                    data.addProperty("bracket_a", bracketA
                        ?.toBigDecimalOrNull()
                        ?.multiply(BigDecimal.valueOf(1000))
                        ?.setScale(0, RoundingMode.HALF_UP)
                        ?.toString())
                }
                if (data.has("bracket_b") && data.asJsonObject.get("bracket_b") !is JsonNull) {
                    val bracketB = data.getAsJsonPrimitive("bracket_b")?.asString
                    data.remove("bracket_b")
                    data.addProperty("bracket_b", bracketB
                        ?.toBigDecimalOrNull()
                        ?.multiply(BigDecimal.valueOf(1000))
                        ?.setScale(0, RoundingMode.HALF_UP)
                        ?.toString())
                }
                getOrderDesign(title, data, item, view)
            }
        }
    }

    /**
     * Reads order_id from the launching intent and runs the request built by orderDesignBlock
     * inside this activity's request scope, passing the view for messages and the operation it
     * concerns.
     */
    private fun getOrderDesign(
        designHouseType: String?,
        formJson: JsonObject,
        superForm: FormOperation,
        msgView: View
    ) {
        val orderId = intent.getStringExtra("order_id")
        lifecycleScope.launchRequest {
            orderDesignBlock(formJson, orderId, msgView, this@Node12Activity, superForm, designHouseType).invoke(this)
        }
    }

    /** The base class's handling of a child operation, for orderDesignBlock. */
    internal fun superOperationClickChild(adapter: FormAdapter, isRoot: Boolean, view: View, item: FormOperation) =
        super.onOperationClickChild(adapter, isRoot, view, item)

    /**
     * Returns a linkage callback that ignores the changed form and value and always calls
     * designHouseTypeLinkage with the linkage alone.
     */
    internal fun configDesignHouseTypeLinkage(): (LinkageForm, BaseForm, CharSequence) -> Unit =
        { linkage, _, _ ->
            designHouseTypeLinkage(linkage)
        }

    /**
     * The base-type linkage runs only when the selected text is non-empty, so clearing the
     * selection leaves linked fields as they are.
     */
    internal fun configDesignBaseTypeLinkage(): (LinkageForm, BaseForm, CharSequence) -> Unit =
        { linkage, baseForm, item ->
            if (item.isNotEmpty()) {
                designBaseTypeLinkage(linkage, baseForm, item)
            }
        }

    /**
     * Mutates the save JSON in place: bracket scaling runs over every row first, then a second
     * pass rewrites canvas_data.
     */
    override suspend fun saveDataHandle(json: JsonObject) {
        // 支架尺寸乘以 1000 取整
        val array = json.getAsJsonArray("design_data")
        for (j in array) {
            if (j.asJsonObject.has("bracket_a") && j.asJsonObject["bracket_a"] !is JsonNull) {
                val bracketA = j.asJsonObject.getAsJsonPrimitive("bracket_a")?.asString
                j.asJsonObject.remove("bracket_a")
                j.asJsonObject.addProperty(
                    "bracket_a", bracketA
                        ?.toBigDecimalOrNull()
                        ?.multiply(BigDecimal.valueOf(1000))
                        ?.setScale(0, RoundingMode.HALF_UP)
                        ?.toString()
                )
            }
            if (j.asJsonObject.has("bracket_b") && j.asJsonObject["bracket_b"] !is JsonNull) {
                val bracketB = j.asJsonObject.getAsJsonPrimitive("bracket_b")?.asString
                j.asJsonObject.remove("bracket_b")
                j.asJsonObject.addProperty(
                    "bracket_b", bracketB
                        ?.toBigDecimalOrNull()
                        ?.multiply(BigDecimal.valueOf(1000))
                        ?.setScale(0, RoundingMode.HALF_UP)
                        ?.toString()
                )
            }
        }
        // canvas_data 由 JSON 字符串转为数组
        val array2 = json.getAsJsonArray("design_data")
        for (j in array2) {
            // A row without canvas_data as a string, or with a bad array string, keeps it as it is.
            try {
                // The string is read and parsed before remove, which is what lets the catch leave
                // the row unchanged when either step throws.
                val oldArray = j.asJsonObject.get("canvas_data").asString
                val oldJsonArray = JSONArray(oldArray)
                j.asJsonObject.remove("canvas_data")
                val newArray = JsonArray()
                for (i in 0 until oldJsonArray.length()) {
                    // Each element is added as a string, so a value such as ["a","b"] stored as
                    // text becomes a JSON array holding "a" and "b".
                    newArray.add(oldJsonArray.getString(i))
                }
                j.asJsonObject.add("canvas_data", newArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
