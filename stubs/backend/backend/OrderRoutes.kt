// Backend stand-in routes (see Backend.kt): orders. Seed keys: "orders" (each with its workflow
// "nodes": id, name, group_id and "write", the identities that may fill the node in) and
// "order_groups" ("household" / "industry": the list tabs, name + workflow_unique); the options
// of the household order form: "products", "contracts" (by product_id and year).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

fun orders(): JsonArray = Backend.db.getAsJsonArray("orders")

fun order(id: String?): JsonObject = orders().objects().firstOrNull { it.str("id") == id } ?: fail("订单不存在")

/** Industrial orders are order_type 10; every other type is a household order */
private fun JsonObject.isIndustry() = str("order_type") == "10"

private fun JsonElement?.strings(): List<String> = (this as? JsonArray)?.map { it.asString } ?: emptyList()

private fun JsonObject.has(field: String, text: String?) = text.isNullOrEmpty() || str(field)?.contains(text) == true

/** A node counts as done once its data was saved (order/node_save) */
private fun JsonObject.nodeDone(nodeId: String?) = getAsJsonObject("node_data")?.has("node_$nodeId") == true

/**
 * The asking account may see [order]: a user its own (customer_id), an agent its agent's
 * (admin_id), staff all; a super filter (super_fiter_type other than 0) keeps the orders of the
 * agent super_fiter_id.
 */
fun Call.visible(order: JsonObject): Boolean {
    val mine = when (user.str("identity")) {
        "user" -> order.str("customer_id") == user.str("id")
        "agent" -> order.str("admin_id") == user.str("agent_id")
        else -> true
    }
    val superId = param("super_fiter_id")
    return mine && (param("super_fiter_type") in listOf(null, "0") || superId.isNullOrEmpty() || order.str("admin_id") == superId)
}

/** Stores a new order from the posted fields and returns it */
fun addOrder(fields: JsonObject, user: JsonObject): JsonObject {
    val id = (orders().objects().maxOfOrNull { it.str("id")!!.toInt() } ?: 0) + 1
    val order = fields.deepCopy()
    order.addProperty("id", "$id")
    order.addProperty("order_no", "NO%06d".format(id))
    if (order.str("order_type") == null) order.addProperty("order_type", "1")
    if (order.str("order_type_text") == null) order.addProperty("order_type_text", "户用")
    if (order.str("c_t") == null) order.addProperty("c_t", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
    order.addProperty("group_id", "1")
    if (order.str("admin_name") == null) order.addProperty("admin_name", user.str("full_name"))
    order.addProperty("workflow_name", "待立项")
    order.addProperty("workflow_unique", "project")
    order.add("nodes", JsonArray())
    orders().add(order)
    return order
}

val orderRoutes: Routes.() -> Unit = {
    // The list tabs of a kind (order_type 10: industrial), with each tab's order count
    route("order/get_group_count") {
        val industry = param("order_type") == "10"
        val groups = Backend.db.getAsJsonObject("order_groups").getAsJsonArray(if (industry) "industry" else "household")
        groups.objects().map { group ->
            val unique = group["workflow_unique"].strings()
            group.deepCopy().apply {
                addProperty("count", orders().objects().count {
                    visible(it) && it.isIndustry() == industry && (unique.isEmpty() || it.str("workflow_unique") in unique)
                })
            }
        }
    }
    // One page of orders of a kind, filtered by workflow and the search fields
    route("order/index") {
        val industry = param("order_type") == "10"
        val unique = body?.get("workflow_unique").strings()
        val page = param("page")?.toInt() ?: 1
        val limit = param("limit")?.toInt() ?: 10
        val found = orders().objects().filter {
            visible(it) && it.isIndustry() == industry && (unique.isEmpty() || it.str("workflow_unique") in unique) &&
                it.has("user_name", param("username")) && it.has("company_name", param("company_name")) &&
                it.has("admin_name", param("admin_name")) && (param("witch_data") == null || it.str("data_id") == param("witch_data"))
        }.sortedByDescending { it.str("id")!!.toInt() }
        JsonObject().apply {
            addProperty("count", found.size)
            add("list", JsonArray().apply {
                found.drop((page - 1) * limit).take(limit).forEach { add(it.deepCopy().apply { remove("nodes"); remove("node_data") }) }
            })
        }
    }
    // The order with its nodes: all shown, writable those whose "write" names the user's identity
    route("order/get_info") {
        val order = order(need("order_id"))
        val show = JsonArray()
        val write = JsonArray()
        order["nodes"].objects().forEach { node ->
            val info = JsonObject()
            listOf("id", "name", "group_id").forEach { info.add(it, node[it]) }
            info.addProperty("status", if (order.nodeDone(node.str("id"))) "已完成" else "未完成")
            show.add(info)
            if (user.str("identity") in node["write"].strings()) write.add(info)
        }
        order.deepCopy().apply {
            remove("nodes"); remove("node_data")
            add("show", show)
            add("write", write)
        }
    }
    // A new order, or with order_id the edit of an order's basic info
    route("order/add") {
        val fields = body ?: fail("缺少参数")
        val id = fields.str("order_id")
        if (id == null) {
            return@route reply(addOrder(fields, user).str("id"), "创建成功")
        }
        val order = order(id)
        fields.entrySet().filter { it.key != "order_id" && it.value.isJsonPrimitive }.forEach { order.add(it.key, it.value) }
        reply(id, "保存成功")
    }
    route("product/index") { JsonObject().apply { add("list", Backend.db["products"]) } }
    // agent_id names the asking account: its agent's contracts (staff: every agent's)
    route("contract/get_contract_list") {
        val agent = (Backend.users().firstOrNull { it.str("id") == need("agent_id") } ?: fail("账号不存在")).str("agent_id")
        Backend.db["contracts"].objects().filter {
            it.str("product_id") == need("product_id") && it.str("year") == need("year") &&
                (agent.isNullOrEmpty() || it.str("agent_id") == agent) && need("area_id").startsWith(it.str("area_id")!!.trimEnd('0'))
        }
    }
    // The acceptance result of an accept record (1 passed, 2 rejected)
    route("accept/examine") {
        val accept = Backend.db["accepts"].objects().firstOrNull { it.str("accept_id") == need("accept_id") } ?: fail("验收单不存在")
        accept.addProperty("status", need("status"))
        reply(accept.str("accept_id"), "提交成功")
    }
}
