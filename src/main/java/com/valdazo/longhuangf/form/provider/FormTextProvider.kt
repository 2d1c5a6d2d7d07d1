/*
 * Shows any form item as read-only text, choosing the displayed string by the item's subtype. An
 * address joins its two parts. Dates turn a timestamp in seconds into text with the pattern from
 * contentSecond, then a fixed pattern, then the raw content. Selects and yes/no items map the
 * stored key to the matching option's value, and all other items show their content as it is. When
 * the result is null, the hint, or a fallback literal, is shown instead.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormAddress
import com.valdazo.longhuangf.form.bean.FormDate
import com.valdazo.longhuangf.form.bean.FormDateTime
import com.valdazo.longhuangf.form.bean.FormSelect
import com.valdazo.longhuangf.form.bean.FormSelectYesNo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 表格文本类型
 */
class FormTextProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 14

    override val layoutId: Int get() = R.layout.item_form_text

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        val textContent = helper.getView<TextView>(R.id.tv_content)
        textContent.hint = item.hint ?: "空"
        when (item) {
            is FormAddress -> {
                // The result is null only when both parts are empty; otherwise a missing part
                // counts as "". E.g. contentThird "A" with content null gives "A".
                val content = if (item.contentThird.isNullOrEmpty()
                    && item.content.isNullOrEmpty()
                ) null else "${item.contentThird ?: ""}${item.content ?: ""}"
                textContent.text = content
            }
            is FormDate -> {
                // Content is read as seconds and multiplied by 1000 for milliseconds, so 5 becomes
                // 5000 ms. Non-numeric content is shown as it is.
                val timestamp = item.content?.toString()?.toLongOrNull()
                if (timestamp != null) {
                    // A null contentSecond throws at !!, and an invalid pattern throws too. Both
                    // are caught and retried with the fixed pattern.
                    textContent.text = try {
                        SimpleDateFormat(
                            item.contentSecond!!.toString(),
                            Locale.SIMPLIFIED_CHINESE
                        ).format(timestamp * 1000)
                    } catch (e: Exception) {
                        try {
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.SIMPLIFIED_CHINESE
                            ).format(timestamp * 1000)
                        } catch (e: Exception) {
                            // This is the last fallback: the raw content is shown unformatted.
                            item.content
                        }
                    }
                } else {
                    textContent.text = item.content
                }
            }
            is FormDateTime -> {
                // Same conversion and fallbacks as for FormDate: seconds times 1000, the
                // contentSecond pattern, then the fixed pattern, then the raw content.
                val timestamp = item.content?.toString()?.toLongOrNull()
                if (timestamp != null) {
                    textContent.text = try {
                        SimpleDateFormat(
                            item.contentSecond!!.toString(),
                            Locale.SIMPLIFIED_CHINESE
                        ).format(timestamp * 1000)
                    } catch (e: Exception) {
                        try {
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.SIMPLIFIED_CHINESE
                            ).format(timestamp * 1000)
                        } catch (e: Exception) {
                            item.content
                        }
                    }
                } else {
                    textContent.text = item.content
                }
            }
            is FormSelect -> {
                // With no content the text is cleared. Otherwise contentSecond, when set, is shown
                // directly in place of an option lookup.
                if (item.content == null) {
                    textContent.text = null
                } else {
                    if (item.contentSecond != null) {
                        textContent.text = item.contentSecond
                    } else if (item.options.isNullOrEmpty()) {
                        // With no options, the text is not set here. It is left to the callback
                        // that optionsLoadBlock receives, if a block exists.
                        item.optionsLoadBlock?.invoke(FormSelectOptionsCallback(item, textContent))
                    } else {
                        // The last visible option whose key equals content wins. If no option
                        // matches, the text is cleared.
                        var mark = false
                        item.options?.forEach {
                            if (!it.isGone && item.content == it.key) {
                                mark = true
                                textContent.text = it.value
                            }
                        }
                        if (!mark) textContent.text = null
                    }
                }
            }
            is FormSelectYesNo -> {
                // Unlike FormSelect, hidden options still match here, and null content can match
                // an option whose key is null. The last match wins.
                var mark = false
                item.options?.forEach {
                    if (it.key == item.content) {
                        mark = true
                        textContent.text = it.value
                    }
                }
                if (!mark) textContent.text = null
            }
            else -> {
                textContent.text = item.content
            }
        }
    }
}
