/*
 * Declares GET calls under the sn_info path for warning lists, power statistics, paged order
 * lists, order details and home statistics. getOrderList and getHomeStat default their two super
 * filter parameters to the values in superFilterEntity. Kotlin evaluates those defaults at each
 * call, so a request picks up whatever filter is current at that moment. For example,
 * getOrderList(status, 2) sends page=2 and limit=10 with the current filter. Like a null sn_code
 * in getWarnList, a null order_type is left out of the URL.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.HomeStatAllEntity
import com.valdazo.longhuangf.model.PowerInfoEntity
import com.valdazo.longhuangf.model.PowerListEntity
import com.valdazo.longhuangf.model.PowerStatNewEntity
import com.valdazo.longhuangf.model.WarnItemEntity
import com.valdazo.longhuangf.superFilterEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://hf-service.example/api/system/sn_info/")
interface SnInfoAPI {

    companion object {
        /**
         * Created on first access and reused by every call in this interface.
         */
        val service: SnInfoAPI by lazy {
            HttpFactory.getAPI(SnInfoAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                // Each request gets its headers from TokenInterceptor, so calls made while no
                // token is stored carry no Authorization header.
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * 获取报警信息列表
     * @param snCode Sn码
     */
    @GET("get_warn_list")
    suspend fun getWarnList(
        @Query("id") id: String,
        @Query("sn_code") snCode: String? = null
    ): APIResponse<List<WarnItemEntity>>

    /**
     * 获取设备功率随时间变化的数据
     */
    @GET("get_power_stat_new")
    suspend fun getPowerStatNew(): APIResponse<PowerStatNewEntity>


    /**
     * 获取订单列表（分页，默认每页10条）
     */
    @GET("get_order_list")
    suspend fun getOrderList(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("super_fiter_type") superFilterType: Int = superFilterEntity.super_filter_type,
        @Query("super_fiter_id") superFilterId: String = superFilterEntity.super_filter_id,
        @Query("limit") limit: Int = 10,
        @Query("order_type") orderType: String? = null
    ): APIResponse<PowerListEntity>

    /**
     * 获取订单详情
     */
    @GET("get_order_info")
    suspend fun getOrderInfo(@Query("id") id: String): APIResponse<PowerInfoEntity>

    /**
     * app首页统计
     */
    @GET("get_home_stat")
    suspend fun getHomeStat(
        @Query("super_fiter_type") superFilterType: Int = superFilterEntity.super_filter_type,
        @Query("super_fiter_id") superFilterId: String = superFilterEntity.super_filter_id,
        @Query("order_type") orderType: String? = null

    ): APIResponse<HomeStatAllEntity>

}
