/*
 * A contract as its id and name, either of which may be null.
 */
package com.valdazo.longhuangf.model

data class ContractListItemEntity(val id: String?, val name: String?)
