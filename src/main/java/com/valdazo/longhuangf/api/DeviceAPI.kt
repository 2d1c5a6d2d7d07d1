/*
 * Declares start and stop commands for a single device by id and for a space by space_id, each
 * sent as a form-encoded POST. A GET returns a device's URL data. All calls share one lazily built
 * service.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.DeviceUrlEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.example/api/system/device/")
interface DeviceAPI {
    companion object {
        val service by lazy { createService<DeviceAPI>() }
    }

    @POST("start_device")
    @FormUrlEncoded
    suspend fun startDevice(@Field("id") id: String): APIResponse<Any>

    @POST("stop_device")
    @FormUrlEncoded
    suspend fun stopDevice(@Field("id") id: String): APIResponse<Any>

    /**
     * The Kotlin parameter is named id, but it is sent as the form field space_id.
     */
    @POST("start_space_device")
    @FormUrlEncoded
    suspend fun startSpaceDevice(@Field("space_id") id: String): APIResponse<Any>

    @POST("stop_space_device")
    @FormUrlEncoded
    suspend fun stopSpaceDevice(@Field("space_id") id: String): APIResponse<Any>

    @GET("get_device_url")
    suspend fun getDeviceUrl(
        @Query("id") id: String
    ): APIResponse<DeviceUrlEntity>
}
