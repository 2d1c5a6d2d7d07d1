/*
 * Declares the maintenance endpoints as suspend Retrofit methods, reached through the shared
 * service instance in the companion. Reads pass their filters as URL query parameters, and a
 * nullable filter left null is dropped from the query rather than sent empty. The save call takes
 * a request body the caller builds, so this interface fixes neither its fields nor its media type.
 * Every method yields an APIResponse wrapper.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.MaintainDetailEntity
import com.valdazo.longhuangf.model.MaintainListCountEntity
import com.valdazo.longhuangf.model.MaintainListEntity
import com.valdazo.longhuangf.model.MaintainMaterialGroupEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service.example/api/system/maintain/")
interface MaintainAPI : BaseAPI {
    companion object {
        /**
         * Built on first access and then reused; Kotlin's lazy delegate is synchronized by
         * default, so concurrent first callers share one instance.
         */
        val service: MaintainAPI by lazy { api<MaintainAPI>() }
    }


    /**
     * Summary 获取维护列表
     * params [page] [status] [username]
     */
    @GET("maintain_list")
    suspend fun maintainList(
        @Query(value = "page") page: Int,
        @Query(value = "status") status: Int? = null,
        @Query(value = "username") username: String? = null
    ): APIResponse<MaintainListEntity>

    /**
     * Summary 获取维护详情
     * params [id]
     */
    @GET("maintain_info")
    suspend fun maintainInfo(
        @Query(value = "id") id: String
    ): APIResponse<MaintainDetailEntity>

    /**
     * Summary 获取维护列表数量
     */
    @GET("maintain_list_count_api")
    suspend fun maintainListCount(): APIResponse<MaintainListCountEntity>

    /**
     * Summary 维护保存
     */
    @POST("maintain_up")
    suspend fun maintainUp(@Body body: RequestBody): APIResponse<Any>

    /**
     * Summary 获取物料清单详情
     */
    @GET("maintain_material_gsy")
    suspend fun maintainMaterialGSY(): APIResponse<List<MaintainMaterialGroupEntity>>

    /**
     * Summary 获取物料清单列表
     */
    @GET("maintain_material_list")
    suspend fun maintainMaterialList(): APIResponse<List<MaintainMaterialGroupEntity>>

    /**
     * Sends no parameters at all, and the String payload is handed back as the server returns it.
     */
    @POST("langfang")
    suspend fun getLangFang(): APIResponse<String>

    /**
     * Also parameterless, so the response can depend only on the request itself.
     */
    @POST("lf_empower")
    suspend fun getEmpower(): APIResponse<String>

}
