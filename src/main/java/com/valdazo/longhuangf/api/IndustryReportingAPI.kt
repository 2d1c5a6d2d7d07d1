/*
 * Declares suspending Retrofit calls for industry information reporting: submitting an entry as a
 * raw RequestBody and fetching a paged list by page number, with the page size defaulting to 10.
 * The companion builds one shared client on first access.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.IndustryReportingListEntity
import com.valdazo.longhuangf.utils.FlipUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 行业信息填报接口
 */
@BaseUrl("https://api.backend.example/api/system/industry_reporting/")
interface IndustryReportingAPI {

    /**
     * 新增行业信息
     * @param body RequestBody
     * @return Any
     */
    @POST("add")
    suspend fun add(@Body body: RequestBody): APIResponse<Any>

    /**
     * 列表
     * @param currentPage Int
     * @param size Int
     * @return IndustryReportingListEntity
     */
    @GET("index")
    suspend fun index(
        @Query("page") currentPage: Int,
        @Query("limit") size: Int = 10
    ): APIResponse<IndustryReportingListEntity>

    companion object {
        val service: IndustryReportingAPI by lazy {
            HttpFactory.getAPI(IndustryReportingAPI::class) {
                // This is a network interceptor, so OkHttp runs it after application interceptors
                // such as the token one, and the Flipper plugin sees each request as sent on the
                // wire.
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

}
