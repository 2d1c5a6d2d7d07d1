/*
 * Has no members, so any parsed instance holds nothing.
 */
package com.valdazo.longhuangf.model

class AgentUserEntity
