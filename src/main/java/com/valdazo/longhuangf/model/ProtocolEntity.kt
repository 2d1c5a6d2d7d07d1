package com.valdazo.longhuangf.model

/**
 * 协议：标题和 HTML 内容
 */
class ProtocolEntity(
    val title: String?,
    val content: String?
)
