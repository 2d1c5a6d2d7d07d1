/*
 * Success step that passes the fetched configuration list to the selection callback unchanged and
 * never null.
 */
package com.valdazo.longhuangf.modules.industry

import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

class GetTypeSuccess(private val block: (data: ArrayList<out BaseSelectItem>?) -> Unit) :
    suspend (ArrayList<OrderConfigItemEntity>) -> Unit {
    override suspend fun invoke(list: ArrayList<OrderConfigItemEntity>) {
        block(list)
    }

}
