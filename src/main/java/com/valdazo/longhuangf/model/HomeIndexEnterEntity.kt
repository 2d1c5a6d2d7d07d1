/*
 * An empty class; an instance carries no fields or values.
 */
package com.valdazo.longhuangf.model

class HomeIndexEnterEntity
