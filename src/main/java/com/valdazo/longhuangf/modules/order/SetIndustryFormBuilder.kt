/*
 * Fills a form list, in a fixed order, with the fields of a construction log entry: the time, site
 * details, a photo field and a fee section. In the fee section, the fee amount and remark inputs
 * each get a linkage callback. Whenever either of them holds text, that callback marks the
 * fee_type select as required. As a result, a fee amount or explanation can never be submitted
 * without a fee type.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem

object SetIndustryFormBuilder : Function1<FormArrayList, Unit> {

    override fun invoke(form: FormArrayList) {
        form.addDateTimeMust("发生时间", "occur_time", null, null, 1)
        form.addInput("施工部位", "position", null)
        form.addInput("天气", "weather", null)
        form.addInput("当日计划完成工程量", "workload", null)
        form.addInput("主要施工内容", "content", null)
        form.addMedia("施工情况图片", "position_pic", null)
        // The first option has a null value, so choosing it leaves fee_type without a code. The
        // other options carry the string codes "1" to "10".
        form.addSelect(
            "工程费用类型", "fee_type", null, null, arrayListOf(
                SelectItem(null, "无"),
                SelectItem("1", "人工费用"),
                SelectItem("2", "设备费用"),
                SelectItem("3", "租聘费用"),
                SelectItem("4", "维修费用"),
                SelectItem("5", "整改费用"),
                SelectItem("6", "审计支出"),
                SelectItem("7", "管理费用"),
                SelectItem("8", "意外支出"),
                SelectItem("9", "人情往来"),
                SelectItem("10", "其他"),
            )
        )
        // The returned field is configured in place, so the callback is attached to the same
        // instance that was added to the form.
        form.addInput("工程费用金额", "fee_money", null, 6).apply {
            contentLinkageCallback = FeeMoneyLinkage
        }
        form.addInput("费用情况说明", "remark", null).apply {
            contentLinkageCallback = RemarkLinkage
        }
    }
}
