/*
 * Sends settlement requests as a JSON body to the langfang endpoint. Both calls post to the same
 * path and return the response payload as a string. Their default bodies are identical nested
 * request, head and body objects except for transType, which is "0" in langfang0 and "1" in
 * langfang1. A caller that passes its own JSONObject replaces the whole default, so transType then
 * comes only from that object and the choice of method no longer matters. Kotlin evaluates a
 * default argument anew on every call that omits it, so each such call parses a fresh JSONObject
 * and callers never share one mutable body.
 */
package com.valdazo.longhuangf.api

import com.chooongg.http.HttpFactory
import com.chooongg.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.utils.FlipUtils
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 结算服务接口
 */
@BaseUrl("https://hf-service.example/api/system/settlement/")
interface SettlementAPI {

    /**
     * A single lazily created client shared by both settlement calls; the first use builds it, and
     * later uses reuse the same instance.
     */
    companion object {
        val service: SettlementAPI by lazy {
            HttpFactory.getAPI(SettlementAPI::class) {
                // The Flipper interceptor is registered in the network list, so under OkHttp's
                // interceptor ordering it records the request after TokenInterceptor, an
                // application interceptor, has already set its headers.
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                // Adds device, app version, token and identity headers to each settlement request
                // before it is sent.
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * 结算请求，默认请求体的 transType 为 "0"
     */
    @POST("langfang")
    @JvmSuppressWildcards
    suspend fun langfang0(
        @Body body: JSONObject = JSONObject("{\n" +
                "    \"request\": {\n" +
                "        \"head\": {\n" +
                "            \"version\": \"1.0.0\",\n" +
                "            \"appId\": \"APP_ID_PLACEHOLDER\",\n" +
                "            \"interfaceId\": \"J505013\",\n" +
                "            \"requestTime\": \"20221027092000\",\n" +
                "            \"requestId\": \"20221027092000000001\"\n" +
                "        },\n" +
                "        \"body\": {\n" +
                "            \"merchantId\": \"MERCHANT_ID_PLACEHOLDER\",\n" +
                "            \"custName\": \"测试客户\",\n" +
                "            \"idNo\": \"ID_NO_PLACEHOLDER\",\n" +
                "            \"payeeAccount\": \"PAYEE_ACCOUNT_PLACEHOLDER\",\n" +
                "            \"payeeName\": \"示例商贸集团\",\n" +
                "            \"paymentPurpose\": \"租赁缴费\",\n" +
                "            \"accreditTimeLilmit\": \"120\",\n" +
                "            \"deductionType\": \"2\",\n" +
                "            \"deductionRate\": \"10000\",\n" +
                "            \"noticeType\": \"1\",\n" +
                "            \"condition\": \"电费及时扣划\",\n" +
                "            \"transType\": \"0\"\n" +
                "        }\n" +
                "    }\n" +
                "}")
    ): APIResponse<String>


    /**
     * 结算请求，默认请求体的 transType 为 "1"
     */
    @POST("langfang")
    @JvmSuppressWildcards
    suspend fun langfang1(
        @Body body: JSONObject = JSONObject("{\n" +
                "    \"request\": {\n" +
                "        \"head\": {\n" +
                "            \"version\": \"1.0.0\",\n" +
                "            \"appId\": \"APP_ID_PLACEHOLDER\",\n" +
                "            \"interfaceId\": \"J505013\",\n" +
                "            \"requestTime\": \"20221027092000\",\n" +
                "            \"requestId\": \"20221027092000000001\"\n" +
                "        },\n" +
                "        \"body\": {\n" +
                "            \"merchantId\": \"MERCHANT_ID_PLACEHOLDER\",\n" +
                "            \"custName\": \"测试客户\",\n" +
                "            \"idNo\": \"ID_NO_PLACEHOLDER\",\n" +
                "            \"payeeAccount\": \"PAYEE_ACCOUNT_PLACEHOLDER\",\n" +
                "            \"payeeName\": \"示例商贸集团\",\n" +
                "            \"paymentPurpose\": \"租赁缴费\",\n" +
                "            \"accreditTimeLilmit\": \"120\",\n" +
                "            \"deductionType\": \"2\",\n" +
                "            \"deductionRate\": \"10000\",\n" +
                "            \"noticeType\": \"1\",\n" +
                "            \"condition\": \"电费及时扣划\",\n" +
                "            \"transType\": \"1\"\n" +
                "        }\n" +
                "    }\n" +
                "}")
    ): APIResponse<String>

}
