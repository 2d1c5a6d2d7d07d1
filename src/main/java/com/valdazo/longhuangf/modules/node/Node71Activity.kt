/*
 * Shows node 71's form, built by Node71FormFields from the loaded node_71 entry.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

class Node71Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node71FormFields(nodeEntity.node_71))
    }
}
