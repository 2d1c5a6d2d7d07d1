// Stand-in for com.chooongg.http (the app's HTTP framework, not served by any registry).
package com.chooongg.http.annotation

/**
 * Base URL of a Retrofit interface, read by [com.chooongg.http.HttpFactory].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(val value: String)
