/*
 * An empty class: no fields, no methods, nothing to deserialize into.
 */
package com.valdazo.longhuangf.model

class AgentItemEntity
