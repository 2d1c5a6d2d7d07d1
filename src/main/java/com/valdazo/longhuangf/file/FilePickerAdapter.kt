package com.valdazo.longhuangf.file

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.valdazo.longhuangf.R

/**
 * The files of a file row, by address, each shown by its file name. Editable, a file can be
 * removed. filterType lists the allowed extensions; maxCount caps the count.
 */
class FilePickerAdapter(
    private var editable: Boolean,
    var filterType: Array<String>?,
    var maxCount: Int,
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_file_picker) {

    interface OnChangeListener {
        fun onChanged()
    }

    private var onChangeListener: OnChangeListener? = null

    val realData: List<String> get() = data

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
    }

    fun setOnChangedListener(listener: OnChangeListener) {
        onChangeListener = listener
    }

    fun removeOnChangedListener() {
        onChangeListener = null
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item.substringAfterLast('/'))
        val remove = holder.getView<View>(R.id.iv_remove)
        remove.isVisible = editable
        remove.doOnClick {
            val position = holder.bindingAdapterPosition - headerLayoutCount
            if (position !in data.indices) return@doOnClick
            removeAt(position)
            onChangeListener?.onChanged()
        }
    }
}
