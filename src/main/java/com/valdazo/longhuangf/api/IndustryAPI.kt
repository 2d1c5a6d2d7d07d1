/*
 * Declares suspending Retrofit calls for industry management: adding an industry and setting agent
 * industry info from raw RequestBody payloads, and fetching the category tree with children. The
 * companion's service is built once through HttpFactory on first access.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.IndustryNodeEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 行业管理接口
 */
@BaseUrl("https://api.backend.example/api/system/industry/")
interface IndustryAPI {

    /**
     * 新增行业
     * @param body RequestBody
     * @return Any
     */
    @POST("add")
    suspend fun add(@Body body: RequestBody): APIResponse<Any>

    /**
     * 获取行业类别信息，包含子级
     * @return ArrayList<IndustryNodeEntity>
     */
    @POST("industry_node")
    suspend fun industryNode(): APIResponse<ArrayList<IndustryNodeEntity>>

    /**
     * 设置代理商行业信息
     * @param body RequestBody
     * @return Any
     */
    @POST("set_industry_management")
    suspend fun setIndustryManagement(@Body body: RequestBody): APIResponse<Any>

    companion object {

        val service: IndustryAPI by lazy {
            HttpFactory.getAPI(IndustryAPI::class) {
                // The token interceptor is an application interceptor, so every call on this
                // service passes through it.
                interceptors.add(TokenInterceptor())
            }
        }

    }

}
