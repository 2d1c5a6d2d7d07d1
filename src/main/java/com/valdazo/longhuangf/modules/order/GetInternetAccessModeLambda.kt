/*
 * Sets up a request in the coroutine DSL that loads the config list under the key
 * internet_access_mode and passes it to the callback. The callback accepts this list because the
 * entity type is a BaseSelectItem subtype.
 */
package com.valdazo.longhuangf.modules.order

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

internal class GetInternetAccessModeLambda(
    private val block: (ArrayList<out BaseSelectItem>?) -> Unit
) :
    Function1<RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>, Unit> {
    override fun invoke(it: RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) {
        it.api {
            IndexAPI.service.getConfigNew("internet_access_mode")
        }
        it.onSuccess { list ->
            block(list)
        }
        // Any failure calls the callback with null rather than with an empty list.
        it.onFailed {
            block(null)
        }
    }
}
