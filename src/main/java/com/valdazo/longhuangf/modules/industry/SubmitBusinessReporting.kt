/*
 * Builds the submit request from the JSON collected by the form adapter. It adds the current
 * record's id only when data carries one, then posts the body through the add endpoint.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.toRequestBody
import com.valdazo.longhuangf.api.IndustryReportingAPI

/**
 * 提交数据
 */
internal suspend fun BusinessReportingActivity.submitBusinessReporting(): ResponseData<Any?> {
    val jsonObject = formAdapter.contentData
    data?.id?.let {
        jsonObject.addProperty("id", it)
    }
    return IndustryReportingAPI.service.add(jsonObject.toRequestBody())
}
