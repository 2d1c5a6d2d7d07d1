/*
 * Sets up a request in the coroutine DSL: it calls getDataId with 10 and passes the outcome to the
 * callback.
 */
package com.valdazo.longhuangf.modules.order

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.api.SearchAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.DataIdItemEntity

internal class GetDataIdLambda(
    private val block: (ArrayList<out BaseSelectItem>?) -> Unit
) :
    Function1<RetrofitCoroutinesDsl<ResponseData<ArrayList<DataIdItemEntity>>, ArrayList<DataIdItemEntity>>, Unit> {
    override fun invoke(it: RetrofitCoroutinesDsl<ResponseData<ArrayList<DataIdItemEntity>>, ArrayList<DataIdItemEntity>>) {
        it.api {
            SearchAPI.service.getDataId(10)
        }
        it.onSuccess { list ->
            block(list)
        }
        it.onFailed {
            // On failure the callback gets null, so callers can tell a failed load from an empty
            // list.
            block(null)
        }

    }
}
