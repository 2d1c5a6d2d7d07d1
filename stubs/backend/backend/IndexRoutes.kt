// Backend stand-in routes (see Backend.kt): login, SMS codes, password reset, config lists.
package backend

import com.google.gson.JsonArray
import kotlin.random.Random

val indexRoutes: Routes.() -> Unit = {
    route("index/login", auth = false) {
        val account = need("username")
        val user = findUser(need("identity"), account) ?: fail("账号不存在")
        when (need("login_type")) {
            "user" -> if (user.str("password") != param("password")) fail("账号或密码错误")
            "sms" -> if (Backend.smsCodes[account] == null || Backend.smsCodes[account] != param("code")) fail("验证码错误")
            else -> fail("不支持的登录方式")
        }
        user.deepCopy().apply {
            remove("password")
            addProperty("token", Backend.issueToken(user))
        }
    }
    route("index/sms", auth = false) {
        val phone = need("phone")
        if (param("is_exist") == "true" && findUser(need("identity"), phone) == null) fail("该手机号未注册")
        Backend.smsCodes[phone] = Random.nextInt(100000, 1000000).toString()
        reply(null, "验证码已发送")
    }
    route("index/retrieve_password", auth = false) {
        val phone = need("phone")
        val user = findUser(need("identity"), phone) ?: fail("该手机号未注册")
        if (Backend.smsCodes[phone] != need("code")) fail("验证码错误")
        Backend.smsCodes.remove(phone)
        user.addProperty("password", need("password"))
        reply(null, "密码修改成功")
    }
    // Options by name; an option with a "type" is only listed for that type
    route("index/get_config_new") {
        val type = param("type")
        JsonArray().apply {
            Backend.db["configs"].asJsonObject[need("name")].objects()
                .filter { it.str("type").let { t -> t == null || t == type } }.forEach { add(it) }
        }
    }
}

/** The user of [identity] whose phone or username is [account] */
fun findUser(identity: String, account: String) = Backend.users().firstOrNull {
    it.str("identity") == identity && (it.str("phone") == account || it.str("username") == account)
}
