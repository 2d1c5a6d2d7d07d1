/*
 * Declares no members, so instances have nothing to hold.
 */
package com.valdazo.longhuangf.model

class HomeDataGroupEntity
