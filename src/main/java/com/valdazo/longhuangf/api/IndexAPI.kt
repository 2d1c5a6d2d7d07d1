package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.valdazo.longhuangf.model.AgentUserEntity
import com.valdazo.longhuangf.model.LoginEntity
import com.valdazo.longhuangf.model.OrderConfigItemEntity
import com.valdazo.longhuangf.model.ProtocolEntity
import com.valdazo.longhuangf.model.RefreshTokenBean
import com.valdazo.longhuangf.model.SelfAgentEntity
import com.valdazo.longhuangf.model.SystemSettingEntity
import com.valdazo.longhuangf.model.VersionEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.backend.example/api/system/index/")
interface IndexAPI : BaseAPI {

    /**
     * app启动页
     * @return String
     */
    @POST("app_start_pic")
    suspend fun appStartPic(): APIResponse<String>

    /**
     * 获取配置
     * @param name String
     * @param type Int?
     * @return ArrayList<OrderConfigItemEntity>
     */
    @FormUrlEncoded
    @POST("get_config_new")
    suspend fun getConfigNew(
        @Field("name")
        name: String,
        @Field("type")
        type: Int? = null
    ): APIResponse<ArrayList<OrderConfigItemEntity>>

    /**
     * 获取协议
     * @param type Int
     * @return ProtocolEntity
     */
    @GET("get_protocol")
    suspend fun getProtocol(
        @Query("type")
        type: Int
    ): APIResponse<ProtocolEntity>

    /**
     * 获取下级列表
     * @return List<SelfAgentEntity>
     */
    @GET("getSelfAgentList")
    suspend fun getSelfAgentList(): APIResponse<List<SelfAgentEntity>>

    /**
     * 获取系统设置
     * @return SystemSettingEntity
     */
    @GET("get_system_setting")
    suspend fun getSystemSetting(): APIResponse<SystemSettingEntity>

    /**
     * 获取版本号
     * @return VersionEntity
     */
    @GET("get_version")
    suspend fun getVersion(): APIResponse<VersionEntity>

    /**
     * 登录
     * @param userName String
     * @param code String
     * @param password String
     * @param loginType String
     * @param identity String
     * @return LoginEntity
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("username") userName: CharSequence,
        @Field("code") code: CharSequence,
        @Field("password") password: CharSequence,
        @Field("login_type") loginType: String,
        @Field("identity") identity: String
    ): APIResponse<LoginEntity>

    /**
     * 重置token
     * @return RefreshTokenBean
     */
    @GET("refresh_token")
    suspend fun refreshToken(): APIResponse<RefreshTokenBean>

    /**
     * 注册
     * @param identity String
     * @param adminId String
     * @param username String
     * @param phone String
     * @param password String
     * @param code String
     * @return Any
     */
    @FormUrlEncoded
    @POST("register")
    suspend fun register(
        @Field("identity") identity: String,
        @Field("admin_id") adminId: String,
        @Field("username") username: CharSequence,
        @Field("phone") phone: CharSequence,
        @Field("password") password: CharSequence,
        @Field("code") code: CharSequence
    ): APIResponse<Any>

    /**
     * 找回密码
     * @param identity String
     * @param phone String
     * @param code String
     * @param password String
     * @return Any
     */
    @FormUrlEncoded
    @POST("retrieve_password")
    suspend fun retrievePassword(
        @Field("identity") identity: String,
        @Field("phone") phone: CharSequence,
        @Field("code") code: CharSequence,
        @Field("password") password: CharSequence
    ): APIResponse<Any>

    /**
     * 注销账号
     * @param phone String
     * @param code String
     * @param identity String
     * @return Any
     */
    @FormUrlEncoded
    @POST("account_off")
    suspend fun accountOff(
        @Field("phone") phone: CharSequence,
        @Field("code") code: CharSequence,
        @Field("identity") identity: String = "user"
    ): APIResponse<Any>

    /**
     * 获取用户下级信息
     * @param agentId String
     * @return List<AgentUserEntity>
     */
    @GET("getAgentUserList")
    suspend fun getAgentUserList(
        @Query("agent_id")
        agentId: String
    ): APIResponse<List<AgentUserEntity>>

    /**
     * 发送短信
     * @param phone String
     * @param identity String
     * @param isExist Boolean?
     * @return Any
     */
    @GET("sms")
    suspend fun sms(
        @Query("phone") phone: CharSequence,
        @Query("identity") identity: String,
        @Query("is_exist") isExist: Boolean?
    ): APIResponse<Any>

    companion object {
        val service: IndexAPI by lazy {
            HttpFactory.getAPI(IndexAPI::class) {
                interceptors.add(TokenInterceptor())
            }
        }
    }

}
