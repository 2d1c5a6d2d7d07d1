package com.valdazo.longhuangf.modules.main.fragment

/**
 * The order-group home page as the system main screen's first page.
 */
class MainHomeSystemFragment : MainHomeAgentFragment()
