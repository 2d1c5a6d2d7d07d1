// Stand-in for com.chooongg.http (the app's HTTP framework, not served by any registry).
package com.chooongg.http

import com.chooongg.http.annotation.BaseUrl
import com.chooongg.http.ext.gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass

/**
 * Builds Retrofit services (Gson over OkHttp) from their [BaseUrl].
 *
 * When the system property `api.host` is set (e.g. `http://127.0.0.1:8080`), every request goes
 * to that scheme, host and port instead of the @BaseUrl one; the path stays. It is read per
 * request, so it may change while services are alive.
 */
object HttpFactory {

    const val HOST_PROPERTY = "api.host"

    class Config {
        val interceptors = mutableListOf<Interceptor>()
        val networkInterceptors = mutableListOf<Interceptor>()
    }

    fun <T : Any> getAPI(clazz: KClass<T>, block: Config.() -> Unit = {}): T {
        val config = Config().apply(block)
        val baseUrl = clazz.java.getAnnotation(BaseUrl::class.java)?.value
            ?: throw IllegalArgumentException("${clazz.java.name} has no @BaseUrl")
        val client = OkHttpClient.Builder().apply {
            addInterceptor(hostInterceptor)
            config.interceptors.forEach { addInterceptor(it) }
            config.networkInterceptors.forEach { addNetworkInterceptor(it) }
        }.build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(clazz.java)
    }

    /** A plain client under the same host rule (e.g. for file uploads) */
    fun client(): OkHttpClient = OkHttpClient.Builder().addInterceptor(hostInterceptor).build()

    private val hostInterceptor = Interceptor { chain ->
        val host = System.getProperty(HOST_PROPERTY)
        if (host.isNullOrEmpty()) return@Interceptor chain.proceed(chain.request())
        val target = host.toHttpUrl()
        val url = chain.request().url.newBuilder()
            .scheme(target.scheme).host(target.host).port(target.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
