/*
 * Wraps the roof_structure config request, with 10 as its second argument, as a suspend function
 * object that returns the ResponseData unchanged.
 */
package com.valdazo.longhuangf.modules.order

import com.chooongg.http.ResponseData
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.model.OrderConfigItemEntity

internal class GetRoofStructureApiLambda() :
    suspend () -> ResponseData<ArrayList<OrderConfigItemEntity>> {
    override suspend fun invoke(): ResponseData<ArrayList<OrderConfigItemEntity>> {
        return IndexAPI.service.getConfigNew("roof_structure", 10)
    }
}
