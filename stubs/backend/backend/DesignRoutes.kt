// Backend stand-in routes (see Backend.kt) of the design and settlement screens (issue 7): order
// design with its BOM, string connection and design apply, the order's workflow list, a new
// partner (the partner list is IndustryRoutes'). Seed key: "designs" (the designs made).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.Gson

/** Panels of one string in the connection list */
const val STRING_SIZE = 16

val designRoutes: Routes.() -> Unit = {
    // One design_data row designed from its panel layout (canvas_data), kept as a design of the
    // order whose strings become the string combination of the order's design nodes; a body with
    // apply_data instead stores the design apply of the order's design nodes.
    route("order/order_design") {
        val orderId = need("order_id")
        val row = body ?: fail("缺少参数")
        row["apply_data"]?.takeIf { it.isJsonArray }?.let { apply ->
            storeApply(orderId, apply)
            return@route reply(JsonObject().apply { add("apply_data", apply) }, "保存成功")
        }
        val panels = panels(row["canvas_data"])
        if (panels.isEmpty()) fail("请先完成组串排布")
        val power = watt(row.str("component_power"))
        val designs = Backend.db.getAsJsonArray("designs")
        JsonObject().apply {
            addProperty("design_id", (designs.size() + 1).toString())
            addProperty("order_id", orderId)
            addProperty("component_num", panels.size)
            addProperty("component_all", panels.size * power)
            add("apply_data", strings(panels).also { storeApply(orderId, it) })
            designs.add(this)
        }
    }
    // Bill of materials of the design rows: panels by power, brackets by size
    route("order/order_design_bom") {
        val bom = LinkedHashMap<String, Pair<Int, String>>()
        designRows().forEach { row ->
            val count = panels(row["canvas_data"]).size
            fun add(name: String, unit: String) {
                bom[name] = (bom[name]?.first ?: 0) + count to unit
            }
            add("组件 ${row.str("component_power") ?: ""}", "块")
            if (row.str("bracket_a") != null) add("支架 ${row.str("bracket_a")}×${row.str("bracket_b")}mm", "套")
        }
        bom.map { (name, value) -> mapOf("name" to name, "num" to value.first, "unit" to value.second) }
    }
    // The strings of each row's panels, STRING_SIZE panels at most each
    route("order/order_design_connection") {
        designRows().flatMap { row ->
            val power = watt(row.str("component_power"))
            panels(row["canvas_data"]).chunked(STRING_SIZE).map { it.size to it.size * power }
        }.mapIndexed { i, (count, watt) -> mapOf("name" to "组串${i + 1}", "content" to "${count}块 ${watt}W") }
    }
    // The order's own workflow nodes, each keyed by its node id
    route("order/get_order_dispatch") {
        order(need("order_id"))["nodes"].objects().map { mapOf("workflow_unique" to it.str("id"), "name" to it.str("name")) }
    }
    route("partners/add") {
        val partners = Backend.db.getAsJsonArray("partners")
        val partner = JsonObject().apply {
            addProperty("id", (partners.size() + 1).toString())
            addProperty("partner_title", need("partner_title"))
            addProperty("type", param("type"))
        }
        partners.add(partner)
        reply(partner, "添加成功")
    }
}

/** Stores [apply] as the string combination (apply_data) of order [orderId]'s design nodes */
private fun storeApply(orderId: String, apply: JsonElement) {
    val data = nodeData(orderId)
    listOf("node_5", "node_12").forEach { key ->
        (data.getAsJsonObject(key) ?: JsonObject().also { data.add(key, it) }).add("apply_data", apply)
    }
}

/** The watts of a component power such as "550W" */
private fun watt(power: String?) = power?.filter { it.isDigit() }?.toIntOrNull() ?: 0

/** The design_data rows of the request body */
private fun Call.designRows(): List<JsonObject> = body?.get("design_data").objects()

/** The panels of a canvas_data value: a JSON array, or its text */
private fun panels(value: JsonElement?): List<String> {
    val array = when {
        value == null || value.isJsonNull -> null
        value.isJsonArray -> value.asJsonArray
        else -> runCatching { Gson().fromJson(value.asString, JsonArray::class.java) }.getOrNull()
    }
    return array?.map { if (it.isJsonPrimitive) it.asString else it.toString() } ?: emptyList()
}

/** The panels grouped into strings */
private fun strings(panels: List<String>) = JsonArray().apply {
    panels.chunked(STRING_SIZE).forEach { string -> add(JsonArray().apply { string.forEach { add(it) } }) }
}
