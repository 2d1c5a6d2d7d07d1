package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

/**
 * Node 64 (settlement): the settlement list of Node64FormFields.
 */
class Node64Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node64FormFields(nodeEntity, this))
    }
}
