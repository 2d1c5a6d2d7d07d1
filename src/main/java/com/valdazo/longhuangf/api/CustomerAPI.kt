/*
 * Declares the customer endpoints for the paged list, detail, product list, verification URL, add
 * and edit. index always sends page and user_type, and drops username, agent_id, area_id and
 * is_del when they are null. It fills status 1, ten rows, and the super filter type and id from
 * the shared superFilterEntity, read at each call, so changing that object changes the next
 * request. getInfo sends is_detail=0 unless told otherwise.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.CustomerIndexEntity
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.ProductItem
import com.valdazo.longhuangf.superFilterEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.example/api/system/customer/")
interface CustomerAPI :BaseAPI {
    companion object {
        val service by lazy { createService<CustomerAPI>() }
    }

    /**
     * 客户列表
     * @param limit 每页条数
     */
    @GET("index")
    suspend fun index(
        @Query("page") page: Int,
        @Query("user_type") type: Int,
        @Query("username") userName: CharSequence? = null,
        @Query("agent_id") agentId: String? = null,
        @Query("area_id") areaId: String? = null,
        @Query("is_del") isDel: Int? = null,
        @Query("limit") limit: Int = 10,
        @Query("status") status: Int = 1,
        @Query("super_fiter_type") superFilterType: Int = superFilterEntity.super_filter_type,
        @Query("super_fiter_id") superFilterId: String = superFilterEntity.super_filter_id
    ): APIResponse<CustomerIndexEntity>

    /**
     * 客户详情
     */
    @GET("get_info")
    suspend fun getInfo(
        @Query("id") id: String,
        @Query("is_detail") isDetail: Int = 0
    ): APIResponse<CustomerInfoEntity>

    @GET("get_product_list")
    suspend fun getProductList(@Query("id") customerId: String): APIResponse<ArrayList<ProductItem>>

    /**
     * Defaults to the logged-in account id, read from MMKVAccount when the call is made.
     */
    @GET("get_verify_url")
    suspend fun getVerifyUrl(@Query("id") id: String = MMKVAccount.Id.get()): APIResponse<String>

    /**
     * add and edit both post a caller-built RequestBody, so the caller decides the shape of the
     * customer record.
     */
    @POST("add")
    suspend fun add(@Body map: RequestBody): APIResponse<Any>

    @POST("edit")
    suspend fun edit(@Body map: RequestBody): APIResponse<Any>
}
