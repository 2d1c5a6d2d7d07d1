// Stand-in for the com.chooongg UI framework (not served by any registry): a grid of pictures
// that, when editable, ends with an "add" cell opening the picker and removes a picture on a long
// press. Each picked picture is uploaded at once (UPLOADING, then UPLOAD_SUCCESS with its URL as
// remoteMedia, or UPLOAD_FAILED); every change is reported to the OnChangeListener.
package com.chooongg.common.media

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.dp2px
import com.chooongg.ext.getActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class MediaPickerAdapter(
    private var editable: Boolean, var pickerType: Int, var maxCount: Int = 9
) : BaseQuickAdapter<MediaBean, BaseViewHolder>(0) {

    interface OnChangeListener {
        fun onChanged()
    }

    private var onChangeListener: OnChangeListener? = null

    fun setOnChangedListener(listener: OnChangeListener) {
        onChangeListener = listener
    }

    fun removeOnChangedListener() {
        onChangeListener = null
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyDataSetChanged()
        updateAddCell()
    }

    private fun cell(parent: ViewGroup) = AppCompatImageView(parent.context).apply {
        val size = dp2px(88f)
        layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(dp2px(4f), dp2px(4f), dp2px(4f), dp2px(4f)) }
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(Color.LTGRAY)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(cell(parent))

    override fun convert(holder: BaseViewHolder, item: MediaBean) {
        val image = holder.itemView as ImageView
        image.setImageURI(item.localMedia?.availablePath?.let { Uri.parse(it) })
        holder.itemView.setOnLongClickListener {
            if (editable) {
                remove(item)
                onChangeListener?.onChanged()
                updateAddCell()
            }
            editable
        }
    }

    override fun setNewInstance(list: MutableList<MediaBean>?) {
        super.setNewInstance(list)
        updateAddCell()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        updateAddCell()
    }

    private fun upload(context: Context, bean: MediaBean) {
        val path = bean.localMedia!!.availablePath
        MediaPickerManager.upload(context, MediaPickerManager.uriOf(path), bean.localMedia!!.fileName ?: path.substringAfterLast('/')) { url ->
            bean.remoteMedia = url
            bean.mediaState = if (url == null) MediaBean.MediaState.UPLOAD_FAILED else MediaBean.MediaState.UPLOAD_SUCCESS
            val index = data.indexOf(bean)
            if (index < 0) return@upload
            notifyItemChanged(index + headerLayoutCount)
            onChangeListener?.onChanged()
        }
    }

    /** The "add" cell (a footer) is shown while editable and below maxCount. */
    private fun updateAddCell() {
        val recyclerView = recyclerViewOrNull ?: return
        val show = editable && data.size < maxCount
        if (show == hasFooterLayout()) return
        if (!show) return removeAllFooterView()
        addFooterView(cell(recyclerView).apply {
            setBackgroundColor(Color.GRAY)
            setOnClickListener {
                val activity = context.getActivity() ?: return@setOnClickListener
                MediaPickerManager.pick(activity, pickerType, maxCount - data.size, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (result.isNullOrEmpty()) return
                        val picked = result.map { MediaBean(it).apply { mediaState = MediaBean.MediaState.UPLOADING } }
                        addData(picked)
                        onChangeListener?.onChanged()
                        updateAddCell()
                        picked.forEach { upload(activity, it) }
                    }

                    override fun onCancel() {}
                })
            }
        })
    }
}
