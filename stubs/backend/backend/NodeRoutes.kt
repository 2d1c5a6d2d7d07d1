// Backend stand-in routes (see Backend.kt): the workflow nodes of an order. An order of seed key
// "orders" keeps the saved data of each node in its "node_data" object, under "node_<node_id>"
// (the NodeEntity property name). Seed key "optional_power": the component powers on offer.
package backend

import com.google.gson.JsonObject

/** The saved node data of order [orderId] */
fun nodeData(orderId: String): JsonObject {
    val order = order(orderId)
    return order.getAsJsonObject("node_data") ?: JsonObject().also { order.add("node_data", it) }
}

val nodeRoutes: Routes.() -> Unit = {
    // The stored data of one node, as NodeEntity JSON ({} when the node was never saved)
    route("order/get_node") {
        val key = "node_${need("node_id")}"
        JsonObject().apply { nodeData(need("order_id"))[key]?.let { add(key, it.deepCopy()) } }
    }
    // Stores the posted fields into the node's data (what the form does not post, e.g. a design
    // apply, stays)
    route("order/node_save") {
        val fields = body?.deepCopy() ?: fail("缺少参数")
        val data = nodeData(need("order_id"))
        val key = "node_${need("node_id")}"
        fields.remove("order_id")
        fields.remove("node_id")
        fillMaterials(fields.getAsJsonArray("materiel_info"))
        // A list node (node_52, node_68) posts its list under its own key
        val posted = fields.remove(key) ?: fields
        val stored = data[key]
        if (posted.isJsonObject && stored is JsonObject) posted.asJsonObject.entrySet().forEach { stored.add(it.key, it.value) }
        else data.add(key, posted)
        reply(key, "保存成功")
    }
    route("order/get_optional_power") { Backend.db["optional_power"] }
}
