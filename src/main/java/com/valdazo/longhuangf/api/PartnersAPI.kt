/*
 * Lists partners page by page through a form-encoded POST, with limit defaulting to 10. Creates a
 * partner from a caller-built RequestBody. Both go through one lazily created service instance.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.PartnersListEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@BaseUrl("https://service.example/api/system/partners/")
interface PartnersAPI {
    companion object {
        val service: PartnersAPI by lazy { api<PartnersAPI>() }
    }


    /**
     *Summary 获取合作伙伴列表
     * params [page] [limit]
     */
    @FormUrlEncoded
    @POST("index")
    suspend fun index(
        @Field(value = "page")
        page: Int,
        @Field(value = "limit")
        limit: Int = 10
    ): APIResponse<PartnersListEntity>

    /**
     * Summary 创建合作伙伴
     */
    @POST("add")
    suspend fun add(@Body body: RequestBody): APIResponse<Any>

}
