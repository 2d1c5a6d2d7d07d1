/*
 * Rewrites each outgoing request's headers so the server receives the device OS and model, the app
 * version, and the bearer token and identity when they are stored.
 */
package com.valdazo.longhuangf.api

import android.os.Build
import com.valdazo.longhuangf.BuildConfig
import com.valdazo.longhuangf.model.MMKVAccount
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为请求设置设备、版本、身份及登录令牌等请求头
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        // Each header is removed before it is added, so it appears exactly once and replaces any
        // value the caller set. Authorization and identity are always removed, whether or not they
        // are added back below.
        val requestBuilder = oldRequest.newBuilder()
            .removeHeader("system-os")
            .removeHeader("system-os-version")
            .removeHeader("system-brand")
            .removeHeader("system-model")
            .removeHeader("app-version-name")
            .removeHeader("app-version-code")
            .removeHeader("Authorization")
            .removeHeader("identity")
            .addHeader("system-os", "android")
            .addHeader("system-os-version", Build.VERSION.SDK_INT.toString())
            .addHeader("system-brand", Build.BRAND)
            .addHeader("system-model", Build.MODEL)
            .addHeader("app-version-name", BuildConfig.VERSION_NAME)
            .addHeader("app-version-code", BuildConfig.VERSION_CODE.toString())
        val token = MMKVAccount.Token.get()
        if (token != null) {
            // A stored token abc becomes the header value Bearer abc; with no stored token, the
            // request goes out without Authorization.
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }
        val identity = MMKVAccount.Identity.get()
        if (identity != null) {
            requestBuilder.addHeader("identity", identity)
        }
        // The rewritten request continues down the chain, and its response is returned unchanged.
        return chain.proceed(requestBuilder.build())
    }
}
