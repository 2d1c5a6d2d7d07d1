/*
 * Closes the loading indicator after a submit attempt through hideLoading.
 */
package com.valdazo.longhuangf.modules.industry

import com.chooongg.core.ext.hideLoading

internal suspend fun BusinessReportingActivity.hideSubmitLoading(isSuccess: Boolean) = hideLoading()
