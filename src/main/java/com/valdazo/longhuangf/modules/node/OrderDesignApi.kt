/*
 * Prepares a form object for the order-design request and sends it: the order id is added, and
 * canvas_data, held as a JSON string, is replaced by a JSON array of strings.
 */
package com.valdazo.longhuangf.modules.node

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.OrderDesignEntity

/**
 * 将 canvas_data 转为数组后提交订单设计
 */
suspend fun orderDesignApi(
    formJson: JsonObject,
    orderId: String?
): ResponseData<OrderDesignEntity> {
    val json = formJson.asJsonObject
    // A null orderId is stored as JSON null.
    json.addProperty("order_id", orderId)
    // canvas_data always leaves as an array: the parsed strings, or empty when absent, null or
    // unparsable.
    if (json.has("canvas_data") && json["canvas_data"] !is JsonNull) {
        val oldArray = json["canvas_data"].asString
        json.remove("canvas_data")
        try {
            val newArray = JsonArray()
            val data = gson.fromJson<List<String>>(oldArray, object : TypeToken<List<String>>() {}.type)
            data.forEach {
                newArray.add(it)
            }
            json.add("canvas_data", newArray)
        } catch (e: Exception) {
            json.add("canvas_data", JsonArray())
        }
    } else {
        json.add("canvas_data", JsonArray())
    }
    // formJson is the same object as json, so the request carries these changes.
    return OrderAPI.service.orderDesign(formJson)
}
