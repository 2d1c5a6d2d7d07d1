package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.ProgrammeEntity
import com.valdazo.longhuangf.model.ProgrammeItemEntity
import com.valdazo.longhuangf.model.ProgrammeUserEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service.example/api/system/programme/")
interface ProgrammeAPI {
    companion object {
        val service: ProgrammeAPI by lazy { api<ProgrammeAPI>() }
    }

    /**
     * Summary 获取方案索引
     * params [date] 方案日期 options
     * params [type] 类型
     * params [adminId] 设计师 ID  options
     * params [customersId] 客户 ID  options
     * params [status] 状态 options
     */

    @GET("index")
    suspend fun index(
        @Query(value = "date")
        date: String? = null,
        @Query(value = "type")
        type: String? = null,
        @Query(value = "admin_id")
        adminId: String? = null,
        @Query(value = "customers_id")
        customersId: String? = null,
        @Query(value = "status")
        status: String? = null
    ): APIResponse<List<ProgrammeEntity>>

    /**
     *
     * params [type] 方案类型 options
     * params [adminId] 设计师 ID options
     * params [customersId] 客户 ID options
     * params [status] 状态 options
     * params [date] 方案日期 options
     *
     *
     */

    @GET("index")
    suspend fun indexList(
        @Query(value = "date")
        date: String? = null,
        @Query(value = "type")
        type: String? = null,
        @Query(value = "admin_id")
        adminId: String? = null,
        @Query(value = "customers_id")
        customersId: String? = null,
        @Query(value = "status")
        status: String? = null
    ): APIResponse<List<ProgrammeItemEntity>>

    /**
     *Summary 获取方案进程人员
     */
    @GET("get_user")
    suspend fun getUser(
        @Query(value = "type")
        type: Int? = null
    ): APIResponse<ProgrammeUserEntity>

    /**
     *Summary 新增方案
     */
    @POST("add")
    suspend fun add(@Body body: RequestBody): APIResponse<Any>

}
