/*
 * Hosts the main screen: four tab fragments sit in a ViewPager2, and the bottom navigation menu
 * picks which page is shown. On startup the activity binds a push account and listens for a
 * refresh tag. It fetches an industry notification count on each resume and whenever that tag
 * arrives, then mirrors the count onto the tab badge, an event and the launcher icon. The back key
 * goes first to the visible fragment and then through a double-press exit check.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.chooongg.core.adapter.BoxFragmentAdapter
import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.annotation.TopAppBarDefaultNavigation
import com.chooongg.core.channel.receiveTag
import com.chooongg.core.channel.sendEvent
import com.chooongg.core.ext.startActivity
import com.chooongg.core.fragment.BoxFragment
import com.chooongg.ext.doOnClick
import com.chooongg.ext.gone
import com.chooongg.ext.logE
import com.chooongg.http.ext.launchRequest
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MessageAPI
import com.valdazo.longhuangf.databinding.ActivityMainAgentBinding
import com.valdazo.longhuangf.model.IndustryNotifyCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity
import com.valdazo.longhuangf.modules.main.fragment.MainHomeSystemFragment
import com.valdazo.longhuangf.modules.main.fragment.MainHomeIndustryFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment
import com.valdazo.longhuangf.modules.main.fragment.MainSchoolFragment
import me.leolin.shortcutbadger.ShortcutBadger

@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(isShow = false)
class MainSystemActivity : BaseMainActivity<ActivityMainAgentBinding>() {

    override fun initBinding() = ActivityMainAgentBinding.inflate(layoutInflater)

    /**
     * The list order is the page index used by both navigation listeners below, so menu ids and
     * positions must stay in step.
     */
    val fragments = arrayListOf<BoxFragment>(
        MainHomeSystemFragment(), MainHomeIndustryFragment(), MainSchoolFragment(),
        MainMyFragment()
    )

    private var firstTime: Long = 0

    override fun initConfig(savedInstanceState: Bundle?) {
        super.initConfig(savedInstanceState)
        binding.navigationView.inflateMenu(R.menu.navigation_main_system)
        binding.fabAddCustom.gone()
        val adapter = BoxFragmentAdapter(this, fragments)
        // Swiping is turned off, so only the navigation menu changes pages.
        binding.viewPager.isUserInputEnabled = false
        // Setting the limit to the item count (four) keeps every page alive, so a fragment keeps
        // its state when the user switches tabs.
        binding.viewPager.offscreenPageLimit = adapter.itemCount
        binding.viewPager.adapter = adapter
        // The safe call makes this a no-op if the inflated menu has no addCustom item.
        binding.navigationView.menu.findItem(R.id.addCustom)?.isEnabled = false
        binding.navigationView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.home -> binding.viewPager.setCurrentItem(0, false)
                R.id.orderIndustry -> binding.viewPager.setCurrentItem(1, false)
                R.id.message -> binding.viewPager.setCurrentItem(2, false)
                R.id.my -> binding.viewPager.setCurrentItem(3, false)
                else -> return@setOnItemSelectedListener false
            }
            true
        }
        // Tapping the tab that is already selected forwards to that page's fragment, using the
        // same index mapping as selection.
        binding.navigationView.setOnItemReselectedListener {
            when (it.itemId) {
                R.id.home -> fragments[0].onReselected()
                R.id.orderIndustry -> fragments[1].onReselected()
                R.id.message -> fragments[2].onReselected()
                R.id.my -> fragments[3].onReselected()
            }
        }
        TooltipCompat.setTooltipText(binding.fabAddCustom, "新增意向客户")
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.fabAddCustom.doOnClick {
            startActivity(TempCustomerInfoActivity::class)
        }
        // The account key is identity and phone joined by an underscore, and any exception is
        // swallowed so startup goes on.
        try {
            logE("绑定的Account：${MMKVAccount.Identity.get()}_${MMKVAccount.Phone.get()}")
            PushServiceFactory.getCloudPushService().bindAccount(
                "${MMKVAccount.Identity.get()}_${MMKVAccount.Phone.get()}", null
            )
        } catch (e: Exception) {
        }
        // Other screens can ask for a badge refresh by sending this tag.
        receiveTag("refreshIndustryNotify") {
            getIndustryNotify()
        }
    }

    override fun onResume() {
        super.onResume()
        getIndustryNotify()
    }

    /**
     * A non-null count, for example 3, sets the tab badge to 3, broadcasts it and shows 3 on the
     * launcher icon. A null count or a failed request clears all three.
     */
    private fun getIndustryNotify() {
        lifecycleScope.launchRequest {
            api {
                MessageAPI.service.getNotify(10)
            }
            onSuccess {
                if (it != null) {
                    binding.navigationView.getOrCreateBadge(R.id.orderIndustry).number = it
                    sendEvent(IndustryNotifyCountEvent(it))
                    ShortcutBadger.applyCount(applicationContext, it)
                } else {
                    binding.navigationView.removeBadge(R.id.orderIndustry)
                    sendEvent(IndustryNotifyCountEvent(null))
                    ShortcutBadger.removeCount(applicationContext)
                }
            }
            onFailed {
                binding.navigationView.removeBadge(R.id.orderIndustry)
                sendEvent(IndustryNotifyCountEvent(null))
                ShortcutBadger.removeCount(applicationContext)
            }
        }
    }

    // Exit only when back is pressed twice within two seconds
    override fun onBackPressed() {
        // A fragment that handles back stops the exit logic here.
        if (fragments[binding.viewPager.currentItem].onBackPressed()) return
        val secondTime = System.currentTimeMillis()
        // firstTime starts at 0, so the first press always shows the prompt. For example, a press
        // at 10000 ms stores 10000, and a press at 11500 ms is within 2000 ms and exits.
        if (secondTime - firstTime > 2000) {
            Snackbar.make(
                binding.constraintLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT
            ).apply {
                // Anchoring places the snackbar above the bottom navigation.
                anchorView = binding.navigationView
            }.show()
            firstTime = secondTime
        } else {
            super.onBackPressed()
        }
    }
}
