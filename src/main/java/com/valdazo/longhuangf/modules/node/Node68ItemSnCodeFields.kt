/*
 * Builds the four OCR-enabled input fields for one existing code row, filled from a non-null
 * SNCodeEntity. Its keys and call shape mirror Node68ItemBlankSnCodeFields; the only difference is
 * that values come from the entity instead of null.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.SNCodeEntity

internal class Node68ItemSnCodeFields(
    private val sncode: SNCodeEntity,
    private val activity: Node68ItemActivity
) : Function1<FormArrayList, Unit> {
    override operator fun invoke(receiver: FormArrayList) {
        // The inverter SN code is the only field here added through addInputMust, matching the
        // blank row builder.
        receiver.addInputMust(
            "逆变器SN码",
            "inverter_sn_code",
            sncode.inverter_sn_code,
            7
        ).apply {
            otherIcon = R.drawable.ic_ocr
            otherBlock = activity.configOcrBlock()
        }
        // Each key matches the SNCodeEntity property it reads, so a value read under a key maps
        // straight back to that property.
        receiver.addInput(
            "逆变器效验码",
            "inverter_check_code",
            sncode.inverter_check_code,
            7
        ).apply {
            otherIcon = R.drawable.ic_ocr
            otherBlock = activity.configOcrBlock()
        }
        receiver.addInput(
            "采集器SN码",
            "collector_sn_code",
            sncode.collector_sn_code,
            7
        ).apply {
            otherIcon = R.drawable.ic_ocr
            otherBlock = activity.configOcrBlock()
        }
        receiver.addInput(
            "采集器效验码",
            "collector_check_code",
            sncode.collector_check_code,
            7
        ).apply {
            // Each field calls configOcrBlock separately, so every field gets its own block
            // object, as in the blank row builder.
            otherIcon = R.drawable.ic_ocr
            otherBlock = activity.configOcrBlock()
        }
    }
}
