/*
 * Declares a single GET that loads area cascade data for one area_code, through a lazily built,
 * shared service instance.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.AreaEntity
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.example/api/system/cnarea/")
interface CnAreaAPI {
    companion object {
        val service by lazy { createService<CnAreaAPI>() }
    }

    /**
     * 获取区域级联
     */
    @GET("get_info")
    suspend fun getInfo(@Query("area_code") areaCode: String): APIResponse<AreaEntity>
}
