/*
 * Binds a list of groups to an inner RecyclerView whose FormAdapter is made once per view and
 * reused, linked to this adapter as parent and to a root. Each bind links every group row back to
 * its list, so a group's title click can find and remove it. setNewInstance hands the inner
 * adapter the list's own forms, so adding to item.forms and then notifying is enough.
 */
package com.valdazo.longhuangf.form.provider

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormNestedList
import java.lang.ref.WeakReference

/**
 * 表格嵌套列表类型: the rows in a nested form, and an add button while editable and below
 * maxCount.
 */
class FormNestedListProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val itemViewType: Int get() = 10

    override val layoutId: Int get() = R.layout.item_form_nested_list

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormNestedList) return
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_nested_view)
        // The adapter is created only once per view; later binds just reset its flags and links.
        if (recyclerView.adapter == null) recyclerView.adapter = FormAdapter(isEditable)
        val adapter = recyclerView.adapter as FormAdapter
        adapter.isEditable = isEditable
        adapter.rootAdapter = getParentAdapter() ?: getRootAdapter()
        // Held weakly, so the inner adapter doesn't keep the outer one reachable.
        adapter.parentAdapter = WeakReference(getAdapter() as FormAdapter)
        item.forms.forEach { (it as? FormNested)?.nestedList = item }
        adapter.setNewInstance(item.forms)
        val btnAdd = helper.getView<View>(R.id.btn_add)
        // Checked again after each add; with maxCount 3 and two rows the button shows, and after
        // the third add it hides.
        val canAdd = { isEditable && item.forms.size < item.maxCount &&
                (item.valueInstance != null || item.countBlock != null) }
        btnAdd.isVisible = canAdd()
        btnAdd.doOnClick {
            // Nothing is added when neither valueInstance nor countBlock gives a row.
            val row = item.newItem() ?: return@doOnClick
            (row as? FormNested)?.nestedList = item
            item.forms.add(row)
            // The new row is the last of forms; headerLayoutCount shifts its position past any
            // header views.
            adapter.notifyItemInserted(adapter.headerLayoutCount + item.forms.size - 1)
            btnAdd.isVisible = canAdd()
        }
    }
}
