/*
 * Declares an empty Retrofit interface under a system base URL; its companion lazily creates one
 * shared client with a TokenInterceptor attached.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl

/**
 * 文件下载API
 */
@BaseUrl("https://api.backend.example/api/system/")
interface DownloadAPI {

    companion object {
        val service: OrderAPI by lazy {
            HttpFactory.getAPI(OrderAPI::class) {
                interceptors.add(TokenInterceptor())
            }
        }
    }

}
