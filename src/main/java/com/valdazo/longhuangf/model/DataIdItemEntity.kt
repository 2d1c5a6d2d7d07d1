/*
 * Adapts an id and name pair to a select item, with id as the key and name as the value.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

data class DataIdItemEntity(
    val id: String?,
    val name: String?
) : BaseSelectItem() {
    override val key: String?
        get() = id
    override val value: String?
        get() =  name

}
