package com.valdazo.longhuangf

import android.os.Looper
import backend.Backend
import backend.str
import com.chooongg.http.HttpFactory
import com.chooongg.http.ext.gson
import com.valdazo.longhuangf.model.LoginEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

/**
 * Shared test helpers: the backend stand-in, a logged-in account, the main looper.
 */
object TestSupport {

    /** Starts the backend stand-in once and points the app at it (api.host); returns its port */
    fun startBackend(): Int = Backend.start().also {
        System.setProperty(HttpFactory.HOST_PROPERTY, "http://127.0.0.1:$it")
    }

    /**
     * Logs in as the first seeded user of [identity] ("user", "agent", "system"), or the one
     * whose username is [username]: the server issues a token and the account is stored as
     * LoginActivity.saveLoginData stores it.
     */
    fun login(identity: String = "user", username: String? = null): LoginEntity {
        startBackend()
        val user = Backend.users().first {
            it.str("identity") == identity && (username == null || it.str("username") == username)
        }
        val json = user.deepCopy().apply { addProperty("token", Backend.issueToken(user)) }
        val entity = gson.fromJson(json, LoginEntity::class.java)
        MMKVAccount.Token.set(entity.token)
        MMKVAccount.Id.set(entity.id)
        MMKVAccount.Phone.set(entity.phone)
        MMKVAccount.AgentId.set(entity.agent_id)
        MMKVAccount.UserName.set(entity.username)
        MMKVAccount.RealName.set(entity.full_name)
        MMKVAccount.Identity.set(entity.identity)
        MMKVAccount.Maintain.set(entity.maintain)
        MMKVAccount.SuperAccount.set(entity.super_account)
        MMKVAccount.UserCheckShow.set(entity.check_show)
        MMKVAccount.IsOperation.set(entity.is_operation)
        MMKVAccount.IsOperationFormal.set(entity.is_operation_formal)
        MMKVAccount.FaDaDaStatus.set(entity.customers_info?.fadada_status)
        MMKVAccount.ContractNum.set(entity.contract_num)
        MMKVAccount.SignContract.set(entity.sign_contract)
        return entity
    }

    /**
     * Sends the request that [send] starts to a server that holds it, then points the app at the
     * backend again. The returned function lets that server answer [envelope] and runs the looper.
     */
    fun holdRequest(envelope: String, send: () -> Unit): () -> Unit {
        val arrived = CountDownLatch(1)
        val release = CountDownLatch(1)
        val answered = CountDownLatch(1)
        val held = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        held.createContext("/") { exchange ->
            arrived.countDown()
            release.await()
            runCatching { exchange.sendResponseHeaders(200, 0); exchange.responseBody.use { it.write(envelope.toByteArray()) } }
            answered.countDown()
        }
        held.start()
        val host = System.getProperty(HttpFactory.HOST_PROPERTY)
        System.setProperty(HttpFactory.HOST_PROPERTY, "http://127.0.0.1:${held.address.port}")
        send()
        idleUntil { arrived.count == 0L }
        System.setProperty(HttpFactory.HOST_PROPERTY, host)
        return {
            release.countDown()
            answered.await()
            Thread.sleep(300)
            idle()
            held.stop(0)
        }
    }

    /** Runs the main looper's due tasks */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] (requests answer on other threads), failing after [timeoutMs] */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        idle()
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
            Thread.sleep(10)
            idle()
        }
    }
}
