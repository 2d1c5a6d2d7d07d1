package com.valdazo.longhuangf.modules.node

import com.chooongg.http.exception.HttpException
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.SelectItem

/**
 * The parts of the optional component power request that node screens launch: the powers come
 * back as plain strings and are offered as select items; a failure offers none.
 */
internal fun optionalPowerApi() = suspend { OrderAPI.service.getOptionalPower() }

internal fun optionalPowerStart(activity: BaseNodeActivity): suspend () -> Unit = { activity.showLoading() }

internal fun optionalPowerSuccess(block: (ArrayList<out BaseSelectItem>) -> Unit): suspend (List<String>) -> Unit =
    { list -> block(ArrayList(list.map { SelectItem(it) })) }

internal fun optionalPowerFailed(block: (ArrayList<out BaseSelectItem>) -> Unit): suspend (HttpException) -> Unit =
    { block(ArrayList()) }

internal fun optionalPowerEnd(activity: BaseNodeActivity): suspend (Boolean) -> Unit = { activity.hideLoading() }
