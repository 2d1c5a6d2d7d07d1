/*
 * Binds a file-list form field to a nested RecyclerView driven by a FilePickerAdapter and writes
 * the adapter's files back into the item whenever they change. Row views are recycled, so the
 * layout manager and adapter are created once per view and reconfigured on each bind. The view's
 * tag holds the current change listener.
 */
package com.valdazo.longhuangf.form.provider

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.chooongg.ext.gone
import com.chooongg.ext.visible
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.file.FilePickerAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormFile

/**
 * isEditable applies to the whole form; a field is editable only when both this and the item's
 * isEnabled are true.
 */
class FormFileProvider(private val isEditable: Boolean) : BaseFormProvider() {
    override val itemViewType: Int get() = 17

    override val layoutId: Int get() = R.layout.item_form_media

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        (item as? FormFile) ?: return
        // 配置 RecyclerView
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_media_view)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager =
                FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        }
        if (recyclerView.adapter == null) {
            recyclerView.adapter =
                FilePickerAdapter(isEditable && item.isEnabled, item.filterType, item.maxCount)
        }
        val adapter = recyclerView.adapter as FilePickerAdapter
        // The tag shows that a listener from an earlier bind is attached, and removing it keeps a
        // recycled view from writing into a previous item.
        if (recyclerView.tag is FilePickerAdapter.OnChangeListener) {
            adapter.removeOnChangedListener()
        }
        adapter.maxCount = item.maxCount
        adapter.filterType = item.filterType
        adapter.setEditable(isEditable && item.isEnabled)
        adapter.setNewInstance(item.fileData.toMutableList())
        val onChangeListener = object : FilePickerAdapter.OnChangeListener {
            override fun onChanged() {
                val old = item.content
                item.updateContent(adapter.realData)
                // The linkage callback fires only when updateContent actually changed content, so
                // a refresh with the same files triggers nothing.
                if (item.content != old) {
                    getFormAdapter()?.apply {
                        item.contentLinkageCallback?.invoke(getLinkageForm(), item, item.content)
                    }
                }
            }
        }
        adapter.setOnChangedListener(onChangeListener)
        recyclerView.tag = onChangeListener

        val ivOther = helper.getView<AppCompatImageView>(R.id.iv_other)
        if (item.otherBlock != null) {
            ivOther.visible()
            ivOther.doOnClick { item.otherBlock?.invoke(this, helper, item) }
        } else {
            ivOther.gone()
            ivOther.setOnClickListener(null)
        }
    }
}
