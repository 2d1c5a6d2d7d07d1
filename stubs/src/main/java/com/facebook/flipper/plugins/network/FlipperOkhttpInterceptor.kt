// Stand-in for Flipper's network plugin (com.facebook.flipper:flipper-network-plugin): passes
// every request through unchanged, since no Flipper client is connected to show it.
package com.facebook.flipper.plugins.network

import okhttp3.Interceptor
import okhttp3.Response

class FlipperOkhttpInterceptor(@Suppress("unused") private val plugin: NetworkFlipperPlugin) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
