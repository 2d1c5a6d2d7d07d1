/*
 * Creates a power-station order for a customer passed in through the intent. It builds a one-group
 * form and checks that the form is complete when the operation button is pressed. It then geocodes
 * the entered area and address before the order request is sent. The form adapter's contentData is
 * the shared state: getContractList reads chosen fields from it, and addOrder receives it as the
 * JSON to submit.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.ext.launchRequest
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityOrderAddBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.CustomerInfoEntity

class AddOrderActivity : BindingActivity<ActivityOrderAddBinding>() {

    /**
     * Set from the is_temp_customer extra, and false when that extra is absent; initConfig uses it
     * to pick the operation button label.
     */
    var isTempCustomer: Boolean = false

    /**
     * Parcelable customer read from the data extra; when it is null, initConfig shows a toast and
     * calls finish.
     */
    var customerInfo: CustomerInfoEntity? = null

    private val formAdapter = FormAdapter(true)
    /**
     * Created lazily, so the geocoder only exists once the first submission happens (or at destroy,
     * to be released).
     */
    private val geoCoder by lazy { GeoCoder.newInstance() }

    override fun initBinding(): ActivityOrderAddBinding {
        return ActivityOrderAddBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        isTempCustomer = intent.getBooleanExtra("is_temp_customer", false)
        customerInfo = intent.getParcelableExtra("data")
        if (customerInfo == null) {
            showToast("用户信息丢失")
            finish()
        }
        binding.recyclerView.adapter = formAdapter
        if (isTempCustomer) {
            formAdapter.operationText = "创建电站"
        } else {
            formAdapter.operationText = "新增电站"
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        configForm()
        // An order is submitted only when checkDataIsComplete passes; an incomplete form sends
        // nothing from here.
        formAdapter.onOperationClickListener = OnOperationClickListener { adapter, checked, view, operation ->
            if (formAdapter.checkDataIsComplete()) {
                addOrder(formAdapter.contentData)
            }
        }
    }

    private fun configForm() {
        formAdapter.setNewInstance {
            addNested("详细信息", null, null, null, FormArrayList {
                // configFormNested runs with the FormArrayList as its receiver and adds the
                // group's fields.
                configFormNested()
            }, R.drawable.ic_form_edit, false, 1)
        }
    }

    /**
     * The start, success, failed and end handlers come from product-prefixed helpers, and block is
     * passed to both the success handler and the failure handler.
     */
    fun getProduct(block: (java.util.ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api(productApi())
            onStart(productStart())
            onSuccess(productSuccess(block))
            onFailed(productFailed(block))
            onEnd(productEnd())
        }
    }

    fun getOptionalPower(block: (java.util.ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api(optionalPowerApi())
            onStart(optionalPowerStart())
            onSuccess(optionalPowerSuccess(block))
            onFailed(optionalPowerFailed(block))
            onEnd(optionalPowerEnd())
        }
    }

    /**
     * The prerequisites are checked in a fixed order: product, then area, then contract life. A
     * key that is missing or holds JsonNull stops the request, and only the first such field is
     * prompted for. For example, a product with a null area asks for the station address even if
     * contract life is also empty.
     */
    fun getContractList(block: (java.util.ArrayList<out BaseSelectItem>) -> Unit) {
        val data = formAdapter.contentData
        if (data.has("product_id") && data["product_id"] !is JsonNull) {
            if (data.has("area_id") && data["area_id"] !is JsonNull) {
                if (data.has("contract_life") && data["contract_life"] !is JsonNull) {
                    lifecycleScope.launchRequest {
                        contractListRequest(data, block)(this)
                    }
                } else {
                    showToast("请选择合同年限")
                }
            } else {
                showToast("请选择电站地址")
            }
        } else {
            showToast("请选择产品类型")
        }
    }

    // Resolves the entered address to a location before submitting the order
    private fun addOrder(json: JsonObject) {
        showLoading("提交中")
        // The listener is set on every submission, so the callback works with the json of that
        // attempt.
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
                // A null result or any error code ends the attempt with a toast and hides the
                // loading started above; only a NO_ERROR result goes on to the order request.
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("地址解析失败")
                    hideLoading()
                } else {
                    lifecycleScope.launchRequest {
                        addOrderRequest(json, geoCodeResult)(this)
                    }
                }
            }

            // Only forward geocoding is requested here, so reverse results are ignored.
            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {

            }
        })
        // The city is area_text, and the searched address is area_text followed by address; for
        // example, area_text "A" with address "B" searches "AB".
        geoCoder.geocode(
            GeoCodeOption().city(json.getAsJsonPrimitive("area_text").asString)
                .address(json.getAsJsonPrimitive("area_text").asString + json.getAsJsonPrimitive("address").asString)
        )
    }

    override fun onDestroy() {
        // Releases the geocoder and its listener, which holds this screen.
        geoCoder.destroy()
        super.onDestroy()
    }
}
