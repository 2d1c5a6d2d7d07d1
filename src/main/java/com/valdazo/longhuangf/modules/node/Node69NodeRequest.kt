package com.valdazo.longhuangf.modules.node

import com.chooongg.http.exception.HttpException
import com.chooongg.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.api.APIResponse
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.model.NodeEntity

/** Node69Activity's node request: the order's node 69 (a list of records). */
internal fun getNodeApi(activity: Node69Activity): suspend () -> APIResponse<NodeEntity> = {
    OrderAPI.service.getNode(
        activity.intent.getStringExtra("order_id") ?: "",
        activity.intent.getStringExtra("node_id") ?: ""
    )
}

internal fun getNodeStart(activity: Node69Activity): suspend () -> Unit = {
    activity.binding.statusLayout.show(ProgressStatus::class)
}

/** No records count as EMPTY, which the screen shows as "暂无工程管理资料". */
internal fun getNodeSuccess(activity: Node69Activity): suspend (NodeEntity) -> Unit = {
    if (it.node_69.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
    activity.adapter.setNewInstance(it.node_69.toMutableList())
    activity.binding.statusLayout.showSuccess()
}
