/*
 * Sets up a coroutine request to fetch the "internet_access_mode" configuration list and deliver
 * it to a selection callback: the list on success, null on failure.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

class InternetAccessModeRequestBlock(private val block: (data: ArrayList<out BaseSelectItem>?) -> Unit) :
    (RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) -> Unit {
    override fun invoke(request: RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) {
        request.api {
            IndexAPI.service.getConfigNew("internet_access_mode")
        }
        request.onSuccess {
            // The entity list is passed straight through, since each config entity can stand as a
            // select item.
            block(it)
        }
        request.onFailed { e ->
            block(null)
        }
    }
}
