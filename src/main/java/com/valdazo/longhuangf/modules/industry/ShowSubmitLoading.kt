/*
 * Shows a loading indicator, captioned with a fixed submitting label, while a submit runs.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.core.ext.showLoading

internal suspend fun BusinessReportingActivity.showSubmitLoading() = showLoading("提交中")
