package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.WashInfoEntity
import com.valdazo.longhuangf.model.WashListEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * DTU设备接口
 */
@BaseUrl("https://api.backend.example/api/system/dtu/")
interface DtuAPI {

    /**
     * DTU初始化
     * @param imei String
     * @return Any
     */
    @POST("dtu_init")
    @FormUrlEncoded
    suspend fun dtuInit(@Field("imei") imei: String): APIResponse<Any>

    /**
     * 详情
     * @param id String
     * @return WashInfoEntity
     */
    @GET("get_info")
    suspend fun getInfo(@Query("id") id: String): APIResponse<WashInfoEntity>

    /**
     * 列表数据
     * @param currentPage Int
     * @param size Int
     * @return WashListEntity
     */
    @GET("index")
    suspend fun index(
        @Query("page") currentPage: Int,
        @Query("limit") size: Int = 10
    ): APIResponse<WashListEntity>

    /**
     * 重启
     * @param imei String
     * @return Any
     */
    @POST("restart")
    @FormUrlEncoded
    suspend fun restart(@Field("imei") imei: String): APIResponse<Any>

    /**
     * 开始
     * @param imei String
     * @return Any
     */
    @POST("start")
    @FormUrlEncoded
    suspend fun start(@Field("imei") imei: String): APIResponse<Any>

    /**
     * 停止
     * @param imei String
     * @return Any
     */
    @POST("stop")
    @FormUrlEncoded
    suspend fun stop(@Field("imei") imei: String): APIResponse<Any>

    companion object {

        val service: DtuAPI by lazy {
            HttpFactory.getAPI(DtuAPI::class) {
                interceptors.add(TokenInterceptor())
            }
        }

    }

}
