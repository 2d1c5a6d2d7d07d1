/*
 * Success callback for the roof structure request that forwards the loaded OrderConfigItemEntity
 * list unchanged to the block as BaseSelectItem entries.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

class GetRoofStructureSuccessLambda(
    private val block: ((ArrayList<out BaseSelectItem>?) -> Unit)
) : suspend (ArrayList<OrderConfigItemEntity>) -> Unit {
 override suspend fun invoke(list: ArrayList<OrderConfigItemEntity>) {
          return block.invoke(list)
      }
}
