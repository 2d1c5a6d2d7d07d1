// Stand-in for the com.chooongg UI framework (not served by any registry): a popup menu built
// with a DSL of sections and items, shown as a drop-down list under an anchor view.
package com.chooongg.core.popupMenu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.ListPopupWindow

class PopupMenuBuilder {
    internal val items = ArrayList<PopupMenuItem>()
    private var fixedWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setFixedWidth(px: Int) {
        fixedWidth = px
    }

    fun section(block: PopupMenuSection.() -> Unit) {
        items += PopupMenuSection().apply(block).items
    }

    fun show(context: Context, anchor: View) {
        val popup = ListPopupWindow(context)
        popup.anchorView = anchor
        popup.width = fixedWidth
        popup.setAdapter(object : ArrayAdapter<PopupMenuItem>(context, android.R.layout.simple_list_item_1, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    text = items[position].label
                    items[position].labelColor?.let { setTextColor(it) }
                }
        })
        popup.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            items[position].callback()
        }
        popup.show()
    }
}

class PopupMenuSection {
    internal val items = ArrayList<PopupMenuItem>()

    fun item(block: PopupMenuItem.() -> Unit) {
        items += PopupMenuItem().apply(block)
    }
}

class PopupMenuItem {
    internal var label: CharSequence? = null
    internal var labelColor: Int? = null
    internal var callback: () -> Unit = {}

    fun setLabel(label: CharSequence?) {
        this.label = label
    }

    fun setLabelColor(@ColorInt color: Int) {
        labelColor = color
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }
}

fun popupMenu(block: PopupMenuBuilder.() -> Unit) = PopupMenuBuilder().apply(block)
