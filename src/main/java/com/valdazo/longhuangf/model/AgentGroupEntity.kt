/*
 * Declares no properties, so an instance carries no data at all.
 */
package com.valdazo.longhuangf.model

class AgentGroupEntity
