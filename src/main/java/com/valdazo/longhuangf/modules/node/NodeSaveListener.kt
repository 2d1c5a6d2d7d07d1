package com.valdazo.longhuangf.modules.node

import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.google.gson.JsonObject

/**
 * Finishes Node51's save once the address has been geocoded, whatever the geocode outcome.
 */
internal fun nodeSaveListener(json: JsonObject, activity: Node51Activity, orderId: String?) =
    object : OnGetGeoCoderResultListener {
        override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            activity.saveNode(orderId, json)
        }

        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        }
    }
