/*
 * Shows node 77's form, built by Node77FormFields from the loaded node_77 entry.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

class Node77Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node77FormFields(nodeEntity.node_77))
    }
}
