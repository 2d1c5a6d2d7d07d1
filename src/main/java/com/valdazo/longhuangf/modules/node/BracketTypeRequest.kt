/*
 * Configures a Retrofit coroutine request that loads the "bracket_type" option list through
 * IndexAPI and passes the result to the callback given at construction.
 */
package com.valdazo.longhuangf.modules.node

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

class BracketTypeRequest(private val callback: (ArrayList<out BaseSelectItem>?) -> Unit) :
    (RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) -> Unit {
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) {
        launchRequest.api { IndexAPI.service.getConfigNew("bracket_type") }
        launchRequest.onSuccess {
            callback(it)
        }
        // Failure reaches the callback as null, so callers must treat null as a failed load rather
        // than an empty list.
        launchRequest.onFailed {
            callback(null)
        }
    }
}
