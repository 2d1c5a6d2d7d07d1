/*
 * Binds a nested form group: a card whose style depends on childType, holding an inner FormAdapter
 * that renders the group's own forms. The inner adapter is created once per view and then given
 * the item's settings, field and content pairs, and links to the root and parent adapters. Before
 * the forms are handed over, a header label built from item.name is put at the front of
 * item.forms. This edits the item's own list on every bind. The payload overload ignores payloads
 * and always does a full rebind.
 */
package com.valdazo.longhuangf.form.provider

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.attrColor
import com.chooongg.ext.dp2px
import com.chooongg.ext.resourcesDimensionPixelSize
import com.google.android.material.card.MaterialCardView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormNested
import java.lang.ref.WeakReference

/**
 * 表格嵌套类型
 */
class FormNestedProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val itemViewType: Int get() = 9

    override val layoutId: Int get() = R.layout.item_form_nested

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormNested) return
        // 边距
        val cardNested = helper.getView<MaterialCardView>(R.id.card_view)
        // childType 1 gives a raised card with margins, and any other value gives a flat
        // transparent card with no margins. Both branches set the same properties, so a recycled
        // card never keeps the other style.
        if (item.childType == 1) {
            cardNested.setCardBackgroundColor(attrColor(context, R.attr.colorSurface))
            cardNested.radius = dp2px(8f).toFloat()
            cardNested.cardElevation = dp2px(2f).toFloat()
            // The cast requires the card to be the row's root view inside a RecyclerView. Setting
            // layoutParams again makes the new margins take effect.
            val layoutParams = cardNested.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginStart = context.resourcesDimensionPixelSize(R.dimen.contentMedium)
            layoutParams.marginEnd = context.resourcesDimensionPixelSize(R.dimen.contentMedium)
            layoutParams.topMargin = context.resourcesDimensionPixelSize(R.dimen.contentSmall)
            layoutParams.bottomMargin = context.resourcesDimensionPixelSize(R.dimen.contentSmall)
            cardNested.layoutParams = layoutParams
        } else {
            cardNested.setCardBackgroundColor(Color.TRANSPARENT)
            cardNested.radius = 0f
            cardNested.cardElevation = 0f
            val layoutParams = cardNested.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            cardNested.layoutParams = layoutParams
        }

        val recyclerNested = helper.getView<RecyclerView>(R.id.recycler_nested_view)
        // The adapter is created only once per view, so later binds reuse it, and isEditable is
        // set again below.
        if (recyclerNested.adapter == null) {
            recyclerNested.adapter = FormAdapter(isEditable)
        }
        val adapter = recyclerNested.adapter as FormAdapter
        // 数据源
        adapter.operationText = item.operationText
        adapter.isEditable = isEditable
        // With no parent adapter, the root adapter is used. The parent reference is weak, so it
        // does not keep the outer adapter alive.
        adapter.rootAdapter = getParentAdapter() ?: getRootAdapter()
        adapter.parentAdapter = WeakReference(getAdapter() as FormAdapter)
        adapter.must = item.isMust
        adapter.autoHide = item.isAutoHide
        adapter.field = item.field
        adapter.content = item.content
        adapter.fieldSecond = item.fieldSecond
        adapter.contentSecond = item.contentSecond
        adapter.fieldThird = item.fieldThird
        adapter.contentThird = item.contentThird
        // 有名称且首项为标签时，删除旧的名称显示
        if (item.name != null && item.forms.isNotEmpty() && item.forms[0] is FormLabel) {
            // Any leading label is dropped while the item has a name, so the check below then
            // inserts a fresh one. E.g. [Label(old), X] becomes [X] and then [Label(name), X]. A
            // list holding only a label ends up empty and gets no header.
            item.forms.removeAt(0)
        }
        // 有名称但一级数据中没有名称，在头部加一个
        if (item.name != null && item.forms.isNotEmpty() && item.forms[0] !is FormLabel) {
            val label = FormLabel(
                item.name,
                item.hint,
                null,
                item.icon,
                item.labelType,
                FormNestedLabelClick(item)
            )
            // The label keeps a link back to the group it heads, and its click is handled by
            // FormNestedLabelClick for this item.
            label.parentNested = item
            item.forms.add(0, label)
        }
        // item.forms is passed as it is, not copied, including the inserted header.
        adapter.setNewInstance(item.forms)
    }

    /**
     * Payloads are ignored, and every partial update rebinds the whole group.
     */
    override fun convert(helper: BaseViewHolder, item: BaseForm, payloads: List<Any>) {
        convert(helper, item)
    }
}
