/*
 * Wraps a nullable list of products, each holding an id and a name.
 */
package com.valdazo.longhuangf.model

data class ProductIndexBean(val list: List<ProductItem>?)
