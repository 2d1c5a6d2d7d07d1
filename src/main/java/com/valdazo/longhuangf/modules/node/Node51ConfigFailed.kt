/*
 * Gives Node51's option lookups failure handlers that answer the waiting select with an empty
 * list, so the select still gets a reply when the request fails.
 */
package com.valdazo.longhuangf.modules.node

import com.chooongg.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

/**
 * Failure handlers of Node51's option lookups: the select still gets an answer, an empty list.
 */
private fun emptyOptions(block: (ArrayList<out BaseSelectItem>) -> Unit): suspend (HttpException) -> Unit =
    { block(ArrayList()) }

/**
 * All five handlers are the same empty-list reply and differ only in the lookup they are named
 * for.
 */
internal fun companyTypeFailed(block: (ArrayList<out BaseSelectItem>) -> Unit) = emptyOptions(block)

internal fun investmentModelFailed(block: (ArrayList<out BaseSelectItem>) -> Unit) = emptyOptions(block)

internal fun internetAccessModeFailed(block: (ArrayList<out BaseSelectItem>) -> Unit) = emptyOptions(block)

internal fun buildTypeFailed(block: (ArrayList<out BaseSelectItem>) -> Unit) = emptyOptions(block)

internal fun communicateFailed(block: (ArrayList<out BaseSelectItem>) -> Unit) = emptyOptions(block)
