/*
 * Declares the statistic calls behind the app home screen: entry items, data groups, the salesman
 * and agent rosters, homepage data and the logged-in user's data. appHomepage is form-encoded and,
 * like the sn_info calls, fills its super filter fields from superFilterEntity at call time unless
 * the caller passes them. A null order_type field is omitted from the form. appAgentGroups sends a
 * required data_id, while appSalesmanGroups and appUserdataNew post with no parameters.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.AgentGroupEntity
import com.valdazo.longhuangf.model.AppHomepageEntity
import com.valdazo.longhuangf.model.HomeDataGroupEntity
import com.valdazo.longhuangf.model.HomeIndexEnterEntity
import com.valdazo.longhuangf.model.HomeUserDataEntity
import com.valdazo.longhuangf.model.SalesmanGroupsEntity
import com.valdazo.longhuangf.superFilterEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

@BaseUrl("https://hf-service.example/api/system/statistic/")
interface StatisticAPI {
    companion object {
        /**
         * Lazily created once and shared by all six statistic calls.
         */
        val service: StatisticAPI by lazy {
            HttpFactory.getAPI(StatisticAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                // Adds the device, version and login headers to every statistic request.
                interceptors.add(TokenInterceptor())
            }
        }
    }


    /**
     * 首页入口
     */
    @GET("app_index_enter")
    suspend fun appIndexEnter(): APIResponse<List<HomeIndexEnterEntity>>


    /**
     * 数据组（所有）
     */
    @GET("app_data_groups")
    suspend fun appDataGroups(): APIResponse<List<HomeDataGroupEntity>>

    /**
     * 业务员花名册
     */
    @POST("app_salesman_groups")
    suspend fun appSalesmanGroups(): APIResponse<SalesmanGroupsEntity>

    /**
     * 代理商花名册
     */
    @FormUrlEncoded
    @POST("app_agent_groups")
    suspend fun appAgentGroups(@Field("data_id") dataId: String): APIResponse<AgentGroupEntity>

    /**
     * app首页数据
     * @return AppHomepageEntity
     */
    @FormUrlEncoded
    @POST("app_homepage")
    suspend fun appHomepage(
        @Field("super_fiter_type") superFilterType: Int = superFilterEntity.super_filter_type,
        @Field("super_fiter_id") superFilterId: String = superFilterEntity.super_filter_id,
        @Field("order_type") orderType: String? = null
    ): APIResponse<AppHomepageEntity>

    /**
     * 登录用户详细数据
     * @return HomeUserDataEntity
     */
    @POST("app_userdata_new")
    suspend fun appUserdataNew(): APIResponse<HomeUserDataEntity>


}
