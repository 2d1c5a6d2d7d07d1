package com.valdazo.longhuangf

import android.os.Looper
import backend.Backend
import backend.str
import com.chooongg.http.HttpFactory
import com.chooongg.http.ext.gson
import com.valdazo.longhuangf.model.LoginEntity
import com.valdazo.longhuangf.model.MMKVAccount
import org.robolectric.Shadows.shadowOf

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
