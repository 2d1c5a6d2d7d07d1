/*
 * Supplies the callbacks that AddOrderIndustryActivity plugs into two requests: the partner lookup
 * and the order submission. For the partner lookup, getPartnerOnStart shows a loading dialog,
 * success keeps only type-2 partners and passes them to the picker block, failure toasts the
 * error, and getPartnerOnEnd hides the dialog. The submission pairs addOnStart with addOnEnd in
 * the same way, so each start callback relies on its end callback to dismiss the dialog.
 */
package com.valdazo.longhuangf.modules.order

import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.ResponseData
import com.chooongg.http.exception.HttpException
import com.valdazo.longhuangf.api.PublicAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.PartnersListEntity

/*
 * The request pieces of AddOrderIndustryActivity.getPartner and add().
 */

internal fun getPartnerApi(): suspend () -> ResponseData<PartnersListEntity> = { PublicAPI.service.getPartner() }

internal fun getPartnerOnStart(activity: AddOrderIndustryActivity): suspend () -> Unit = { activity.showLoading() }

/** Only partners of type 2 are offered; with none, the picker gets nothing and a toast says so */
internal fun getPartnerOnSuccess(
    activity: AddOrderIndustryActivity,
    block: (ArrayList<out BaseSelectItem>?) -> Unit
): suspend (PartnersListEntity) -> Unit = { response ->
    val partners = response.list?.filterTo(ArrayList()) { it.type == "2" }
    if (partners.isNullOrEmpty()) showToast("暂无合伙人可选") else block(partners)
}

/**
 * Only the message is shown; the picker block is not called, so on failure the picker receives no
 * list at all.
 */
internal fun getPartnerOnFailed(): suspend (HttpException) -> Unit = { it.message.showToast() }

/**
 * The Boolean is not read, so the loading dialog is hidden after success and failure alike.
 */
internal fun getPartnerOnEnd(activity: AddOrderIndustryActivity): suspend (Boolean) -> Unit = { activity.hideLoading() }

internal fun addOnStart(activity: AddOrderIndustryActivity): suspend () -> Unit = { activity.showLoading("提交中") }

/** A created order closes the form */
internal fun addOnSuccessMessage(activity: AddOrderIndustryActivity): suspend (String?) -> Unit = {
    it.showToast()
    activity.finish()
}

/**
 * Mirrors addOnStart; addOnSuccessMessage may already have finished the activity when this runs.
 */
internal fun addOnEnd(activity: AddOrderIndustryActivity): suspend (Boolean) -> Unit = { activity.hideLoading() }
