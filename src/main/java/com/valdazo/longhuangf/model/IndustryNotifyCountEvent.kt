/*
 * Wraps a single nullable count, so receivers must handle a missing value.
 */
package com.valdazo.longhuangf.model

data class IndustryNotifyCountEvent(val count:Int?)
