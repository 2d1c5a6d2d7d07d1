// Backend stand-in routes (see Backend.kt): the workflow nodes of an order. An order of seed key
// "orders" keeps the saved data of each node in its "node_data" object, under "node_<node_id>"
// (the NodeEntity property name); so do the orders of seed key "node3_orders" (nodes 66-79 of
// issue 8). Seed key "optional_power": the component powers on offer.
package backend

import com.google.gson.JsonObject

private fun nodeData(orderId: String): JsonObject {
    val order = (Backend.db["orders"].objects() + Backend.db["node3_orders"].objects())
        .firstOrNull { it.str("id") == orderId } ?: fail("订单不存在")
    return order.getAsJsonObject("node_data") ?: JsonObject().also { order.add("node_data", it) }
}

val nodeRoutes: Routes.() -> Unit = {
    // The stored data of one node, as NodeEntity JSON ({} when the node was never saved)
    route("order/get_node") {
        val key = "node_${need("node_id")}"
        JsonObject().apply { nodeData(need("order_id"))[key]?.let { add(key, it.deepCopy()) } }
    }
    // Stores the posted fields as the node's data
    route("order/node_save") {
        val fields = body?.deepCopy() ?: fail("缺少参数")
        val data = nodeData(need("order_id"))
        val key = "node_${need("node_id")}"
        fields.remove("order_id")
        fields.remove("node_id")
        fillMaterials(fields.getAsJsonArray("materiel_info"))
        // A list node (node_52, node_68) posts its list under its own key
        data.add(key, fields.remove(key) ?: fields)
        reply(key, "保存成功")
    }
    route("order/get_optional_power") { Backend.db["optional_power"] }
}
