/*
 * A school given as a nullable id and name pair.
 */
package com.valdazo.longhuangf.model

data class SchoolEntity(val id: String?, val name: String?)
