/*
 * Click handler for a media row's side icon: runs the row's otherBlock with provider and view
 * holder, or nothing without one.
 */
package com.valdazo.longhuangf.form.provider

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.form.bean.FormMedia

class FormMediaOtherClick(
    private val item: FormMedia,
    private val provider: FormMediaProvider,
    private val helper: BaseViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        item.otherBlock?.invoke(provider, helper, item)
    }
}
