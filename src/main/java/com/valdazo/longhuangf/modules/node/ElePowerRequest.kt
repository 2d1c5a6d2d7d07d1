/*
 * Builds the request that fetches the "ele_power" config options and forwards them to the stored
 * callback, using the same structure as the bracket type request.
 */
package com.valdazo.longhuangf.modules.node

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

/**
 * Implementing the function type lets an instance be passed directly where a request-configuring
 * lambda is expected.
 */
class ElePowerRequest (private val callback: (ArrayList<out BaseSelectItem>?) -> Unit):
    (RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) -> Unit
{
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) {
        launchRequest.api { IndexAPI.service.getConfigNew("ele_power") }
        launchRequest.onSuccess {
            callback(it)
        }
        // Null here marks a failure.
        launchRequest.onFailed {
            callback(null)
        }
    }
}
