/*
 * Declares the Retrofit calls under the search path. One is a form-encoded POST that sends a role
 * and returns role items. The other is a GET for data ID items with an optional type filter. Both
 * go through the shared service instance built in the companion.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.DataIdItemEntity
import com.valdazo.longhuangf.model.RoleListItemEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://hf-service.example/api/system/search/")
interface SearchAPI {
    companion object {
        /**
         * Built once on first access. A null type in getDataId is left out of the query string by
         * Retrofit.
         */
        val service: SearchAPI by lazy {
            HttpFactory.getAPI(SearchAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }


    /**
     * 获取角色列表
     */
    @FormUrlEncoded
    @POST("getRoleList")
    suspend fun getRoleList(@Field("role") role: String): APIResponse<List<RoleListItemEntity>>

    /**
     * 获取数据ID列表
     */
    @GET("get_dataid")
    suspend fun getDataId(@Query("type") type: Int? = null): APIResponse<ArrayList<DataIdItemEntity>>


}
