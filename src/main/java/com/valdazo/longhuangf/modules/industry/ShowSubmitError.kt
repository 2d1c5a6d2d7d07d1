/*
 * Reports a failed business-reporting submit by toasting the HTTP exception's message.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.ext.showToast
import com.chooongg.http.exception.HttpException

internal suspend fun BusinessReportingActivity.showSubmitError(e: HttpException) {
    e.message.showToast()
}
