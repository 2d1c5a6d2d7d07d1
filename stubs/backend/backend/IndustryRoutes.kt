// Backend stand-in routes (see Backend.kt): business leads (industry_reporting), the option lists
// of their forms, industrial orders (order_type 10) and construction logs. Seed keys:
// "industry_reporting" (the reports), "data_ids" (regions, by type), "programme_agents"
// (staff by type), "partners"; the config lists are under "configs" (index/get_config_new);
// orders are stored as OrderRoutes stores them.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

private fun reports() = Backend.db.getAsJsonArray("industry_reporting")

private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

/** The name of the option [id] in [list] */
private fun nameOf(list: JsonArray?, id: String?) = list.objects().firstOrNull { it.str("id") == id }?.str("name")

private fun configs(name: String) = Backend.db.getAsJsonObject("configs").getAsJsonArray(name)

/** A date as the form sends it (seconds, or text) as yyyy-MM-dd */
private fun dateText(value: String?) = value?.toLongOrNull()?.let { SimpleDateFormat("yyyy-MM-dd").format(Date(it * 1000)) } ?: value

/** Sets the display texts of a report from its ids */
private fun JsonObject.addTexts() {
    addProperty("type_text", nameOf(configs("reporting"), str("type")))
    addProperty("data_id_text", nameOf(Backend.db.getAsJsonArray("data_ids"), str("data_id")))
    addProperty("admin_id_text", nameOf(Backend.db.getAsJsonArray("programme_agents"), str("admin_id")))
    addProperty("internet_access_mode_text", nameOf(configs("internet_access_mode"), str("internet_access_mode")))
    addProperty("roof_structure_text", nameOf(configs("roof_structure"), str("roof_structure")))
    addProperty("component_all_text", str("component_all")?.let { "${it}MW" })
    addProperty("filing_date_text", dateText(str("filing_date")))
    val areaId = str("area_id")
    val areaText = str("area_text")
    add("area_list", JsonArray().apply {
        if (areaId != null) add(JsonObject().apply {
            addProperty("id", areaId)
            addProperty("name", areaText)
        })
    })
}

val industryRoutes: Routes.() -> Unit = {
    // One page of reports, newest first
    route("industry_reporting/index") {
        val page = param("page")?.toInt() ?: 1
        val limit = param("limit")?.toInt() ?: 10
        val all = reports().objects().sortedByDescending { it.str("id")!!.toInt() }
        JsonObject().apply {
            addProperty("count", all.size)
            add("list", JsonArray().apply { all.drop((page - 1) * limit).take(limit).forEach { add(it) } })
        }
    }
    // Creates a report, or updates the one with the posted id
    route("industry_reporting/add") {
        val fields = body ?: fail("缺少参数")
        need("company_name")
        val id = param("id")
        val report = if (id == null) JsonObject().apply {
            addProperty("id", "${(reports().objects().maxOfOrNull { it.str("id")!!.toInt() } ?: 0) + 1}")
            addProperty("create_time", now())
            addProperty("filing_department", user.str("full_name"))
            reports().add(this)
        } else reports().objects().firstOrNull { it.str("id") == id } ?: fail("商机不存在")
        fields.entrySet().forEach { report.add(it.key, it.value) }
        report.addTexts()
        reply(report.str("id"), if (id == null) "创建成功" else "修改成功")
    }
    route("search/get_dataid") {
        Backend.db.getAsJsonArray("data_ids").objects().filter { param("type") == null || it.str("type") == param("type") }
    }
    // The staff of a type (1: development managers), all with no type
    route("programme/get_user") {
        val agents = Backend.db["programme_agents"].objects().filter { param("type") == null || it.str("type") == param("type") }
        JsonObject().apply { add("agent", JsonArray().apply { agents.forEach { add(it) } }) }
    }
    // The partners of a type (all with none), one page with page and limit (all without)
    route("partners/index") {
        val all = Backend.db["partners"].objects().filter { param("type") == null || it.str("type") == param("type") }
        val limit = param("limit")?.toInt() ?: all.size
        JsonObject().apply {
            addProperty("count", all.size)
            add("list", JsonArray().apply { all.drop(((param("page")?.toInt() ?: 1) - 1) * limit).take(limit).forEach { add(it) } })
        }
    }
    // A new industrial order; a picked report's id arrives as reporting_id
    route("industry/add") {
        val fields = body ?: fail("缺少参数")
        if (fields.str("order_type") != "10") fail("订单类型错误")
        need("company_name")
        fields.str("reporting_id")?.let { id -> reports().objects().firstOrNull { it.str("id") == id } ?: fail("商机不存在") }
        fields.addProperty("order_type_text", "工商业")
        reply(addOrder(fields, user).str("id"), "创建成功")
    }
    // A construction log entry of an order, kept as its node 69 data
    route("industry/set_industry_management") {
        val fields = body ?: fail("缺少参数")
        val order = order(need("order_id"))
        need("occur_time")
        val nodeData = order.getAsJsonObject("node_data") ?: JsonObject().also { order.add("node_data", it) }
        val logs = nodeData.getAsJsonArray("node_69") ?: JsonArray().also { nodeData.add("node_69", it) }
        fields.addProperty("create_time", now())
        fields.addProperty("admin_name", user.str("full_name"))
        logs.add(fields)
        reply(null, "提交成功")
    }
}
