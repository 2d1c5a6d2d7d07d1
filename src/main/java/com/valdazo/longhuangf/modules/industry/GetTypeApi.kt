/*
 * Suspend function object that fetches the configuration list for the "reporting" key, for use as
 * a request's api step.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.http.ResponseData
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.model.OrderConfigItemEntity

class GetTypeApi : suspend () -> ResponseData<ArrayList<OrderConfigItemEntity>> {
    override suspend fun invoke(): ResponseData<ArrayList<OrderConfigItemEntity>> {
        return IndexAPI.service.getConfigNew("reporting")
    }

}
