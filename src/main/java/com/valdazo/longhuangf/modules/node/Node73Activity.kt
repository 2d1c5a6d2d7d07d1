package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.api.ProgrammeAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.NodeEntity

/**
 * Node 73: the project manager of the order.
 */
class Node73Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node73FormFields(nodeEntity.node_73, this))
    }

    /** The managers (the programme staff); null when the request fails. */
    internal fun getManager(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { ProgrammeAPI.service.getUser() }
            onSuccess { block(it.agent) }
            onFailed { block(null) }
        }
    }
}
