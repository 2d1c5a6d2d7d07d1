// Backend server stand-in (test source root): the app's server can't be had, so this small HTTP
// server on 127.0.0.1 answers the endpoints that the app's jobs call, keeping state in memory,
// seeded from stubs/backend/seed.json.
//
// Envelope: {"code": Int, "msg": String, "data": ...}. SUCCESS_CODE (200) is the one success code
// (com.chooongg.http.ResponseData.SUCCESS_CODE); an error is ERROR_CODE (0), or AUTH_CODE (401)
// when a route that needs login gets no valid "Authorization: Bearer <token>" header.
// A request to <any host>/api/system/<module>/<method> is routed by "<module>/<method>".
//
// HOW AN AREA ADDS ITS ENDPOINTS
//  1. Write stubs/backend/backend/<Area>Routes.kt:
//         package backend
//         val orderRoutes: Routes.() -> Unit = {
//             route("order/get_info") {
//                 val id = need("order_id")
//                 Backend.db["orders"].objects().firstOrNull { it.str("id") == id } ?: fail("订单不存在")
//             }
//             route("index/get_protocol", auth = false) { ... }   // no login needed
//         }
//  2. Add `orderRoutes` to ROUTE_INSTALLERS below (one line, keep both sides on a merge).
//  3. Seed data: a top-level key of your own in seed.json, read as Backend.db["key"] (a Gson
//     JsonElement; change it in place to keep state).
// In a handler (receiver Call): param(name) reads a query, form or JSON-body value, need(name)
// the same or fails; body is the JSON body (or null); user is the logged-in user (a JsonObject of
// seed.json "users"). Return the data (anything Gson serialises, JsonElement included) for
// "成功", or reply(data, msg); fail(msg) answers an error envelope with that message.
// Helpers: JsonElement?.objects() (a JSON array's objects), JsonObject.str(name).
// A multipart body's files are in parts (name -> Part: filename, bytes), its fields are params.
// Tests: Backend.start() returns the port (TestSupport does this and sets api.host);
// Backend.reset() reloads the seed; Backend.requested lists the addresses asked for.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors

val ROUTE_INSTALLERS: List<Routes.() -> Unit> = listOf(
    indexRoutes,
    messageRoutes,
    orderRoutes,
    nodeRoutes,
    industryRoutes,
    formRoutes,
    materialRoutes,
    designRoutes,
    mainRoutes,
    accountRoutes,
    uploadRoutes,
)

typealias Handler = Call.() -> Any?

class Routes {
    internal val handlers = HashMap<String, Pair<Boolean, Handler>>()

    /** [auth]: the route needs a logged-in user */
    fun route(path: String, auth: Boolean = true, handler: Handler) {
        handlers[path] = auth to handler
    }
}

class Reply(val data: Any?, val msg: String)

class ApiError(message: String, val code: Int) : RuntimeException(message)

fun reply(data: Any?, msg: String) = Reply(data, msg)

fun fail(msg: String, code: Int = Backend.ERROR_CODE): Nothing = throw ApiError(msg, code)

/** One file of a multipart body: its file name and bytes */
class Part(val filename: String, val bytes: ByteArray)

/** One request: its parameters, JSON body and user */
class Call(private val params: Map<String, String>, val body: JsonObject?, private val login: JsonObject?) {
    /** The files of a multipart body, by part name (its plain fields are parameters) */
    var parts: Map<String, Part> = emptyMap()

    val user: JsonObject get() = login ?: fail("请先登录", Backend.AUTH_CODE)

    fun param(name: String): String? = params[name] ?: body?.get(name)
        ?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun need(name: String): String = param(name)?.takeIf { it.isNotEmpty() } ?: fail("缺少参数 $name")
}

/** The objects of a JSON array, e.g. Backend.db["users"].objects() */
fun JsonElement?.objects(): List<JsonObject> =
    (this as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()

/** A string field, or null when absent or JSON null */
fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

object Backend {
    const val SUCCESS_CODE = 200
    const val ERROR_CODE = 0
    const val AUTH_CODE = 401

    private val gson = Gson()
    private val routes = Routes().apply { ROUTE_INSTALLERS.forEach { it() } }
    private var server: HttpServer? = null

    /** The state: seed.json as loaded, changed in place by the routes */
    lateinit var db: JsonObject
        private set
    /** token -> user */
    val tokens = HashMap<String, JsonObject>()
    /** phone -> last SMS code issued */
    val smsCodes = HashMap<String, String>()
    /** Files served as they are: path after /api/system/ -> text (e.g. an exported BOM) */
    val files = HashMap<String, String>()
    /** Uploaded files served as they are: path after /api/system/ -> bytes */
    val uploads = HashMap<String, ByteArray>()
    /** The address (path and query) of each request, as an access log records it */
    val requested: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** Starts the server once, on a free port of 127.0.0.1, and returns the port */
    @Synchronized
    fun start(): Int {
        server?.let { return it.address.port }
        reset()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return http.address.port
    }

    @Synchronized
    fun reset() {
        db = File(System.getProperty("backend.seed", "stubs/backend/seed.json"))
            .reader(Charsets.UTF_8).use { gson.fromJson(it, JsonObject::class.java) }
        tokens.clear()
        smsCodes.clear()
        files.clear()
        uploads.clear()
        requested.clear()
    }

    fun users() = db["users"].objects()

    /** Logs [user] in: a new token that later requests carry */
    @Synchronized
    fun issueToken(user: JsonObject): String =
        UUID.randomUUID().toString().also { tokens[it] = user }

    private fun handle(exchange: HttpExchange) {
        requested.add(exchange.requestURI.toString())
        val path = exchange.requestURI.path.substringAfter("/api/system/").trim('/')
        files[path]?.let { return send(exchange, 200, it) }
        uploads[path]?.let { return send(exchange, 200, it) }
        val (auth, handler) = routes.handlers[path] ?: return send(exchange, 404, "no route $path")
        val raw = exchange.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val params = decode(exchange.requestURI.rawQuery).toMutableMap()
        val type = exchange.requestHeaders.getFirst("Content-Type")
        val isJson = type?.contains("json") == true
        val parts = if (type?.startsWith("multipart/") == true) multipart(raw, type, params) else null
        if (!isJson && parts == null) params.putAll(decode(text))
        val envelope = JsonObject()
        try {
            val result = synchronized(this) {
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val call = Call(params, if (isJson) gson.fromJson(text, JsonObject::class.java) else null, tokens[token])
                parts?.let { call.parts = it }
                if (auth) call.user
                handler(call)
            }
            envelope.addProperty("code", SUCCESS_CODE)
            envelope.addProperty("msg", (result as? Reply)?.msg ?: "成功")
            envelope.add("data", gson.toJsonTree(if (result is Reply) result.data else result))
        } catch (e: ApiError) {
            envelope.addProperty("code", e.code)
            envelope.addProperty("msg", e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            return send(exchange, 500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        send(exchange, 200, envelope.toString())
    }

    private fun send(exchange: HttpExchange, status: Int, text: String) = send(exchange, status, text.toByteArray(Charsets.UTF_8))

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The file parts of a multipart body; its plain fields go to [params] */
    private fun multipart(raw: ByteArray, type: String, params: MutableMap<String, String>): Map<String, Part> {
        val boundary = "--" + type.substringAfter("boundary=").substringBefore(';').trim('"')
        val parts = HashMap<String, Part>()
        // ISO-8859-1 maps each byte to one char, so a part's bytes come back unchanged
        String(raw, Charsets.ISO_8859_1).split(boundary).drop(1).dropLast(1).forEach { part ->
            val head = part.substringBefore("\r\n\r\n")
            val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                ?.toByteArray(Charsets.ISO_8859_1)?.toString(Charsets.UTF_8)
            if (filename == null) params[name] = bytes.toString(Charsets.UTF_8) else parts[name] = Part(filename, bytes)
        }
        return parts
    }

    private fun decode(query: String?): Map<String, String> =
        query?.split('&')?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to
                URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()
}
