/*
 * A list of messages; unread is a var, so an item's read state can be changed in place.
 */
package com.valdazo.longhuangf.model

data class MessageEntity(val data: List<Item>?) {
    data class Item(val id: String?, val m_id: String?, val title: String?, val content: String?, var unread: String?)
}
