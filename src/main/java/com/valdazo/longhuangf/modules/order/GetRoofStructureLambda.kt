/*
 * Configures a coroutine request DSL for the roof structure options by setting the API call and
 * wiring both outcomes to one caller block. All three handlers are registered on the same builder,
 * so the block is the single place that must cope with either a list or null.
 */
package com.valdazo.longhuangf.modules.order

import com.chooongg.http.ResponseData
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.OrderConfigItemEntity

class GetRoofStructureLambda(
    private val block: ((ArrayList<out BaseSelectItem>?) -> Unit)
) : Function1<RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>, Unit> {
 override  operator fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<ArrayList<OrderConfigItemEntity>>, ArrayList<OrderConfigItemEntity>>) {
          launchRequest.api(
              GetRoofStructureApiLambda()
          );
          launchRequest.onSuccess(
              GetRoofStructureSuccessLambda(block)
          );
          // on failure the caller gets a null list
          launchRequest.onFailed(
              GetRoofStructureFailedLambda(block)
          );
      }
}
