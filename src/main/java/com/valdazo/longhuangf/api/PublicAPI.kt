/*
 * Declares two suspending POST calls against a fixed base URL. Callers reach them through one
 * lazily built service instance.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.PartnersListEntity
import retrofit2.http.POST

/**
 * 公共接口：各模块共用的列表
 */
@BaseUrl("https://service.example/api/system/")
interface PublicAPI {
    companion object {
        /**
         * Built by api() on first access, so every caller shares one instance and its token
         * interceptor.
         */
        val service: PublicAPI by lazy { api<PublicAPI>() }
    }

    /**
     * 获取全部合作伙伴（不分页）
     */
    @POST("partners/index")
    suspend fun getPartner(): APIResponse<PartnersListEntity>

    /**
     * 获取可选功率
     */
    @POST("order/get_optional_power")
    suspend fun getOptionalPower(): APIResponse<List<String>>
}
