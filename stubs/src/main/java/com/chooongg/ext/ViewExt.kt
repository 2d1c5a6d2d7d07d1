// Stand-in for the com.chooongg UI framework (not served by any registry): View helpers.
package com.chooongg.ext

import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes

fun View.doOnClick(block: (View) -> Unit) = setOnClickListener(block)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.attrColor(@AttrRes attr: Int): Int = context.attrColor(attr)

fun TextView.setTextColorAttr(@AttrRes attr: Int) = setTextColor(context.attrColor(attr))
