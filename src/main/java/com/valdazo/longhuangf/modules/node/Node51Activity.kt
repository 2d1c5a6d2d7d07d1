/*
 * Node51Activity builds its node form from node51FormFields and loads select options through
 * requests tied to its lifecycle. Each loader hands its list to the caller's callback, and its
 * failure handler is built from that same callback. Saving has two steps: nodeSave geocodes the
 * address with a listener that replaces any earlier one on the shared geoCoder, and saveNode gives
 * access to the base class save.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCoder
import com.chooongg.core.ext.showLoading
import com.chooongg.http.ext.launchRequest
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.NodeEntity

class Node51Activity : BaseNodeActivity() {

    /**
     * Created on the first save, or at destroy to be released.
     */
    private val geoCoder: GeoCoder by lazy { GeoCoder.newInstance() }

    override fun configForm(nodeEntity: NodeEntity) {
        // setNewInstance replaces the adapter's whole field list, so calling it again rebuilds the
        // form.
        formAdapter.setNewInstance(node51FormFields(nodeEntity, this))
    }

    internal fun getOptionalPower(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        // Running in lifecycleScope means the request is cancelled when the screen is destroyed.
        lifecycleScope.launchRequest {
            api(optionalPowerApi())
            onStart(optionalPowerStart(this@Node51Activity))
            onSuccess(optionalPowerSuccess(block))
            onFailed(optionalPowerFailed(block))
            onEnd(optionalPowerEnd(this@Node51Activity))
        }
    }

    internal fun getCompanyType(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            // The config key picks which option list is fetched, and a successful result goes to
            // block as it is.
            api { IndexAPI.service.getConfigNew("company_type") }
            onSuccess { block(it) }
            onFailed(companyTypeFailed(block))
        }
    }

    internal fun getInvestmentModel(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("investment_model") }
            onSuccess { block(it) }
            onFailed(investmentModelFailed(block))
        }
    }

    internal fun getInternetAccessMode(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("internet_access_mode") }
            onSuccess { block(it) }
            onFailed(internetAccessModeFailed(block))
        }
    }

    internal fun getBuildType(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("build_type") }
            onSuccess { block(it) }
            onFailed(buildTypeFailed(block))
        }
    }

    internal fun getCommunicate(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("communicate") }
            onSuccess { block(it) }
            onFailed(communicateFailed(block))
        }
    }

    // Geocodes the entered address first; saving continues from the geocode listener.
    override fun nodeSave(orderId: String?, json: JsonObject) {
        showLoading("保存中")
        // The listener is set before geocode starts so the result is not missed; it keeps this
        // save's json and orderId.
        geoCoder.setOnGetGeoCodeResultListener(nodeSaveListener(json, this, orderId))
        // Both area_text and address must be JSON primitives, or the getAsJsonPrimitive calls
        // throw. For example, area_text "A" and address "B" give city "A" and address "AB".
        geoCoder.geocode(
            GeoCodeOption()
                .city(json.getAsJsonPrimitive("area_text").asString)
                .address(
                    json.getAsJsonPrimitive("area_text").asString
                        + json.getAsJsonPrimitive("address").asString
                )
        )
    }

    fun saveNode(orderId: String?, json: JsonObject) {
        // Because nodeSave is overridden, this is the only way to reach the base save from outside
        // this class.
        super.nodeSave(orderId, json)
    }

    override fun onDestroy() {
        // Releases the geocoder and its listener, which holds this screen.
        geoCoder.destroy()
        super.onDestroy()
    }
}
