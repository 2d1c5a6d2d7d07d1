package com.valdazo.longhuangf.file

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.media.MediaPickerManager
import com.chooongg.ext.doOnClick
import com.chooongg.ext.dp2px
import com.chooongg.ext.getActivity
import com.chooongg.ext.showToast
import com.valdazo.longhuangf.R

/**
 * The files of a file row, by address, each shown by its file name. Editable, a file can be
 * removed, and below maxCount an add cell opens the system's document chooser (limited to the
 * filterType extensions); the picked document is uploaded and its address added.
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
        updateAddCell()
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
            updateAddCell()
        }
    }

    override fun setNewInstance(list: MutableList<String>?) {
        super.setNewInstance(list)
        updateAddCell()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        updateAddCell()
    }

    /** The add cell (a footer) is shown while editable and below maxCount. */
    private fun updateAddCell() {
        val recyclerView = recyclerViewOrNull ?: return
        val show = editable && data.size < maxCount
        if (show == hasFooterLayout()) return
        if (!show) return removeAllFooterView()
        addFooterView(TextView(recyclerView.context).apply {
            text = "添加文件"
            setPadding(dp2px(8f), dp2px(8f), dp2px(8f), dp2px(8f))
            setOnClickListener { pick(context) }
        })
        // The footer's own layout params suit only linear lists; take the row's layout manager's
        recyclerView.layoutManager?.let { footerLayout?.layoutParams = it.generateDefaultLayoutParams() }
    }

    /** Opens the document chooser; the picked document is uploaded, then added */
    private fun pick(context: Context) {
        val activity = context.getActivity() as? ComponentActivity ?: return
        val types = filterType?.mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("file_picker_${hashCode()}", ActivityResultContracts.OpenDocument()) { uri ->
            launcher?.unregister()
            uri ?: return@register
            MediaPickerManager.upload(activity, uri, displayName(activity, uri)) { url ->
                if (url == null) return@upload showToast("文件上传失败")
                addData(url)
                onChangeListener?.onChanged()
                updateAddCell()
            }
        }
        launcher.launch(if (types.isNullOrEmpty()) arrayOf("*/*") else types.toTypedArray())
    }

    private fun displayName(context: Context, uri: Uri): String =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "file"
}
