/*
 * Tests the request pipeline the screens use: launchRequest with api, onSuccess, onFailed and
 * onEnd. It also tests the token interceptor, the base URLs of the service interfaces and the
 * login endpoint of the local Backend. request launches on MainScope and records the onFailed
 * exception in failure and the onEnd argument in ended. It runs the main looper until the job
 * completes, so a test can read these fields right after the call. A success leaves failure
 * unchanged, so the tests reset it to null by hand between calls.
 */
package com.valdazo.longhuangf.api

import backend.Backend
import com.chooongg.http.HttpFactory
import com.chooongg.http.ResponseData
import com.chooongg.http.annotation.BaseUrl
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.model.LoginEntity
import com.valdazo.longhuangf.model.MMKVAccount
import kotlinx.coroutines.MainScope
import okhttp3.Interceptor
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private var failure: HttpException? = null
    /**
     * The value passed to onEnd: true after a success and false after a failure, as the asserts
     * show.
     */
    private var ended: Boolean? = null

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        MMKVAccount.clear()
    }

    /** Runs a request as the app does, recording its failure and end */
    private fun <R : ResponseData<D>, D> request(block: RetrofitCoroutinesDsl<R, D>.() -> Unit) {
        val job = MainScope().launchRequest<R, D> {
            block()
            onFailed { failure = it }
            onEnd { ended = it }
        }
        // Responses arrive on other threads, so the looper runs until the job completes.
        TestSupport.idleUntil { job.isCompleted }
    }

    @Test
    fun requestReachesOnSuccessWithTheParsedEntity() {
        TestSupport.login("system")
        var names: List<String?>? = null
        var count: Int? = null
        request { api { IndexAPI.service.getConfigNew("general") }; onSuccess { list -> names = list.map { it.name } } }
        assertEquals(listOf("中建总包", "中电建总包", "自营"), names)
        assertEquals(true, ended)
        request { api { MessageAPI.service.getNotify(10) }; onSuccess { count = it } }
        assertEquals(2, count)
    }

    @Test
    fun failuresReachOnFailedWithTheirType() {
        // an error envelope: the server's message
        request { api { IndexAPI.service.sms("13999999999", "user", true) }; onSuccessMessage { } }
        // An error envelope becomes a SERVER failure carrying the server's message, and onEnd
        // receives false.
        assertEquals(HttpException.Type.SERVER, failure?.type)
        assertEquals("该手机号未注册", failure?.message)
        assertEquals(false, ended)
        // a success without data, where data is expected
        failure = null
        request { api { IndexAPI.service.sms("13800000001", "user", true) }; onSuccess { } }
        // onSuccess expects data, so a success envelope without data fails with type EMPTY.
        assertEquals(HttpException.Type.EMPTY, failure?.type)
        // an exception thrown in onSuccess
        failure = null
        TestSupport.login("system")
        request { api { MessageAPI.service.getNotify(10) }; onSuccess { error("bad count $it") } }
        // An exception thrown inside onSuccess reaches onFailed with its message, and onEnd again
        // gets false.
        assertEquals("bad count 2", failure?.message)
        assertEquals(false, ended)
        val host = System.getProperty(HttpFactory.HOST_PROPERTY)
        // a server that answers with no body at all
        val silent = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends the headers with no body, which the pipeline reports as EMPTY.
        silent.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        silent.start()
        System.setProperty(HttpFactory.HOST_PROPERTY, "http://127.0.0.1:${silent.address.port}")
        try {
            failure = null
            request { api { MessageAPI.service.getNotify(10) }; onSuccess { } }
            assertEquals(HttpException.Type.EMPTY, failure?.type)
            // nothing listening on the port
            silent.stop(0)
            failure = null
            request { api { MessageAPI.service.getNotify(10) }; onSuccess { } }
            // Once the server is stopped the connection fails, which is reported as NETWORK.
            assertEquals(HttpException.Type.NETWORK, failure?.type)
        } finally {
            // The original host is restored even when an assertion fails, so later tests still
            // reach the backend.
            System.setProperty(HttpFactory.HOST_PROPERTY, host)
        }
    }

    @Test
    fun tokenInterceptorSendsTokenAndIdentityOnce() {
        var sent: Request? = null
        // This service adds TokenInterceptor, plus a network interceptor that records the final
        // request with its headers.
        val service = HttpFactory.getAPI(IndexAPI::class) {
            interceptors.add(TokenInterceptor())
            networkInterceptors.add(Interceptor { sent = it.request(); it.proceed(it.request()) })
        }
        request { api { service.getConfigNew("general") }; onSuccess { } }
        // setUp cleared the account, so the request goes out without an identity header and the
        // server answers with its login-required message.
        assertEquals("请先登录", failure?.message)
        assertTrue(sent!!.headers("identity").isEmpty())
        val login = TestSupport.login("agent")
        failure = null
        request { api { service.getConfigNew("general") }; onSuccess { } }
        assertNull(failure)
        // headers() returns every value for a name, so a one-item list shows the header was sent
        // exactly once.
        assertEquals(listOf("Bearer ${login.token}"), sent!!.headers("Authorization"))
        assertEquals(listOf("agent"), sent!!.headers("identity"))
    }

    @Test
    fun everyServiceAsksForHttps() {
        // Reads class files from the build output folder. mapNotNull drops any class without a
        // BaseUrl annotation.
        val services = File("target/classes/com/valdazo/longhuangf/api").list()!!
            .mapNotNull { Class.forName("com.valdazo.longhuangf.api.${it.removeSuffix(".class")}").getAnnotation(BaseUrl::class.java) }
        // The size check stops an empty or wrong folder from passing without testing anything.
        assertTrue(services.size > 20)
        assertEquals(emptyList<String>(), services.map { it.value }.filterNot { it.startsWith("https://") })
    }

    @Test
    fun loginChecksThePasswordAndReturnsAToken() {
        var entity: LoginEntity? = null
        request { api { IndexAPI.service.login("zhangsan", "", "wrong", "user", "user") }; onSuccess { entity = it } }
        assertEquals("账号或密码错误", failure?.message)
        assertNull(entity)
        failure = null
        request { api { IndexAPI.service.login("13800000001", "", "123456", "user", "user") }; onSuccess { entity = it } }
        assertNull(failure)
        // The first seeded user matches this phone and password, and the issued token maps to that
        // same user object.
        assertEquals("1", entity?.id)
        assertSame(Backend.users()[0], Backend.tokens[entity?.token])
        // by SMS code: only the code the server issued
        failure = null
        entity = null
        request { api { IndexAPI.service.sms("13900000001", "agent", true) }; onSuccessMessage { } }
        // Any code other than the one issued is refused.
        request { api { IndexAPI.service.login("13900000001", "000000x", "", "sms", "agent") }; onSuccess { entity = it } }
        assertEquals("验证码错误", failure?.message)
        val code = Backend.smsCodes["13900000001"]!!
        failure = null
        request { api { IndexAPI.service.login("13900000001", code, "", "sms", "agent") }; onSuccess { entity = it } }
        assertEquals("agent01", entity?.username)
    }
}
