package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

class Node70Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            ConfigVerifyInputs(nodeEntity.node_70)(this)
            ConfigVerifyMedia(nodeEntity.node_70)(this)
        }
    }
}
