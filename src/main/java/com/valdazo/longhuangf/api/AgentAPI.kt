/*
 * Declares read-only GET endpoints for the agent list, the collecting companies of one order and
 * the data groups, each wrapped in APIResponse. The service is created lazily on first access and
 * reused by every caller, so it is configured only that one time. getCompanyList is keyed by
 * order_id and returns a mutable ArrayList.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.AgentItemEntity
import com.valdazo.longhuangf.model.CompanyListItemEntity
import com.valdazo.longhuangf.model.DataGroupEntity
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.example/api/system/agent/")
interface AgentAPI {
    companion object {
        val service by lazy { createService<AgentAPI>() }
    }

    /**
     * 经销商列表
     */
    @GET("get_agent_list_super")
    suspend fun getAgentListSuper(): APIResponse<List<AgentItemEntity>>

    /**
     * 收款公司 :根据订单编号查询公司列表
     */
    @GET("company_list")
    suspend fun getCompanyList(@Query("order_id") orderId: String): APIResponse<ArrayList<CompanyListItemEntity>>

    /**
     * 获取数据分组
     */
    @GET("get_data_group")
    suspend fun getDataGroup(): APIResponse<List<DataGroupEntity>>
}
