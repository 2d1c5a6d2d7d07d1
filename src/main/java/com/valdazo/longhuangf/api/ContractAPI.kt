/*
 * Declares the contract endpoints used around an order. They list contracts, read and save the
 * profit-sharing bank details, sign, and upload the confirmation letter and the contract. The
 * customer contract list is paged at ten rows by default. getContractList needs product, agent,
 * area and year, and sends order_id "0" unless one is given. saveProfitBank posts a JsonObject,
 * which the Retrofit converter writes as the body. The two uploads take a caller-built
 * RequestBody, so the caller sets their encoding and parts.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.google.gson.JsonObject
import com.valdazo.longhuangf.model.ContractListItemEntity
import com.valdazo.longhuangf.model.CustomersContractEntity
import com.valdazo.longhuangf.model.ProfitBankEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.example/api/system/contract/")
interface ContractAPI {
    companion object {
        val service by lazy { createService<ContractAPI>() }
    }

    /**
     * 客户合同列表
     */
    @GET("get_customers_contract_list")
    suspend fun getCustomersContractList(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ): APIResponse<CustomersContractEntity>

    /**
     * 获取合同列表
     */
    @GET("get_contract_list")
    suspend fun getContractList(
        @Query("product_id") productId: String,
        @Query("agent_id") agentId: String,
        @Query("area_id") areaId: String,
        @Query("year") year: String,
        @Query("order_id") orderId: String = "0"
    ): APIResponse<List<ContractListItemEntity>>

    /**
     * 获取分利银行信息
     */
    @GET("get_profit_bank_info")
    suspend fun getProfitBankInfo(@Query("order_id") orderId: String): APIResponse<ProfitBankEntity>

    /**
     * 保存分利银行信息
     */
    @POST("save_profit_bank")
    suspend fun saveProfitBank(@Body json: JsonObject): APIResponse<Any>

    /**
     * 签署合同
     */
    @GET("sign_contract")
    suspend fun signContract(@Query("order_id") orderId: String): APIResponse<String>

    /**
     * 上传确认函
     */
    @POST("uplode_confirm_case")
    suspend fun uploadConfirmCase(@Body body: RequestBody): APIResponse<Any>

    /**
     * 上传合同
     */
    @POST("uplode_contract")
    suspend fun uploadContract(
        @Body body: RequestBody
    ): APIResponse<Any>
}
