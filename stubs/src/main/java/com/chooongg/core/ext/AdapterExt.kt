// Stand-in for the com.chooongg UI framework (not served by any registry): BRVAH click helpers and
// RecyclerView dividers (spaces between, before, after and beside the items).
package com.chooongg.core.ext

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

fun BaseQuickAdapter<*, *>.doOnItemClick(block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) =
    setOnItemClickListener(object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = block(adapter, view, position)
    })

fun BaseQuickAdapter<*, *>.doOnItemChildClick(block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) =
    setOnItemChildClickListener(object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = block(adapter, view, position)
    })

class DividerBuilder {
    internal var size = 0
    internal var first = false
    internal var last = false
    internal var sides = false

    /** The divider is empty space (the only kind this stand-in draws). */
    fun asSpace() = this
    fun size(px: Int) = apply { size = px }
    fun showFirstDivider() = apply { first = true }
    fun showLastDivider() = apply { last = true }
    fun showSideDividers() = apply { sides = true }
}

/** Adds a divider of [DividerBuilder.size] pixels between the items (and around them if asked). */
fun RecyclerView.divider(block: DividerBuilder.() -> Unit) {
    val b = DividerBuilder().apply(block)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val count = state.itemCount
            val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
            val isFirst = position < spans
            val isLast = position >= count - (count - 1) % spans - 1
            val before = if (isFirst && b.first) b.size else 0
            val after = if (isLast && !b.last) 0 else b.size
            val side = if (b.sides) b.size else 0
            if (vertical) outRect.set(side, before, side, after) else outRect.set(before, side, after, side)
        }
    })
}
