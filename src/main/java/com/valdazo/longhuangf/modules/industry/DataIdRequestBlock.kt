/*
 * Sets up a coroutine request to load data-id items and hand them to a selection callback: the
 * list on success, null on failure.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.DataIdItemEntity

class DataIdRequestBlock(private val block: (data: ArrayList<out BaseSelectItem>?) -> Unit) :
    (RetrofitCoroutinesDsl<ResponseData<ArrayList<DataIdItemEntity>>, ArrayList<DataIdItemEntity>>) -> Unit {
    override fun invoke(request: RetrofitCoroutinesDsl<ResponseData<ArrayList<DataIdItemEntity>>, ArrayList<DataIdItemEntity>>) {
        request.api(DataIdApiCall())
        request.onSuccess(DataIdSuccessHandler(block))
        // The error is dropped, so a null argument is the callback's only sign that the request
        // failed.
        request.onFailed { e ->
            block(null)
        }
    }
}
