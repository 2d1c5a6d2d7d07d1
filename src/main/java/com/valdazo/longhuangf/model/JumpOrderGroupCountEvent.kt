package com.valdazo.longhuangf.model

/**
 * Sent when a home page opens the order list from one of its order groups.
 */
class JumpOrderGroupCountEvent
