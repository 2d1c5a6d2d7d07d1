/*
 * Builds the project-setup form for this node from a NodeEntity, with three required dropdowns and
 * a required address, and saves it through BaseNodeActivity. Each dropdown is given a loader that
 * fetches its options by config key and hands them back through a callback. Saving goes through a
 * Baidu geocode request, and the base save runs from the geocoder's callback.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.chooongg.core.ext.showLoading
import com.chooongg.http.ext.launchRequest
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.NodeEntity

class Node20Activity : BaseNodeActivity() {

    private val geoCoder: GeoCoder by lazy { GeoCoder.newInstance() }

    override fun configForm(nodeEntity: NodeEntity) {
        // Values come from node_20, which may be null, so every field then starts empty.
        formAdapter.setNewInstance {
            val node = nodeEntity.node_20
            // The trailing lambda is the option loader; the form calls it with a callback that
            // takes the fetched list.
            addSelectMust("业主企业类型", "company_type", node?.company_type) { getCompanyType(it) }
            addSelectMust("投资模式", "investment_model", node?.investment_model) { getInvestmentModel(it) }
            addSelectMust("合作模式", "internet_access_mode", node?.internet_access_mode) {
                getInternetAccessMode(it)
            }
            addAddressMust(
                "项目地址", "address", node?.address, "area_id", node?.area_id, "area_text", node?.area_text
            )
        }
    }

    /**
     * On failure the callback gets an empty list, so the dropdown still gets a reply, with no
     * options.
     */
    fun getCompanyType(block: ArrayList<out BaseSelectItem>.() -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("company_type") }
            onSuccess { block(it) }
            onFailed { block(ArrayList()) }
        }
    }

    fun getInvestmentModel(block: ArrayList<out BaseSelectItem>.() -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("investment_model") }
            onSuccess { block(it) }
            onFailed { block(ArrayList()) }
        }
    }

    fun getInternetAccessMode(block: ArrayList<out BaseSelectItem>.() -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("internet_access_mode") }
            onSuccess { block(it) }
            onFailed { block(ArrayList()) }
        }
    }

    // Geocodes the entered address first; the result listener then performs the actual save
    override fun nodeSave(orderId: String?, json: JsonObject) {
        showLoading("保存中")
        // The listener is set before geocode is called, so the reply cannot come back with no
        // listener in place.
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                saveNode(orderId, json)
            }

            // Only forward geocoding is requested, so this callback has nothing to do.
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            }
        })
        // The JSON must hold area_text and address. For example, area_text "A" and address "B"
        // give the query "AB" in city "A".
        geoCoder.geocode(
            GeoCodeOption().
            city(json.getAsJsonPrimitive("area_text").asString).
            address(json.getAsJsonPrimitive("area_text").asString + json.getAsJsonPrimitive("address").asString))
    }

    /**
     * Calling super.nodeSave inside the listener object would refer to that object's own super, so
     * this method reaches the base save.
     */
    fun saveNode(orderId: String?, json: JsonObject) {
        super.nodeSave(orderId, json)
    }

    override fun onDestroy() {
        // Releases the geocoder and its listener, which holds this screen.
        geoCoder.destroy()
        super.onDestroy()
    }
}
