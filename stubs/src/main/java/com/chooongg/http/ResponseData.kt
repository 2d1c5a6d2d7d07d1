// Stand-in for com.chooongg.http (the app's HTTP framework, not served by any registry).
package com.chooongg.http

/**
 * The server's envelope: `{"code": Int, "msg": String, "data": T}`. [SUCCESS_CODE] is the one
 * success code; any other code is an error whose message is [msg].
 */
open class ResponseData<out T>(
    val code: Int? = null,
    val msg: String? = null,
    val data: T? = null
) {
    open fun isSuccess() = code == SUCCESS_CODE

    companion object {
        const val SUCCESS_CODE = 200
    }
}
