/*
 * Fetches a tips entry from the tips path, selected by the field query parameter, through a client
 * created lazily on first use.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.TipsEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://hf-service.example/api/system/tips/")
interface TipsAPI {

    companion object {
        val service: TipsAPI by lazy {
            HttpFactory.getAPI(TipsAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                // Every tips request carries the device and version headers, plus the token and
                // identity headers when they are stored.
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * 获取提示内容
     * @param field 提示字段
     */
    @GET("get_tips")
    suspend fun getTips(@Query("field") field: String): APIResponse<TipsEntity>


}
