/*
 * A product given as a nullable id and name pair.
 */
package com.valdazo.longhuangf.model

data class ProductItem(val id: String?, val name: String?)
