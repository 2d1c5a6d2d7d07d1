package com.valdazo.longhuangf.modules.industry

import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.DataIdItemEntity

/**
 * Forwards the fetched data-id list unchanged as select items.
 */
class DataIdSuccessHandler(private val block: (data: ArrayList<out BaseSelectItem>?) -> Unit) :
    suspend (ArrayList<DataIdItemEntity>) -> Unit {
    override suspend fun invoke(list: ArrayList<DataIdItemEntity>) {
        block(list)
    }
}
