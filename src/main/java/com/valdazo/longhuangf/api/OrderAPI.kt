/*
 * Declares the order endpoints as suspend Retrofit methods behind a lazily built service. Lookups
 * by order id send form-encoded fields. The list, add, BOM, design-connection, export and save
 * calls take a RequestBody the caller assembles. orderDesign takes a Gson JsonObject, which the
 * configured converter must be able to serialize. Most calls return the APIResponse wrapper, but
 * getNodeJson posts to the same get_node path as getNode without a node_id and hands back the raw
 * JsonObject, leaving parsing to the caller.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.annotation.BaseUrl
import com.google.gson.JsonObject
import com.valdazo.longhuangf.getSuperFilterEntity
import com.valdazo.longhuangf.model.DesignBomEntity
import com.valdazo.longhuangf.model.DesignConnectionEntity
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.Node6BomItemEntity
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.model.OrderConfigEntity
import com.valdazo.longhuangf.model.OrderDesignEntity
import com.valdazo.longhuangf.model.OrderDispatchEntity
import com.valdazo.longhuangf.model.OrderIndexEntity
import com.valdazo.longhuangf.model.OrderInfoEntity
import com.valdazo.longhuangf.model.TimeLineEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * getGroupCount's default arguments are evaluated at each call site. A call that omits both filter
 * arguments therefore invokes getSuperFilterEntity() twice, once per field, reading the current
 * type and id at that moment. A null orderType is left out of the form, and the form keys keep the
 * super_fiter spelling the server receives.
 */
@BaseUrl("https://service.example/api/system/order/")
interface OrderAPI : BaseAPI {
    companion object {
        /**
         * Created on first access through the synchronized lazy delegate and reused afterwards, so
         * every caller shares one instance.
         */
        val service: OrderAPI by lazy { api<OrderAPI>() }
    }

    /**
     * Summary 获取订单组件数量
     */
    @FormUrlEncoded
    @POST("get_group_count")
    suspend fun getGroupCount(
        @Field(value = "super_fiter_type") superFilterType: Int = getSuperFilterEntity().super_filter_type,
        @Field(value = "super_fiter_id") superFilterId: String = getSuperFilterEntity().super_filter_id,
        @Field(value = "order_type") orderType: String? = null
    ): APIResponse<List<GroupCountEntity>>

    /**
     * Summary 获取订单组件数量
     *
     * 【订单组件无参数】
     */
    @POST("get_order_count_new")
    suspend fun getOrderCountNew(): APIResponse<List<GroupCountEntity>>

    /**
     * Summary 获取订单索引列表
     */
    @POST("index")
    suspend fun index(@Body body: RequestBody): APIResponse<OrderIndexEntity>

    /**
     * Summary 获取首页暂存筛选器
     */
    @POST("get_optional_power")
    suspend fun getOptionalPower(): APIResponse<List<String>>

    /**
     * Summary 新增订单
     */
    @POST("add")
    suspend fun add(@Body body: RequestBody): APIResponse<Any>

    /**
     * Summary 获取订单详情
     *params [orderId] 订单 Id
     */
    @FormUrlEncoded
    @POST("get_info")
    suspend fun getInfo(@Field(value = "order_id") orderId: String): APIResponse<OrderInfoEntity>

    /**
     * Summary 删除订单
     * params [orderId] 订单 Id
     */
    @FormUrlEncoded
    @POST("del")
    suspend fun del(@Field(value = "order_id") orderId: String): APIResponse<Any>

    /**
     * Summary 获取配置
     * params [type] 配置类型
     */
    @FormUrlEncoded
    @POST("get_config")
    suspend fun getConfig(@Field(value = "type") type: String): APIResponse<OrderConfigEntity>

    /**
     * Summary 获取流程信息
     * params [orderId] 订单 Id
     */
    @FormUrlEncoded
    @POST("get_order_dispatch")
    suspend fun getOrderDispatch(@Field(value = "order_id") orderId: String):
            APIResponse<ArrayList<OrderDispatchEntity>>

    /**
     * Summary 获取节点
     * params [orderId] 订单 Id
     * params [nodeId] 节点id
     */
    @FormUrlEncoded
    @POST("get_node")
    suspend fun getNode(
        @Field(value = "order_id") orderId: String,
        @Field(value = "node_id") nodeId: String
    ): APIResponse<NodeEntity>

    /**
     * Summary 获取物料详情节点
     * params [orderId] 订单 Id
     */
    @FormUrlEncoded
    @POST("get_node")
    suspend fun getNodeJson(@Field(value = "order_id") orderId: String): JsonObject

    /**
     * Summary 获取设计 Bom
     */
    @POST("order_design_bom")
    suspend fun orderDesignBom(@Body body: RequestBody): APIResponse<List<DesignBomEntity>>

    /**
     * Summary 获取设计 Bom 详情
     *
     */
    @POST("getbomdetail")
    suspend fun getBomDetail(@Body requestBody:RequestBody):APIResponse<List<List<Node6BomItemEntity>>>

    /**
     * Posts a caller-built body to order_auth and returns APIResponse<Any>, so no typed payload is
     * parsed for callers. The body's content and media type are set entirely by whoever builds the
     * RequestBody.
     */
    @POST("order_auth")
    suspend fun nodeAuth(@Body body: RequestBody): APIResponse<Any>

    /**
     * Summary 保存节点
     */
    @POST("node_save")
    suspend fun nodeSave(@Body body: RequestBody): APIResponse<Any>

    /**
     * Summary 获取订单设计
     */
    @POST("order_design")
    suspend fun orderDesign(@Body body: JsonObject): APIResponse<OrderDesignEntity>

    /**
     * Summary 获取设计连接
     */
    @POST("order_design_connection")
    suspend fun orderDesignConnection(@Body body: RequestBody): APIResponse<List<DesignConnectionEntity>>

    /**
     * Summary 导出物料详情
     */
    @POST("exportBomApply")
    suspend fun exportBomApply(@Body body: RequestBody): APIResponse<String>


    /**
     * Summary 获取订单时间轴
     * params [orderId] 订单 Id options no
     * params [orderType] 订单类型 options no
     */
    @FormUrlEncoded
    @POST("get_time_line")
    suspend fun getTimeline(
        @Field(value = "order_id") orderId: String? = null,
        @Field(value = "order_type") orderType: String? = null
    ): APIResponse<List<TimeLineEntity>>
}
