/*
 * A key/value option; the one-argument constructor uses the value as its key too.
 */
package com.valdazo.longhuangf.form.bean

data class SelectItem(
    override val key: String?,
    override val value: String?,
) : BaseSelectItem() {

    constructor(value: String?) : this(value, value)

}
