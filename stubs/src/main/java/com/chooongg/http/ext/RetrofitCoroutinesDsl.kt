// Stand-in for com.chooongg.http (the app's HTTP framework, not served by any registry).
package com.chooongg.http.ext

import com.chooongg.http.ResponseData
import com.chooongg.http.exception.HttpException
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.EOFException
import java.io.IOException

/**
 * Starts a request described by [block] in this scope: onStart, then the api call; a success
 * envelope goes to onSuccess (with its data, or EMPTY to onFailed when there is none) and then
 * onSuccessMessage; an error envelope, a failed call or an exception thrown in onSuccess goes to
 * onFailed; onEnd gets whether it succeeded. Cancelling the Job cancels the whole chain.
 */
fun <RESPONSE : ResponseData<DATA>, DATA> CoroutineScope.launchRequest(
    block: RetrofitCoroutinesDsl<RESPONSE, DATA>.() -> Unit
): Job {
    val dsl = RetrofitCoroutinesDsl<RESPONSE, DATA>().apply(block)
    return launch { dsl.execute() }
}

/** The one type-argument form: `launchRequest<Any> { … }` */
@JvmName("launchRequestData")
fun <DATA> CoroutineScope.launchRequest(
    block: RetrofitCoroutinesDsl<ResponseData<DATA>, DATA>.() -> Unit
): Job = launchRequest<ResponseData<DATA>, DATA>(block)

class RetrofitCoroutinesDsl<RESPONSE : ResponseData<DATA>, DATA> {

    private var api: (suspend () -> RESPONSE)? = null
    private var onStart: (suspend () -> Unit)? = null
    private var onSuccess: (suspend (DATA) -> Unit)? = null
    private var onSuccessMessage: (suspend (String?) -> Unit)? = null
    private var onFailed: (suspend (HttpException) -> Unit)? = null
    private var onEnd: (suspend (Boolean) -> Unit)? = null

    fun api(block: suspend () -> RESPONSE) {
        api = block
    }

    fun onStart(block: suspend () -> Unit) {
        onStart = block
    }

    fun onSuccess(block: suspend (DATA) -> Unit) {
        onSuccess = block
    }

    fun onSuccessMessage(block: suspend (String?) -> Unit) {
        onSuccessMessage = block
    }

    fun onFailed(block: suspend (HttpException) -> Unit) {
        onFailed = block
    }

    fun onEnd(block: suspend (Boolean) -> Unit) {
        onEnd = block
    }

    internal suspend fun execute() {
        val success = try {
            onStart?.invoke()
            val response = try {
                api!!.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                throw toHttpException(e)
            }
            if (!response.isSuccess()) throw HttpException(HttpException.Type.SERVER, response.msg)
            onSuccess?.invoke(response.data ?: throw HttpException(HttpException.Type.EMPTY))
            onSuccessMessage?.invoke(response.msg)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onFailed?.invoke(e as? HttpException ?: HttpException(e))
            false
        }
        onEnd?.invoke(success)
    }

    private fun toHttpException(e: Throwable) = when (e) {
        is HttpException -> e
        // an empty body: Gson reaches the end of input, or Retrofit gets no body for a non-null type
        is EOFException, is KotlinNullPointerException ->
            HttpException(HttpException.Type.EMPTY, cause = e)
        is IOException -> HttpException(HttpException.Type.NETWORK, cause = e)
        is retrofit2.HttpException -> HttpException(HttpException.Type.HTTP, cause = e)
        is JsonParseException -> HttpException(HttpException.Type.PARSE, cause = e)
        else -> HttpException(e)
    }
}
