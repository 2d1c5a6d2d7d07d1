/*
 * Sets up a coroutine request to fetch the "roof_structure" configuration list and pass it to a
 * selection callback, giving null when the request fails.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

class RoofStructureRequestBlock(private val block: (data: ArrayList<out BaseSelectItem>?) -> Unit) :
    (RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) -> Unit {
    override fun invoke(request: RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) {
        request.api {
            // Unlike the other config lookups in this package, this call passes a second argument
            // of 10.
            IndexAPI.service.getConfigNew("roof_structure", 10)
        }
        request.onSuccess {
            block(it)
        }
        request.onFailed { e ->
            block(null)
        }
    }
}
