/*
 * Declares the cleaning-record endpoints. index fetches one page, ten rows unless a limit is
 * given, so page 3 sends page=3&limit=10. getInfo loads a single record by id, and both share one
 * lazily built service.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.WashInfoEntity
import com.valdazo.longhuangf.model.WashListEntity
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.example/api/system/auto_cleaning/")
interface AutoCleaningAPI {
    companion object {
        val service by lazy { createService<AutoCleaningAPI>() }
    }

    /**
     * 清洗详情
     */
    @GET("get_info")
    suspend fun getInfo(@Query("id") id: String): APIResponse<WashInfoEntity>

    /**
     * 清洗列表
     */
    @GET("index")
    suspend fun index(@Query("page") page: Int, @Query("limit") limit: Int = 10): APIResponse<WashListEntity>
}
