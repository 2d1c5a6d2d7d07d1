/*
 * Shows node 70 as one form: the input fields of node_70, then its media and report fields.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

class Node70Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            Node70InputFields(nodeEntity.node_70)(this)
            Node70MediaFields(nodeEntity.node_70)(this)
        }
    }
}
