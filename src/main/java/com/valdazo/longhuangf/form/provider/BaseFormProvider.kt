/*
 * Base for the form's row providers: it resolves the owning FormAdapter and offers change methods
 * that store a field value and, while the adapter is editable, fire the item's linkage callback
 * for that field with the adapter's linkage form. Subclasses bind rows in convert and call these
 * methods from their listeners.
 */
package com.valdazo.longhuangf.form.provider

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import java.lang.ref.WeakReference

abstract class BaseFormProvider : BaseItemProvider<BaseForm>() {
    /**
     * 根表单Adapter
     */
    protected fun getRootAdapter(): WeakReference<FormAdapter>? {
        return (getAdapter() as? FormAdapter)?.rootAdapter
    }

    /**
     * 父表单Adapter
     */
    protected fun getParentAdapter(): WeakReference<FormAdapter>? {
        return (getAdapter() as? FormAdapter)?.parentAdapter
    }

    protected fun getFormAdapter(): FormAdapter? {
        return getAdapter() as? FormAdapter
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun convert(helper: BaseViewHolder, item: BaseForm, payloads: List<Any>) {
        convert(helper, item)
    }

    /**
     * Equal values return early, so rebinding or echoing the same text back does not fire the
     * callback; in a read-only adapter the value is still stored but no linkage runs.
     */
    protected fun changeContent(item: BaseForm, content: CharSequence?) {
        if (item.content != content) {
            item.content = content
            getFormAdapter()?.let {
                if (it.isEditable) {
                    item.contentLinkageCallback?.invoke(it.getLinkageForm(), item, content)
                }
            }
        }
    }

    protected fun changeContentSecond(item: BaseForm, contentSecond: CharSequence?) {
        if (item.contentSecond != contentSecond) {
            item.contentSecond = contentSecond
            getFormAdapter()?.let {
                if (it.isEditable) {
                    item.contentSecondLinkageCallback?.invoke(
                        it.getLinkageForm(),
                        item,
                        contentSecond
                    )
                }
            }
        }
    }

    protected fun changeContentThird(item: BaseForm, contentThird: CharSequence?) {
        if (item.contentThird != contentThird) {
            item.contentThird = contentThird
            getFormAdapter()?.let {
                if (it.isEditable) {
                    item.contentThirdLinkageCallback?.invoke(
                        it.getLinkageForm(),
                        item,
                        contentThird
                    )
                }
            }
        }
    }

    /**
     * Posting defers the change notification until after the current bind or layout pass has
     * finished.
     */
    fun notifyCurrentItem(helper: BaseViewHolder) {
        getAdapter()?.let {
            helper.itemView.post {
                // The position is read when the post runs. It already counts the adapter's
                // headers, and is NO_POSITION once the holder is unbound.
                val position = helper.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) it.notifyItemChanged(position)
            }
        }
    }
}
