/*
 * Declares the message calls: a GET list filtered by an optional unread flag, a form-encoded count
 * by optional type, a form-encoded status update and a bulk clear. Nullable arguments left null
 * are dropped from the query or form rather than sent empty.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.MessageEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * With only msgId and id given, updateMsgStatus posts field=unread and val=2, so changing any
 * other field or value needs both passed explicitly.
 */
@BaseUrl("https://service.example/api/system/message/")
interface MessageAPI : BaseAPI {
    companion object {
        val service: MessageAPI by lazy { api<MessageAPI>() }
    }

    /**
     * Summary 获取消息列表
     * params [unread]
     */
    @GET("get_message_list")
    suspend fun getMessageList(@Query(value = "unread") unread: Int? = null): APIResponse<MessageEntity>

    /**
     * Summary 获取消息数量
     */
    @FormUrlEncoded
    @POST("get_notify")
    suspend fun getNotify(
        @Field(value = "type")
        type: Int? = null
    ): APIResponse<Int>

    /**
     * Summary 读取信息
     * params [msgId] [id]
     */
    @FormUrlEncoded
    @POST("update_msg_status")
    suspend fun updateMsgStatus(
        @Field(value = "m_id") msgId: String,
        @Field(value = "id") id: String,
        @Field(value = "field") field: String = "unread",
        @Field(value = "val") value: String = "2"
    ): APIResponse<Any>

    /**
     * Summary 消息全部清空
     */
    @GET("clear_all_meg")
    suspend fun clearAllMessage(): APIResponse<Any>

}
