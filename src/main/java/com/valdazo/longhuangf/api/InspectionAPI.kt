package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.google.gson.JsonObject
import com.valdazo.longhuangf.model.InspectionInfoEntity
import com.valdazo.longhuangf.model.InspectionListEntity
import com.valdazo.longhuangf.model.InspectionProjectPartEntity
import com.valdazo.longhuangf.model.InspectionWorkEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.backend.example/api/system/inspection/")
interface InspectionAPI {

    /**
     * 审核
     * @param body JsonObject
     * @return Any
     */
    @POST("examine")
    suspend fun examine(@Body body: JsonObject): APIResponse<Any>

    /**
     * 获取详情
     * @param id String
     * @return InspectionInfoEntity
     */
    @GET("get_info")
    suspend fun getInfo(@Query("inspection_id") id: String): APIResponse<InspectionInfoEntity>

    /**
     * 获取巡检流程列表数据
     * @return List<InspectionProjectPartEntity>
     */
    @GET("get_project")
    suspend fun getProject(): APIResponse<List<InspectionProjectPartEntity>>

    /**
     * 获取详情中的工作量统计
     * @param id String
     * @return List<InspectionWorkEntity>
     */
    @GET("get_work_list")
    suspend fun getWorkList(@Query("inspection_id") id: String): APIResponse<List<InspectionWorkEntity>>

    /**
     * 获取列表数据
     * @param currentPage Int
     * @param status Int?
     * @param adminId String?
     * @param username String?
     * @param orderId String?
     * @param size Int
     * @return InspectionListEntity
     */
    @GET("index")
    suspend fun index(
        @Query("page") currentPage: Int,
        @Query("status") status: Int?,
        @Query("admin_id") adminId: String? = null,
        @Query("username") username: String? = null,
        @Query("order_id") orderId: String? = null,
        @Query("limit") size: Int = 10
    ): APIResponse<InspectionListEntity>

    /**
     * 保存打卡图片
     * @param body JsonObject
     * @return Any
     */
    @POST("save_clock_img")
    suspend fun saveClockImg(@Body body: JsonObject): APIResponse<Any>

    companion object {

        val service: InspectionAPI by lazy {
            HttpFactory.getAPI(InspectionAPI::class) {
                interceptors.add(TokenInterceptor())
            }
        }

    }

}
