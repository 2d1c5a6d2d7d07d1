/*
 * Shows a date-only form field and lets the user pick a date, keeping the value in the item's
 * content as a string of epoch seconds. convert sets the hint and draws the stored value. On click
 * it opens a MaterialDatePicker preset from that content. Confirming saves the new seconds through
 * changeContent and redraws the text with convertAlsoShowContent.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.chooongg.ext.getActivity
import com.chooongg.ext.showToast
import com.google.android.material.datepicker.MaterialDatePicker
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FormDateProvider : BaseFormProvider() {
    override val itemViewType: Int get() = 2

    override val layoutId: Int get() = R.layout.item_form_date_time

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        (item as? FormDate) ?: return
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        tvContent.hint = item.hint ?: if (item.isMust) "请选择(必填)" else "请选择"
        convertAlsoShowContent(tvContent, item)
        helper.itemView.doOnClick {
            getRootAdapter()?.get()?.recyclerViewOrNull?.clearFocus()
            val activity = context.getActivity() as? AppCompatActivity
            if (activity == null) {
                "时间选择器加载失败".showToast()
                return@doOnClick
            }
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(item.hint ?: item.name)
            val calendar = Calendar.getInstance()
            val defValue = item.content?.toString()?.toLongOrNull()
            // A stored 0 counts as unset, so the picker opens on the current day rather than the
            // epoch start.
            if (defValue != null && defValue != 0L) {
                calendar.timeInMillis = defValue * 1000
            }
            // The time is moved forward 8 hours before it goes to the picker and back 8 hours in
            // the positive listener, so a day picked unchanged returns the same hour.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 8)
            picker.setSelection(calendar.timeInMillis)
            val materialDatePicker = picker.build()
            materialDatePicker.addOnPositiveButtonClickListener {
                calendar.timeInMillis = it
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 8)
                // Milliseconds are not cleared, but the division below truncates them, e.g.
                // 1,700,000,000,123 ms is stored as "1700000000".
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                changeContent(item, (calendar.timeInMillis / 1000).toString())
                convertAlsoShowContent(helper.getView(R.id.tv_content), item)
            }
            materialDatePicker.show(activity.supportFragmentManager, "datePicker")
        }
    }

    private fun convertAlsoShowContent(textView: TextView, item: BaseForm) {
        val defValue = item.content?.toString()?.toLongOrNull()
        if (defValue == null) {
            textView.text = item.content
            return
        }
        // Zero shows as empty text so the hint stays visible.
        if (defValue == 0L) {
            textView.text = null
            return
        }
        // contentSecond is the display pattern. A null one throws from !! and a bad one throws
        // from SimpleDateFormat; both fall back to yyyy-MM-dd, and if that fails, to the raw
        // content.
        textView.text = try {
            SimpleDateFormat(item.contentSecond!!.toString(), Locale.SIMPLIFIED_CHINESE).format(
                defValue * 1000
            )
        } catch (e: Exception) {
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(defValue * 1000)
            } catch (e: Exception) {
                item.content
            }
        }
    }

}
