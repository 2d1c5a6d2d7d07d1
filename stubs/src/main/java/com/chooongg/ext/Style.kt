// Stand-in for the com.chooongg UI framework (not served by any registry): styled text built
// from spans, joined with plus and set on a TextView.
package com.chooongg.ext

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView

/** A run of text with its spans. */
class Style(text: CharSequence) {
    internal val builder = SpannableStringBuilder(text)

    fun setClickable(span: ClickableSpan) =
        builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    operator fun plus(other: Style): Style = also { builder.append(other.builder) }
}

fun style(text: CharSequence, block: Style.() -> Unit = {}): Style = Style(text).apply(block)

fun TextView.setText(style: Style) = setText(style.builder, TextView.BufferType.SPANNABLE)
