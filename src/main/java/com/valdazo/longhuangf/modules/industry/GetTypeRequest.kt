/*
 * Sets up a coroutine request for the type options: it sets the API, then registers success and
 * failure handlers that share the same callback. On failure that callback still runs, with null.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

internal class GetTypeRequest(private val block: (ArrayList<out BaseSelectItem>?) -> Unit) :
    (RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) -> Unit {
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) {
        launchRequest.api(GetTypeApi())
        launchRequest.onSuccess(GetTypeSuccess(block))
        launchRequest.onFailed(GetTypeFailed(block))
    }
}
