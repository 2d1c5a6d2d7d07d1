/*
 * No properties are declared, so nothing is kept per instance.
 */
package com.valdazo.longhuangf.model

class CustomerIndexEntity
