/*
 * Declares the school calls as GET requests with every parameter in the query string: categories
 * by an integer type, a paged admin list by type and classify id with limit defaulting to 10, and
 * one entry's details by id and type. The type parameter is an Int in the first call but a String
 * in the other two, so callers convert it themselves.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.SchoolEntity
import com.valdazo.longhuangf.model.SchoolInfoEntity
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://service.example/api/system/school/")
interface SchoolAPI {
    companion object {
        val service: SchoolAPI by lazy { api<SchoolAPI>() }
    }

    /**
     * Summary 获取商学院分类
     * params [type] 类型
     */
    @GET("school_list")
    suspend fun schoolList(
        @Query(value = "type") type: Int
    ): APIResponse<List<SchoolEntity>>

    /**
     *Summary 获取分类列表
     */
    @GET("school_list_admin")
    suspend fun schoolListAdmin(
        @Query(value = "page") page: Int,
        @Query(value = "type") type: String,
        @Query(value = "classify_id") classifyId: String,
        @Query(value = "limit") limit: Int = 10
    ): APIResponse<List<SchoolInfoEntity>>


    /**
     * Summary 获取商学院详情
     */
    @GET("school_info")
    suspend fun schoolInfo(
        @Query(value = "id") id: String,
        @Query(value = "type") type: String
    ): APIResponse<SchoolInfoEntity>
}
