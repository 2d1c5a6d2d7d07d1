// Backend stand-in routes (see Backend.kt): message counts.
package backend

val messageRoutes: Routes.() -> Unit = {
    // The user's unread messages of a type
    route("message/get_notify") {
        val type = param("type")
        Backend.db["messages"].objects().count {
            it.str("user_id") == user.str("id") && it.str("unread") == "1" && (type == null || it.str("type") == type)
        }
    }
}
