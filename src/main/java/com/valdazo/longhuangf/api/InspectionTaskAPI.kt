package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.google.gson.JsonObject
import com.valdazo.longhuangf.model.InspectionProjectPartEntity
import com.valdazo.longhuangf.model.InspectionTaskInfoEntity
import com.valdazo.longhuangf.model.InspectionTaskListEntity
import com.valdazo.longhuangf.model.InspectionTaskOrderEntity
import com.valdazo.longhuangf.model.InspectionWorkEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.backend.example/api/system/inspection_task/")
interface InspectionTaskAPI {

    /**
     * 审核
     * @param body JsonObject
     * @return Any
     */
    @POST("examine")
    suspend fun examine(@Body body: JsonObject): APIResponse<Any>

    /**
     * 获取巡检任务订单列表详情
     * @param id String
     * @return InspectionTaskInfoEntity
     */
    @GET("get_info")
    suspend fun getInfo(@Query("inspection_task_order_list_id") id: String): APIResponse<InspectionTaskInfoEntity>

    /**
     * 获取巡检任务订单列表
     * @param currentPage Int
     * @param taskId String?
     * @param status String?
     * @param operationAdminId String?
     * @param areaList String?
     * @param size Int
     * @return InspectionTaskOrderEntity
     */
    @GET("get_order_list")
    suspend fun getOrderList(
        @Query("page") currentPage: Int,
        @Query("task_id") taskId: String? = null,
        @Query("status") status: String? = null,
        @Query("operation_admin_id") operationAdminId: String? = null,
        @Query("area_list") areaList: String? = null,
        @Query("limit") size: Int = 10
    ): APIResponse<InspectionTaskOrderEntity>

    /**
     * 获取巡检流程列表数据
     * @return List<InspectionProjectPartEntity>
     */
    @GET("get_project")
    suspend fun getProject(): APIResponse<List<InspectionProjectPartEntity>>

    /**
     * 获取巡检任务订单列表详情中的工作量统计
     * @param id String
     * @return List<InspectionWorkEntity>
     */
    @GET("get_work_list")
    suspend fun getWorkList(@Query("inspection_task_order_list_id") id: String): APIResponse<List<InspectionWorkEntity>>

    /**
     * 获取巡检任务列表
     * @param currentPage Int
     * @param createTime String?
     * @param operationId String?
     * @param size Int
     * @return InspectionTaskListEntity
     */
    @GET("index")
    suspend fun index(
        @Query("page") currentPage: Int,
        @Query("create_time") createTime: String? = null,
        @Query("operation_id") operationId: String? = null,
        @Query("limit") size: Int = 10
    ): APIResponse<InspectionTaskListEntity>

    /**
     * 保存打卡图片
     * @param body JsonObject
     * @return Any
     */
    @POST("save_clock_img")
    suspend fun saveClockImg(@Body body: JsonObject): APIResponse<Any>

    companion object {

        val service: InspectionTaskAPI by lazy {
            HttpFactory.getAPI(InspectionTaskAPI::class) {
                interceptors.add(TokenInterceptor())
            }
        }

    }

}
