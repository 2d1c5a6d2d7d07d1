/*
 * Builds the four OCR-enabled input fields for an inverter/collector code row with no starting
 * values, since each field is given null. It uses the same keys as Node68ItemSnCodeFields, so
 * blank rows and filled rows carry the same fields.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList

internal class Node68ItemBlankSnCodeFields(
    private val activity: Node68ItemActivity
) : Function1<FormArrayList, Unit> {
    override operator fun invoke(receiver: FormArrayList) {
        // Only the inverter SN code goes through addInputMust; the two check codes and the
        // collector SN code use addInput.
        receiver.addInputMust(
            "逆变器SN码",
            "inverter_sn_code",
            null,
            7
        ).apply {
            // configOcrBlock is called again for each of the four fields, so no block object is
            // shared between them.
            otherIcon = R.drawable.ic_ocr
            otherBlock = activity.configOcrBlock()
        }
        receiver.addInput(
            "逆变器效验码",
            "inverter_check_code",
            null,
            7
        ).apply {
            otherIcon = R.drawable.ic_ocr
            otherBlock = activity.configOcrBlock()
        }
        receiver.addInput(
            "采集器SN码",
            "collector_sn_code",
            null,
            7
        ).apply {
            otherIcon = R.drawable.ic_ocr
            otherBlock = activity.configOcrBlock()
        }
        receiver.addInput(
            "采集器效验码",
            "collector_check_code",
            null,
            7
        ).apply {
            otherIcon = R.drawable.ic_ocr
            otherBlock = activity.configOcrBlock()
        }
    }
}
