/*
 * Builds AddOrderActivity's station form and the requests behind its selects and its submit. Each
 * option loader hands its callback a list of select items, or an empty list on failure. The
 * product, power and contract loaders show loading for the request and hide it at the end, while
 * the term loader shows none. Changing the product, the address area or the term clears the
 * contract and its options, because the contract list is queried by all three. addOrderRequest
 * completes the order JSON and submits it.
 */
package com.valdazo.longhuangf.modules.order

import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.chooongg.core.channel.sendEvent
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.ResponseData
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.ContractAPI
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.api.ProductAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormSelect
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.ContractListItemEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.ProductIndexBean
import com.valdazo.longhuangf.model.RefreshOverviewFilter

// The request pieces and the form that AddOrderActivity calls by name.

/** The station form: product, address, contract term and contract, installed capacity. */
internal val AddOrderActivity.configFormNested: FormArrayList.() -> Unit
    get() = {
        addSelectMust("产品类型", "product_id", null) { getProduct(it) }.contentLinkageCallback = ClearContractLinkage
        addAddressMust("电站地址", "address", null, "area_id", null, "area_text", null).contentSecondLinkageCallback = ClearContractLinkage
        addSelectMust("合同年限", "contract_life", null) { getContractLife(it) }.contentLinkageCallback = ClearContractLinkage
        addSelectMust("合同", "contract_id", null) { getContractList(it) }
        addSelectMust("装机容量", "all_power", null) { getOptionalPower(it) }
    }

/** The contracts depend on product, area and term: a change of one clears the chosen contract and its options. */
private val ClearContractLinkage: (LinkageForm, BaseForm, CharSequence?) -> Unit = { linkage, _, _ ->
    linkage.find("contract_id") { it.content = null; it.contentSecond = null; (it as FormSelect).options = null }
}

/**
 * Passes the config response straight to the select; a failure leaves the select with no options.
 */
private fun AddOrderActivity.getContractLife(block: (ArrayList<out BaseSelectItem>) -> Unit) {
    lifecycleScope.launchRequest {
        api { IndexAPI.service.getConfigNew("contract_life") }
        onSuccess { block(it) }
        onFailed { block(ArrayList()) }
    }
}

internal fun productApi(): suspend () -> ResponseData<ProductIndexBean> = { ProductAPI.service.index() }

/**
 * Loading is shown when the product request starts, and productEnd hides it.
 */
internal fun AddOrderActivity.productStart(): suspend () -> Unit = { showLoading() }

/**
 * A null product list gives no options; each product becomes SelectItem(id, name).
 */
internal fun productSuccess(block: (ArrayList<out BaseSelectItem>) -> Unit): suspend (ProductIndexBean) -> Unit =
    { entity -> block(ArrayList(entity.list.orEmpty().map { SelectItem(it.id, it.name) })) }

/**
 * On failure the select is offered no products.
 */
internal fun productFailed(block: (ArrayList<out BaseSelectItem>) -> Unit): suspend (HttpException) -> Unit =
    { block(ArrayList()) }

internal fun AddOrderActivity.productEnd(): suspend (Boolean) -> Unit = { hideLoading() }

internal fun optionalPowerApi(): suspend () -> ResponseData<List<String>> = { OrderAPI.service.getOptionalPower() }

internal fun AddOrderActivity.optionalPowerStart(): suspend () -> Unit = { showLoading() }

/**
 * Each power string becomes a single-argument SelectItem.
 */
internal fun optionalPowerSuccess(block: (ArrayList<out BaseSelectItem>) -> Unit): suspend (List<String>) -> Unit =
    { list -> block(ArrayList(list.map { SelectItem(it) })) }

internal fun optionalPowerFailed(block: (ArrayList<out BaseSelectItem>) -> Unit): suspend (HttpException) -> Unit =
    { block(ArrayList()) }

internal fun AddOrderActivity.optionalPowerEnd(): suspend (Boolean) -> Unit = { hideLoading() }

/** Contracts for the chosen product, area and term, for this account's agent. */
internal fun AddOrderActivity.contractListRequest(
    data: JsonObject, block: (ArrayList<out BaseSelectItem>) -> Unit
): RetrofitCoroutinesDsl<ResponseData<List<ContractListItemEntity>>, List<ContractListItemEntity>>.() -> Unit = {
    api {
        // data must hold product_id, area_id and contract_life as strings, and the account's own
        // Id is passed second.
        ContractAPI.service.getContractList(
            data["product_id"].asString, MMKVAccount.Id.get(), data["area_id"].asString, data["contract_life"].asString
        )
    }
    onStart { showLoading() }
    onSuccess { list -> block(ArrayList(list.map { SelectItem(it.id, it.name) })) }
    onFailed { block(ArrayList()) }
    onEnd { hideLoading() }
}

/** Submits the household order for the customer, with the location the address resolved to. */
internal fun AddOrderActivity.addOrderRequest(
    json: JsonObject, geoCodeResult: GeoCodeResult
): RetrofitCoroutinesDsl<ResponseData<Any>, Any>.() -> Unit = {
    api {
        // These lines run inside api, so they are written into the caller's json itself. With no
        // customerInfo, these keys hold JSON null.
        json.addProperty("customer_id", customerInfo?.id)
        json.addProperty("user_name", customerInfo?.username)
        json.addProperty("user_phone", customerInfo?.phone)
        // A customer's own order belongs to their agent
        json.addProperty("admin_id", if (MMKVAccount.Identity.get() == "user") MMKVAccount.AgentId.get() else MMKVAccount.Id.get())
        json.addProperty("order_type", "1")
        // The flag is sent as 1 or 0, not as a boolean.
        json.addProperty("is_temp_customer", if (isTempCustomer) 1 else 0)
        // A geocode without a location sends no coordinates; when present, both are sent as
        // strings.
        geoCodeResult.location?.let {
            json.addProperty("pw_latitude", it.latitude.toString())
            json.addProperty("pw_longitude", it.longitude.toString())
        }
        OrderAPI.service.add(json.toRequestBody())
    }
    onSuccessMessage {
        // Shows the server's message when there is one, otherwise the default text.
        showToast(it ?: "创建成功")
        // The refresh event goes out before the screen finishes.
        sendEvent(RefreshOverviewFilter())
        finish()
    }
    onFailed { showToast(it.message) }
    onEnd { hideLoading() }
}
