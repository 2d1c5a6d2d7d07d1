// Backend stand-in routes (see Backend.kt): the main screens' home pages. Seed keys: "accepts"
// (acceptance records of an order, by accept_admin_id), "maintains" (maintenance orders; they and
// the stations count for the accounts that may see their order_id, OrderRoutes' visible),
// "schools", "industry_index" (the industrial project figures), "power_stations" (stations with
// their power totals and hour/day/month/year series); messages are "messages", the timeline
// counts the orders of "orders" by the industrial "order_groups".
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** One page of [list] as the app's paged lists read it: {"data": [...], "last_page": n} */
private fun Call.paged(list: List<JsonObject>): JsonObject {
    val page = param("page")?.toInt() ?: 1
    val limit = param("limit")?.toInt() ?: 10
    return JsonObject().apply {
        add("data", JsonArray().apply { list.drop((page - 1) * limit).take(limit).forEach { add(it.deepCopy()) } })
        addProperty("last_page", maxOf(1, (list.size + limit - 1) / limit))
    }
}

/** [field] matches [value], or no value was given */
private fun JsonObject.matches(field: String, value: String?) = value.isNullOrEmpty() || str(field) == value

/** [item] belongs to an order (its order_id) that the asking account may see */
private fun Call.ofVisibleOrder(item: JsonObject) = orders().objects().firstOrNull { it.str("id") == item.str("order_id") }?.let { visible(it) } == true

private fun Call.stations(orderType: String?) =
    Backend.db["power_stations"].objects().filter { it.matches("order_type", orderType) && ofVisibleOrder(it) }

private val ACCEPT_STATUS = mapOf("0" to "待验收", "1" to "验收通过", "2" to "验收驳回")
private val STATION_STATUS = mapOf("0" to "待接入", "1" to "在线", "2" to "告警")

val mainRoutes: Routes.() -> Unit = {
    // The user's messages, the unread ones only with unread=1
    route("message/get_message_list") {
        val mine = Backend.db["messages"].objects().filter { it.str("user_id") == user.str("id") && it.matches("unread", param("unread")) }
        JsonObject().apply { add("data", JsonArray().apply { mine.forEach { add(it) } }) }
    }
    // Sets a field of one of the user's messages (read: unread = 2)
    route("message/update_msg_status") {
        val message = Backend.db["messages"].objects().firstOrNull { it.str("id") == need("id") && it.str("user_id") == user.str("id") }
            ?: fail("消息不存在")
        message.addProperty(need("field"), need("val"))
        reply(message.str("id"), "已读")
    }
    route("school/school_list") { Backend.db["schools"].objects().filter { it.matches("type", param("type")) } }
    route("target/industry_index") { Backend.db["industry_index"] }
    // Station counts by status and power totals of an order type
    route("sn_info/get_home_stat") {
        val all = stations(param("order_type"))
        fun count(status: String) = all.count { it.str("status") == status }.toString()
        fun sum(field: String) = all.mapNotNull { it.str(field)?.toDoubleOrNull() }.sum().toBigDecimal().stripTrailingZeros().toPlainString()
        mapOf(
            "all_count" to all.size.toString(), "online_count" to count("1"), "warning_count" to count("2"), "wait_count" to count("0"),
            "day_power" to sum("day_power"), "month_power" to sum("month_power"), "year_power" to sum("year_power"), "total_power" to sum("total_power")
        )
    }
    // One page of the stations of an order type and status (all with no status)
    route("sn_info/get_order_list") {
        paged(stations(param("order_type")).filter { it.matches("status", param("status")) }.map { station ->
            JsonObject().apply {
                listOf("id", "username", "sn_code", "address").forEach { add(it, station[it]) }
                addProperty("status_text", STATION_STATUS[station.str("status")])
            }
        })
    }
    route("sn_info/get_order_info") {
        Backend.db["power_stations"].objects().firstOrNull { it.str("id") == need("id") } ?: fail("电站不存在")
    }
    // One page of the acceptance records assigned to the asking admin, by status
    route("accept/get_order_list") {
        paged(Backend.db["accepts"].objects().filter { it.str("accept_admin_id") == user.str("id") && it.matches("status", param("status")) }
            .map { it.deepCopy().apply { addProperty("status_text", ACCEPT_STATUS[str("status")]) } })
    }
    route("maintain/maintain_list") {
        paged(Backend.db["maintains"].objects().filter { it.matches("status", param("status")) && ofVisibleOrder(it) })
    }
    // The industrial workflow stages, each with its order count
    route("order/get_time_line") {
        val groups = Backend.db["order_groups"]?.asJsonObject?.get("industry").objects()
        groups.map { group ->
            val unique = group.getAsJsonArray("workflow_unique").map { it.asString }
            group.deepCopy().apply {
                addProperty("count", Backend.db["orders"].objects().count {
                    it.str("order_type") == "10" && (unique.isEmpty() || it.str("workflow_unique") in unique)
                }.toString())
            }
        }
    }
}
