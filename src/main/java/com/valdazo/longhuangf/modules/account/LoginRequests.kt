/*
 * Builds the callbacks and request blocks used by the login screen's coroutine requests.
 * loginStart disables the login button and loginEnd enables it again, so both must be attached to
 * the same request to keep the button usable. Failures show the exception message as a toast. The
 * protocol request shows the returned title and HTML content in a dialog, while the system setting
 * block sets only its API call and leaves every handler to the caller.
 */
package com.valdazo.longhuangf.modules.account

import android.text.Html
import com.chooongg.ext.Style
import com.chooongg.ext.showToast
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.RetrofitCoroutinesDsl
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.api.APIResponse
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.model.ProtocolEntity
import com.valdazo.longhuangf.model.SystemSettingEntity
import com.valdazo.longhuangf.modules.account.fragment.LoginBaseFragment

/**
 * 登录开始：登录中不可再次点击
 */
internal fun loginStart(activity: LoginActivity, fragment: LoginBaseFragment): suspend () -> Unit = {
    activity.binding.btnLogin.isEnabled = false
}

internal fun loginFailed(): suspend (HttpException) -> Unit = { showToast(it.message) }

internal fun loginEnd(activity: LoginActivity, fragment: LoginBaseFragment): suspend (Boolean) -> Unit = {
    activity.binding.btnLogin.isEnabled = true
}

/**
 * 获取协议并显示
 */
internal fun getProtocolRequest(
    type: Int,
    activity: LoginActivity
): RetrofitCoroutinesDsl<APIResponse<ProtocolEntity>, ProtocolEntity>.() -> Unit = {
    api { IndexAPI.service.getProtocol(type) }
    onSuccess {
        // A null content becomes an empty message, and the rest is parsed as HTML in compact mode.
        // The only button is "确定", which simply dismisses the dialog.
        MaterialAlertDialogBuilder(activity)
            .setTitle(it.title)
            .setMessage(Html.fromHtml(it.content ?: "", Html.FROM_HTML_MODE_COMPACT))
            .setPositiveButton("确定", null)
            .show()
    }
    onFailed { showToast(it.message) }
}

/**
 * 获取系统设置
 */
internal fun getSystemSettingRequest(): RetrofitCoroutinesDsl<APIResponse<SystemSettingEntity>, SystemSettingEntity>.() -> Unit = {
    api { IndexAPI.service.getSystemSetting() }
}

/**
 * Both agreement styles are empty blocks, so applying either one leaves the style unchanged.
 */
internal fun agreementPrefixStyle(): Style.() -> Unit = {}

internal fun agreementConjunctionStyle(): Style.() -> Unit = {}
