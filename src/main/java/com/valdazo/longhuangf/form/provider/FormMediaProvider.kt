/*
 * Binds a media grid item: a nested RecyclerView that holds a MediaPickerAdapter. The grid and
 * adapter are created once per view and then reconfigured from the item on every bind, because a
 * recycled view may still carry another item's settings. The change listener is replaced on each
 * bind and tracked through the RecyclerView's tag, and a side button is shown only when the item
 * has an otherBlock.
 */
package com.valdazo.longhuangf.form.provider

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.media.MediaPickerAdapter
import com.chooongg.ext.dp2px
import com.chooongg.ext.doOnClick
import com.chooongg.ext.getScreenWidth
import com.chooongg.ext.gone
import com.chooongg.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormMedia

/**
 * 表格多媒体类型
 */
class FormMediaProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val itemViewType: Int get() = 8

    override val layoutId: Int get() = R.layout.item_form_media

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormMedia) return
        val recyclerViewMedia = helper.getView<RecyclerView>(R.id.recycler_media_view)
        // The column count is the screen width divided by 96dp in integer pixels; e.g. a 1080px
        // screen at density 3 (96dp = 288px) gives 3 columns.
        if (recyclerViewMedia.layoutManager == null) {
            recyclerViewMedia.layoutManager = GridLayoutManager(
                context,
                helper.itemView.context.getScreenWidth() / dp2px(96f)
            )
        }
        if (recyclerViewMedia.adapter == null) {
            recyclerViewMedia.adapter = MediaPickerAdapter(
                isEditable && item.isEnabled, item.childType, item.maxCount
            )
        }
        val adapter = recyclerViewMedia.adapter as MediaPickerAdapter
        // The tag is set only after a listener has been attached, so the first bind skips this
        // removal.
        if (recyclerViewMedia.tag is MediaPickerAdapter.OnChangeListener) {
            adapter.removeOnChangedListener()
        }
        // These constructor values are reassigned because an existing adapter may have been built
        // for a different item.
        adapter.maxCount = item.maxCount
        adapter.pickerType = item.childType
        adapter.setEditable(isEditable && item.isEnabled)
        // The adapter receives a copy, so edits in the grid do not change item.mediaData directly.
        adapter.setNewInstance(item.mediaData.toMutableList())
        val listener = FormMediaOnChangeListener(item, adapter, this, recyclerViewMedia)
        adapter.setOnChangedListener(listener)
        recyclerViewMedia.tag = listener
        // 右侧其他功能按钮
        val ivOther = helper.getView<AppCompatImageView>(R.id.iv_other)
        if (item.otherBlock != null) {
            ivOther.visible()
            ivOther.doOnClick(FormMediaOtherClick(item, this, helper))
        } else {
            ivOther.gone()
            // Clearing the listener stops a recycled row from keeping a previous item's click
            // handler.
            ivOther.setOnClickListener(null)
        }
    }
}
