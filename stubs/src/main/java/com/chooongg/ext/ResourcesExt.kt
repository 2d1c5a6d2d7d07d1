// Stand-in for the com.chooongg UI framework (not served by any registry): theme and resource
// lookups.
package com.chooongg.ext

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The colour a theme attribute resolves to, or [defValue] when the theme does not set it. */
@ColorInt
fun attrColor(context: Context, @AttrRes attr: Int, @ColorInt defValue: Int = 0): Int {
    val a = context.obtainStyledAttributes(intArrayOf(attr))
    try {
        return a.getColor(0, defValue)
    } finally {
        a.recycle()
    }
}

@ColorInt
fun Context.attrColor(@AttrRes attr: Int): Int = attrColor(this, attr)

@ColorInt
fun resourcesColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

@ColorInt
@JvmName("resourcesColorOf")
fun Context.resourcesColor(@ColorRes id: Int): Int = resourcesColor(this, id)

fun Context.resourcesDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

fun Fragment.resourcesDimensionPixelSize(@DimenRes id: Int): Int =
    requireContext().resourcesDimensionPixelSize(id)

fun dp2px(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
