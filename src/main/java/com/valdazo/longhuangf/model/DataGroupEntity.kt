/*
 * Carries no data: the class body declares nothing at all.
 */
package com.valdazo.longhuangf.model

class DataGroupEntity
