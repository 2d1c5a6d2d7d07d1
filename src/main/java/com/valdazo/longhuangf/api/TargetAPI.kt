/*
 * Declares the target-management call that fetches industry comparison data; industryIndex sends
 * is_app=1 unless the caller passes another value.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.IndustryIndexEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

/**
 *@描述：目标管理API
 */
@BaseUrl("https://hf-service.example/api/system/target/")
interface TargetAPI {
    companion object {
        /**
         * Built on first access with the same Flipper and token interceptors as the other API
         * interfaces, then reused.
         */
        val service: TargetAPI by lazy {
            HttpFactory.getAPI(TargetAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * 行业数据对比
     * @param isApp 默认传1
     */
    @GET("industry_index")
    suspend fun industryIndex(@Query("is_app") isApp: Int = 1): APIResponse<IndustryIndexEntity>


}
