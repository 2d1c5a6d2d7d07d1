package com.valdazo.longhuangf.modules.main.fragment

import com.valdazo.longhuangf.api.MaintainAPI

/**
 * The maintenance orders of every status, paged as the home's maintenance list.
 */
class MainMaintainOrderFragment : HomeMaintainListFragment() {
    override suspend fun request() = MaintainAPI.service.maintainList(page)
}
