/*
 * Fetches product information with a single parameterless GET against the product base URL, via a
 * lazily created, shared service.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.ProductIndexBean
import retrofit2.http.GET

@BaseUrl("https://service.example/api/system/product/")
interface ProductAPI {
    companion object {
        val service: ProductAPI by lazy { api<ProductAPI>() }
    }

    /**
     *  Summary 获取产品信息
     *
     */
    @GET("index")
    suspend fun index(): APIResponse<ProductIndexBean>



}
