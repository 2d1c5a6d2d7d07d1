// Backend stand-in routes (see Backend.kt): the login screen's agreement texts and system settings.
package backend

val accountRoutes: Routes.() -> Unit = {
    route("index/get_protocol", auth = false) {
        val type = need("type")
        Backend.db["protocols"].objects().firstOrNull { it.str("type") == type } ?: fail("协议不存在")
    }
    route("index/get_system_setting", auth = false) {
        Backend.db["system_setting"]
    }
}
