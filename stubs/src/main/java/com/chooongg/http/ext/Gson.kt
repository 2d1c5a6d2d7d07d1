// Stand-in for com.chooongg.http (the app's HTTP framework, not served by any registry).
package com.chooongg.http.ext

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The Gson that the services and the app share */
val gson = Gson()

/** A JSON request body */
fun JsonObject.toRequestBody(): RequestBody =
    toString().toRequestBody("application/json; charset=utf-8".toMediaType())
