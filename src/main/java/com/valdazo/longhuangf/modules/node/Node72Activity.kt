/*
 * Shows node 72's form, built by Node72FormFields from the loaded node_72 entry.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

class Node72Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node72FormFields(nodeEntity.node_72))
    }
}
