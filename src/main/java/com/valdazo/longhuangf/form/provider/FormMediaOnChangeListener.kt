package com.valdazo.longhuangf.form.provider

import androidx.recyclerview.widget.RecyclerView
import com.chooongg.common.media.MediaPickerAdapter
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.FormMedia

/**
 * Writes the picker's media back into the row and, when that changed its content, runs the row's
 * linkage.
 */
class FormMediaOnChangeListener(
    private val item: FormMedia,
    private val adapter: MediaPickerAdapter,
    private val provider: FormMediaProvider,
    private val recyclerView: RecyclerView,
) : MediaPickerAdapter.OnChangeListener {
    override fun onChanged() {
        val old = item.content
        item.updateContent(adapter.data.toMutableList())
        if (item.content == old) return
        (provider.getAdapter() as? FormAdapter)?.let {
            if (it.isEditable) item.contentLinkageCallback?.invoke(it.getLinkageForm(), item, item.content)
        }
    }
}
