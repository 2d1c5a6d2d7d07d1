/*
 * Declares the order-list and examine endpoints, reached through one service object built lazily
 * on first use and then shared. getOrderList asks for ten rows per page by default and leaves
 * status out of the query when it is null. It reads the current account id as accept_admin_id at
 * each call, not once. examine posts a RequestBody the caller builds.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.AcceptOrderEntity
import com.valdazo.longhuangf.model.MMKVAccount
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.example/api/system/accept/")
interface AcceptAPI {
    companion object {
        val service by lazy { createService<AcceptAPI>() }
    }

    /**
     * 验收单列表
     */
    @GET("get_order_list")
    suspend fun getOrderList(
        @Query("page") page: Int,
        @Query("status") status: Int? = null,
        @Query("accept_admin_id") adminId: String = MMKVAccount.Id.get(),
        @Query("limit") limit: Int = 10
    ): APIResponse<AcceptOrderEntity>

    @POST("examine")
    suspend fun examine(@Body body: RequestBody): APIResponse<Any>
}
