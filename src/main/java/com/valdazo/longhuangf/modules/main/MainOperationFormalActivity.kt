/*
 * Main screen with a bottom navigation bar that drives a pager of four BoxFragments: home,
 * maintenance orders, messages and my. Menu ids map to fixed page indices in both the select and
 * reselect handlers, so those indices must follow the fragments list. On start it binds the push
 * account as identity and phone joined by an underscore. The back key goes to the current page
 * first, then needs a second press within two seconds to exit.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.chooongg.core.adapter.BoxFragmentAdapter
import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.annotation.TopAppBarDefaultNavigation
import com.chooongg.core.channel.receiveEvent
import com.chooongg.core.fragment.BoxFragment
import com.chooongg.ext.logE
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityMainOperationFormalBinding
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.main.fragment.MainHomeOperationFormalFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMaintainOrderFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMessageFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment

@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(isShow = false)
class MainOperationFormalActivity : BaseMainActivity<ActivityMainOperationFormalBinding>() {

    /**
     * List order sets the indices 0 to 3 used by both navigation handlers and onBackPressed, so
     * reordering it means updating those when blocks too.
     */
    val fragments = arrayListOf<BoxFragment>(
        MainHomeOperationFormalFragment(),
        MainMaintainOrderFragment(),
        MainMessageFragment(),
        MainMyFragment()
    )
    /**
     * Time of the last back press that showed the exit prompt. Starting at zero makes the first
     * press always prompt.
     */
    private var firstTime: Long = 0
    override fun initBinding() = ActivityMainOperationFormalBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        val boxAdapter = BoxFragmentAdapter(this, fragments)
        // Swiping is disabled, so only the navigation bar changes pages.
        binding.viewPager.isUserInputEnabled = false
        // A limit equal to the item count (4) keeps every page alive, so each fragment keeps its
        // state across tab switches.
        binding.viewPager.offscreenPageLimit = boxAdapter.itemCount
        binding.viewPager.adapter = boxAdapter
        binding.navigationView.setOnItemSelectedListener { onNavigationItemSelected(this, it) }
        binding.navigationView.setOnItemReselectedListener { onNavigationItemReselected(this, it) }
        // Selecting the order item fires the selected listener, which moves the pager to page 1.
        // Listening ends at ON_DESTROY.
        receiveEvent<JumpOrderGroupCountEvent>(Lifecycle.Event.ON_DESTROY) {
            binding.navigationView.selectedItemId = R.id.order
        }
    }

    /**
     * Returning true lets the bar mark the item as selected. Unknown ids return false and leave
     * the selection unchanged.
     */
    private fun onNavigationItemSelected(
        activity: MainOperationFormalActivity,
        item: MenuItem
    ) = when (item.itemId) {
        R.id.home -> {
            activity.binding.viewPager.setCurrentItem(0, false)
            true
        }
        R.id.my -> {
            activity.binding.viewPager.setCurrentItem(3, false)
            true
        }
        R.id.order -> {
            activity.binding.viewPager.setCurrentItem(1, false)
            true
        }
        R.id.message -> {
            activity.binding.viewPager.setCurrentItem(2, false)
            true
        }
        else -> false
    }

    /**
     * Tapping the current tab again is forwarded to that page's fragment, using the same
     * id-to-index mapping as onNavigationItemSelected.
     */
    private fun onNavigationItemReselected(
        activity: MainOperationFormalActivity,
        item: MenuItem
    ) {
        when (item.itemId) {
            R.id.home -> {
                activity.fragments[0].onReselected()
            }
            R.id.my -> {
                activity.fragments[3].onReselected()
            }
            R.id.order -> {
                activity.fragments[1].onReselected()
            }
            R.id.message -> {
                activity.fragments[2].onReselected()
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Any exception while binding the push account is swallowed, so a push failure cannot
        // abort initContent.
        try {
            logE("绑定的Account：" + MMKVAccount.Identity.get() + "_" + MMKVAccount.Phone.get())
            PushServiceFactory.getCloudPushService()
                .bindAccount(MMKVAccount.Identity.get() + "_" + MMKVAccount.Phone.get(), null)
        } catch (e: Exception) {

        }
    }

    override fun onBackPressed() {
        // A page that handles back itself by returning true stops the flow here, so no exit prompt
        // appears.
        if (fragments[binding.viewPager.currentItem].onBackPressed()) return
        val t = System.currentTimeMillis()
        // Example: presses at 10,000 ms and 11,500 ms differ by 1,500, so the second press exits.
        // A press at 12,500 after 10,000 differs by 2,500, so it prompts again and restarts the
        // timer.
        if (t - firstTime > 2000) {
            // Anchoring to the navigation bar places the snackbar above the bar instead of over
            // it.
            Snackbar.make(binding.constraintLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT).apply {
                anchorView = binding.navigationView
            }.show()
            firstTime = t
        } else {
            super.onBackPressed()
        }
    }
}
