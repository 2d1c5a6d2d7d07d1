// Stand-in for com.chooongg.http (the app's HTTP framework, not served by any registry).
package com.chooongg.http.exception

/**
 * A failed request, by [type], with a message for the user.
 */
class HttpException(
    val type: Type,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message ?: type.message, cause) {

    constructor(cause: Throwable) : this(Type.UNKNOWN, cause.message, cause)

    enum class Type(val message: String) {
        /** No connection, refused or timed out */
        NETWORK("网络连接失败"),
        /** A success without the data that was asked for */
        EMPTY("暂无数据"),
        /** An HTTP status other than 2xx */
        HTTP("服务器异常"),
        /** A body that could not be parsed */
        PARSE("数据解析失败"),
        /** An error envelope from the server; the message is the server's */
        SERVER("请求失败"),
        UNKNOWN("未知错误")
    }
}
