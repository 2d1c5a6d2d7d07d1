// Backend stand-in routes (see Backend.kt): the area cascade the form's address picker reads.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

val formRoutes: Routes.() -> Unit = {
    // The areas directly below area_code ("0": the provinces)
    route("cnarea/get_info") {
        val parent = need("area_code")
        JsonObject().apply {
            add("data", JsonArray().apply {
                Backend.db["cn_area"].objects().filter { it.str("parent_code") == parent }.forEach { add(it) }
            })
            addProperty("status", "1")
        }
    }
}
