package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory

/**
 * 创建接口服务，带设备、身份及令牌请求头
 */
inline fun <reified T : Any> api(): T =
    HttpFactory.getAPI(T::class) { interceptors.add(TokenInterceptor()) }

/**
 * 创建接口服务，同 [api]
 */
inline fun <reified T : Any> createService(): T = api<T>()
