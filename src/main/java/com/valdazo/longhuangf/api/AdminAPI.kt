/*
 * Declares a single form-encoded index endpoint; index leaves role_id out of the form when it is
 * null.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@BaseUrl("https://api.example/api/system/admin/")
interface AdminAPI {
    companion object {
        val service by lazy {
            // Built once on first access; the block adds a Flipper network interceptor, which
            // reports traffic to the network plugin, and a TokenInterceptor on the application
            // chain.
            HttpFactory.getAPI(AdminAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("index")
    suspend fun index(@Field("role_id") roleId: String? = null): APIResponse<Any>

}
