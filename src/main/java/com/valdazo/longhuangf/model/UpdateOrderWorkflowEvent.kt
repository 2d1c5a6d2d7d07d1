package com.valdazo.longhuangf.model

/** An order moved to another workflow step: the order lists update its row. */
data class UpdateOrderWorkflowEvent(val orderId: String?, val workflow: String?, val workflow_unique: String?)
