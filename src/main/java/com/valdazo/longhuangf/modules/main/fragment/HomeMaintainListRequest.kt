/*
 * Requests the maintain list for this fragment's current page, passing 2 as the second argument.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.chooongg.http.ResponseData
import com.valdazo.longhuangf.api.MaintainAPI
import com.valdazo.longhuangf.model.MaintainListEntity

suspend fun HomeMaintainListFragment.requestMaintainList(): ResponseData<MaintainListEntity> =
    MaintainAPI.service.maintainList(page, 2)
