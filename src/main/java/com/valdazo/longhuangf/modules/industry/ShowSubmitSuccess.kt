/*
 * After a successful submit, this toasts the server message, broadcasts the change tag for
 * listeners, then closes the reporting screen.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.core.channel.sendTag
import com.chooongg.ext.showToast

internal suspend fun BusinessReportingActivity.showSubmitSuccess(message: String?) {
    message.showToast()
    sendTag("changeBusinessReporting")
    finish()
}
