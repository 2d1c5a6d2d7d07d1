/*
 * Sets no field, so perfectData submits nothing for this row of item type 4.
 */
package com.valdazo.longhuangf.form.bean

class FormDivider : BaseForm(4)
