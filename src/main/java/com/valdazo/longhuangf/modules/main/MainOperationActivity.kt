package com.valdazo.longhuangf.modules.main

import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.annotation.TopAppBarDefaultNavigation
import com.valdazo.longhuangf.modules.main.fragment.MainHomeOperationFormalFragment

/**
 * Main screen of operations staff: the acceptance and maintenance lists as home, and "my".
 */
@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(isShow = false)
class MainOperationActivity : MainAgentActivity() {
    override fun homeFragment() = MainHomeOperationFormalFragment()
}
