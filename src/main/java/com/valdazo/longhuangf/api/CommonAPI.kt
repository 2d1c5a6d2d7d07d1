/*
 * Declares shared account endpoints on top of BaseAPI. They fetch the contact list with a POST
 * that sends no body and the current user's profile with a GET. Both go through one lazy service.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.LinkmanEntity
import com.valdazo.longhuangf.model.UserInfoEntity
import retrofit2.http.GET
import retrofit2.http.POST

@BaseUrl("https://api.example/api/system/common/")
interface CommonAPI :BaseAPI {
    companion object {
        val service by lazy { createService<CommonAPI>() }
    }

    /**
     * 获取联系人列表
     */
    @POST("my_linkman")
    suspend fun getMyLinkman(): APIResponse<List<LinkmanEntity>>

    /**
     * 获取个人信息
     */
    @GET("get_user_info")
    suspend fun getUserInfo(): APIResponse<UserInfoEntity>
}
