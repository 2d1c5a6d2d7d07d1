/*
 * Declares the homepage and list calls under the manage base URL as suspend Retrofit methods. The
 * list call is form-encoded, so a null user name drops that field, and limit falls back to 10 per
 * page when the caller omits it.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.MaintainHomeEntity
import com.valdazo.longhuangf.model.ManageListEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@BaseUrl("https://service.example/api/system/manage/")
interface ManageAPI {
    companion object {
        val service: ManageAPI by lazy { api<ManageAPI>() }
    }

    /**
     * Summary 获取维护分析首页
     */
    @POST("maintain_homepage")
    suspend fun maintainHomepage(): APIResponse<MaintainHomeEntity>

    /**
     * Summary 获取巡检列表
     */
    @FormUrlEncoded
    @POST("manage_list")
    suspend fun manageList(
        @Field(value = "page") page: Int,
        @Field(value = "username") userName: String? = null,
        @Field(value = "limit") limit: Int = 10
    ): APIResponse<ManageListEntity>
}
