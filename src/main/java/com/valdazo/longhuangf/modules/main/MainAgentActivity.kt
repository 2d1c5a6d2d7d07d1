/*
 * Hosts two fragments in a ViewPager that only the bottom navigation drives. Selecting an item
 * switches pages without animation, and reselecting the current item calls that page's
 * onReselected. Back is offered to the current page first, before the two-press exit check.
 * Subclasses change the home page by overriding homeFragment, which the lazy fragments list calls
 * on first use.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import com.chooongg.core.adapter.BoxFragmentAdapter
import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.annotation.TopAppBarDefaultNavigation
import com.chooongg.core.fragment.BoxFragment
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityMainAgentBinding
import com.valdazo.longhuangf.modules.main.fragment.MainHomeAgentFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment

/**
 * Main screen of an agent: the home page (page 0) and the "my" page (page 1).
 */
@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(isShow = false)
open class MainAgentActivity : BaseMainActivity<ActivityMainAgentBinding>() {

    open fun homeFragment(): BoxFragment = MainHomeAgentFragment()

    /**
     * Lazy, so homeFragment runs on first access in initConfig, after a subclass is fully built.
     * Index 0 is home and index 1 is "my", matching the navigation mapping.
     */
    val fragments by lazy { arrayListOf(homeFragment(), MainMyFragment()) }

    private var firstTime: Long = 0

    override fun initBinding() = ActivityMainAgentBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        binding.navigationView.inflateMenu(R.menu.navigation_main)
        // Swiping is turned off, so only the navigation changes pages and the selected item always
        // matches the shown page.
        binding.viewPager.isUserInputEnabled = false
        // With two pages and a limit of 2, both fragments stay alive when the user switches
        // between them.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = BoxFragmentAdapter(this, fragments)
        binding.navigationView.setOnItemSelectedListener {
            // Any item other than R.id.home maps to page 1.
            binding.viewPager.setCurrentItem(if (it.itemId == R.id.home) 0 else 1, false)
            true
        }
        binding.navigationView.setOnItemReselectedListener {
            fragments[if (it.itemId == R.id.home) 0 else 1].onReselected()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    // Exit only when back is pressed twice within two seconds, as on the other main screens
    override fun onBackPressed() {
        // If the current page handles back and returns true, the exit check is skipped.
        if (fragments[binding.viewPager.currentItem].onBackPressed()) return
        val secondTime = System.currentTimeMillis()
        // firstTime starts at 0, so the first press always shows the hint. For example, a press at
        // 10000 ms stores that time; a second press at 11500 ms is within 2000 ms and exits, while
        // one at 12500 ms shows the hint again.
        if (secondTime - firstTime > 2000) {
            Snackbar.make(binding.constraintLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT).apply {
                anchorView = binding.navigationView
            }.show()
            firstTime = secondTime
        } else {
            super.onBackPressed()
        }
    }
}
