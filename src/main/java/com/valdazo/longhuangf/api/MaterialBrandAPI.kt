/*
 * Fetches home-page brand data for one integer brand type in a single GET, through a service
 * instance created lazily on first use and shared afterwards.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.MaterialBrandEntity
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://service.example/api/system/material_brand/")
interface MaterialBrandAPI : BaseAPI {
    companion object {
        val service: MaterialBrandAPI by lazy { api<MaterialBrandAPI>() }
    }

    /**
     * Summary 获取首页品牌
     * params [type] 品牌类型
     */
    @GET("index")
    suspend fun index(
        @Query(value = "type") type: Int
    ): APIResponse<MaterialBrandEntity>

}
