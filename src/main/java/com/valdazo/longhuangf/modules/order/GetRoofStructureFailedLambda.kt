/*
 * Failure callback for the roof structure request that ignores the HttpException and passes null
 * to the wrapped block.
 */
package com.valdazo.longhuangf.modules.order

import com.chooongg.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

class GetRoofStructureFailedLambda(
    private val block: ((ArrayList<out BaseSelectItem>?) -> Unit)
) : suspend (HttpException) -> Unit {
 override suspend fun invoke(e: HttpException) {
          return block.invoke(null)
      }
}
