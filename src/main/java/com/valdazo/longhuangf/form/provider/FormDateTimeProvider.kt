/*
 * Shows a date-and-time form field whose content is a string of epoch seconds, chosen in two
 * steps: a MaterialDatePicker and then a 24-hour MaterialTimePicker. Each click creates one
 * Calendar that both pickers' listeners capture. The date step fixes the day, and the time step
 * then overwrites hour and minute before changeContent stores the result and
 * convertAlsoShowContent redraws it. The time picker is built and shown only after the date is
 * confirmed, so cancelling the date step leaves content untouched.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.chooongg.ext.getActivity
import com.chooongg.ext.showToast
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormDateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FormDateTimeProvider : BaseFormProvider() {
    override val itemViewType: Int get() = 3

    override val layoutId: Int get() = R.layout.item_form_date_time

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        (item as? FormDateTime) ?: return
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
            // Any numeric content, including 0, presets the picker.
            val defValue = item.content?.toString()?.toLongOrNull()
            if (defValue != null) {
                calendar.timeInMillis = defValue * 1000
            }
            // This is the same 8-hour forward shift as the date-only field; the positive listener
            // takes the 8 hours back off the picked day.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 8)
            calendar.set(Calendar.SECOND, 0)
            picker.setSelection(calendar.timeInMillis)
            val materialDatePicker = picker.build()
            materialDatePicker.addOnPositiveButtonClickListener {
                calendar.timeInMillis = it
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - 8)
                // No hour or minute is set on the builder, so the time picker does not start from
                // the stored time.
                val pickerTime = MaterialTimePicker.Builder()
                    .setTitleText(item.hint ?: item.name)
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .build()
                pickerTime.addOnPositiveButtonClickListener {
                    calendar.set(Calendar.HOUR_OF_DAY, pickerTime.hour)
                    calendar.set(Calendar.MINUTE, pickerTime.minute)
                    // Integer division turns milliseconds into whole seconds, e.g.
                    // 1,700,000,000,999 ms is stored as "1700000000".
                    changeContent(item, (calendar.timeInMillis / 1000).toString())
                    convertAlsoShowContent(helper.getView(R.id.tv_content), item)
                }
                pickerTime.show(activity.supportFragmentManager, "timePicker")
            }
            materialDatePicker.show(activity.supportFragmentManager, "datePicker")
        }
    }

    private fun convertAlsoShowContent(textView: TextView, item: BaseForm) {
        val defValue = item.content?.toString()?.toLongOrNull()
        // Non-numeric content is shown unchanged, with no date formatting.
        if (defValue == null) {
            textView.text = item.content
            return
        }
        // contentSecond gives the display pattern. When it is null or invalid, the exception falls
        // back to yyyy-MM-dd HH:mm:ss, and if that fails, to the raw content.
        textView.text = try {
            SimpleDateFormat(item.contentSecond!!.toString(), Locale.SIMPLIFIED_CHINESE).format(
                defValue * 1000
            )
        } catch (e: Exception) {
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(
                    defValue * 1000
                )
            } catch (e: Exception) {
                item.content
            }
        }
    }
}
