/*
 * Fills the base node form with Node13FormFields, built from the node's node_13 data.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

class Node13Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node13FormFields(nodeEntity.node_13))
    }
}
