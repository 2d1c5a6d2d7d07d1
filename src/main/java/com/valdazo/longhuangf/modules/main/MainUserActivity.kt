package com.valdazo.longhuangf.modules.main

import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.annotation.TopAppBarDefaultNavigation

/**
 * Main screen of a user: the same two pages as an agent's.
 */
@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(isShow = false)
class MainUserActivity : MainAgentActivity()
