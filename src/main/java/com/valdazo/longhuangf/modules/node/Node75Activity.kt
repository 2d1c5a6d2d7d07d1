/*
 * Shows node 75's form, built by Node75FormFields from the loaded node_75 entry.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

class Node75Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node75FormFields(nodeEntity.node_75))
    }
}
