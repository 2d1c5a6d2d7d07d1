package com.valdazo.longhuangf.modules.industry

import com.chooongg.http.ResponseData
import com.valdazo.longhuangf.api.SearchAPI
import com.valdazo.longhuangf.model.DataIdItemEntity

/**
 * A suspend call object that fetches the data-id list of type 10.
 */
class DataIdApiCall : suspend () -> ResponseData<ArrayList<DataIdItemEntity>> {
    override suspend fun invoke(): ResponseData<ArrayList<DataIdItemEntity>> {
        return SearchAPI.service.getDataId(10)
    }
}
