package com.valdazo.longhuangf.modules.industry

import com.chooongg.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

/**
 * Reports a failed type request to the callback that the success path also uses.
 */
internal class GetTypeFailed(private val block: (ArrayList<out BaseSelectItem>?) -> Unit) : suspend (HttpException) -> Unit {
    override suspend fun invoke(e: HttpException) {
        // No options can be offered when the request fails
        block(null)
    }
}
