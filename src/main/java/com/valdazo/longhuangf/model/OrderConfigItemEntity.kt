/*
 * A config option usable as a select item, where key returns id and value returns name.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class OrderConfigItemEntity(
    val id: String?,
    val name: String?
) : BaseSelectItem() {
    override val key: String?
        get() = id
    override val value: String?
        get() = name
}
