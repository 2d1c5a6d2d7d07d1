package com.valdazo.longhuangf.model

/** A workflow node of an order. */
data class OrderDispatchEntity(val workflow_unique: String?, val name: String?)
