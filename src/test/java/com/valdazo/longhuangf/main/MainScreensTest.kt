/*
 * Drives the main screens under Robolectric: each test logs in a role, builds a main activity,
 * waits with TestSupport.idleUntil for loads that finish later, then acts on the views and checks
 * the started intents, badges, list contents or data stored on the server. setUp starts the
 * backend and calls Backend.reset before every test, and several tests edit Backend.db or
 * Backend.tokens. withProbes swaps each pager page for a Probe before the activity is created, and
 * checkNavigation uses the probes' counters to tell a reselection apart from a page switch. The
 * helpers at the bottom read item counts and texts off RecyclerView rows. textAt returns null
 * until a row is laid out, so it can serve as a wait condition.
 */
package com.valdazo.longhuangf.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.objects
import backend.str
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chooongg.core.channel.sendTag
import com.chooongg.core.fragment.BoxFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.main.MainHomeDoubleActivity
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import com.valdazo.longhuangf.modules.main.MainSystemActivity
import com.valdazo.longhuangf.modules.main.MainUserActivity
import com.valdazo.longhuangf.modules.order.adapter.OrderAdapter
import com.valdazo.longhuangf.modules.account.PasswordChangeActivity
import com.valdazo.longhuangf.modules.main.fragment.HomeAcceptListFragment
import com.valdazo.longhuangf.modules.main.fragment.HomeMaintainListFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMaintainOrderFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMessageFragment
import com.valdazo.longhuangf.modules.main.fragment.MainMyFragment
import com.valdazo.longhuangf.modules.main.fragment.MainSchoolFragment
import com.valdazo.longhuangf.modules.main.fragment.MainHomeAgentFragment
import com.valdazo.longhuangf.modules.main.fragment.MainHomeOperationFormalFragment
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import com.valdazo.longhuangf.modules.order.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {

    /** A page that counts its reselections */
    class Probe : BoxFragment() {
        /**
         * Only onReselected changes this counter. checkNavigation expects exactly 1 on each page,
         * because it reselects each page's item once.
         */
        var reselected = 0
        /**
         * A bare View is enough, since the tests only check which page the pager shows and how
         * often it was reselected.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            View(inflater.context)

        /**
         * checkNavigation relies on the host screen calling this when the current page's
         * navigation item is selected again.
         */
        override fun onReselected() {
            reselected++
        }
    }

    @Before
    fun setUp() {
        // The backend is started before Backend.reset runs, and both happen before every test.
        // Edits a test makes to Backend.db or Backend.tokens are therefore followed by this reset
        // before the next test.
        TestSupport.startBackend()
        Backend.reset()
    }

    /** Builds the screen with probe pages in place of its own */
    private fun <A : androidx.fragment.app.FragmentActivity> withProbes(cls: Class<A>, fragments: (A) -> ArrayList<BoxFragment>): Pair<A, List<Probe>> {
        // buildActivity only constructs the activity and runs no lifecycle yet. The page list can
        // still be changed here, before onCreate runs.
        val controller = Robolectric.buildActivity(cls)
        // The lambda must return the activity's own mutable list, here its fragments property,
        // because replacing entries in a copy would leave the real pages in place. The list must
        // already be filled when the activity is constructed, or no probes are made.
        val pages = fragments(controller.get())
        val probes = List(pages.size) { Probe() }
        probes.forEachIndexed { i, probe -> pages[i] = probe }
        // setup() runs create, start and resume with the probes in place. Probes are returned in
        // page order, so probes[i] is the page at pager index i.
        return controller.setup().get() to probes
    }

    /**
     * pages pairs a menu item id with the pager index that item should show.
     */
    private fun checkNavigation(nav: BottomNavigationView, pager: ViewPager2, probes: List<Probe>, pages: List<Pair<Int, Int>>) {
        pages.forEach { (item, page) ->
            nav.selectedItemId = item
            // Idling lets the page switch settle before currentItem is read.
            TestSupport.idle()
            assertEquals(page, pager.currentItem)
            // Selecting the item that is already selected is a reselection, not a switch, so only
            // that page's probe counter goes up. The lists end with R.id.home because the menu
            // starts with its first item selected. Selecting home first would count as a
            // reselection and leave its counter at 2 after this second call.
            nav.selectedItemId = item
            assertEquals(1, probes[page].reselected)
        }
    }

    @Test
    fun navigationSwitchesPagesAndReselects() {
        TestSupport.login("system")
        // The system screen has four pages, reached through orderIndustry, message, my and home.
        val (system, systemProbes) = withProbes(MainSystemActivity::class.java) { it.fragments }
        checkNavigation(system.binding.navigationView, system.binding.viewPager, systemProbes,
            listOf(R.id.orderIndustry to 1, R.id.message to 2, R.id.my to 3, R.id.home to 0))
        val (formal, formalProbes) = withProbes(MainOperationFormalActivity::class.java) { it.fragments }
        checkNavigation(formal.binding.navigationView, formal.binding.viewPager, formalProbes,
            listOf(R.id.order to 1, R.id.message to 2, R.id.my to 3, R.id.home to 0))
        // The agent screen has only two pages: my at index 1 and home at index 0.
        val (agent, agentProbes) = withProbes(MainAgentActivity::class.java) { it.fragments }
        checkNavigation(agent.binding.navigationView, agent.binding.viewPager, agentProbes,
            listOf(R.id.my to 1, R.id.home to 0))
    }

    @Test
    fun industryBadgeFollowsTheServer() {
        TestSupport.login("system")
        val (activity, _) = withProbes(MainSystemActivity::class.java) { it.fragments }
        val nav = activity.binding.navigationView
        // Waits until the badge on the industry item shows 2, the count from the server's data.
        TestSupport.idleUntil { nav.getBadge(R.id.orderIndustry)?.number == 2 }
        // With the server's tokens cleared, the refresh below must remove the badge rather than
        // keep the earlier count of 2.
        Backend.tokens.clear()
        // sendTag posts the refresh event by its name, and the screen is expected to react to that
        // tag.
        sendTag("refreshIndustryNotify")
        TestSupport.idleUntil { nav.getBadge(R.id.orderIndustry) == null }
    }

    @Test
    fun backTwiceExitsOnceShowsTheHint() {
        TestSupport.login("system", "formal")
        val (activity, _) = withProbes(MainOperationFormalActivity::class.java) { it.fragments }
        // On the first press the screen stays open and shows the hint. findText locates the hint
        // by searching the window's view tree.
        activity.onBackPressed()
        TestSupport.idle()
        assertFalse(activity.isFinishing)
        assertNotNull(findText(activity.window.decorView, "再按一次退出程序"))
        // The second press comes right after the first.
        activity.onBackPressed()
        // a task's root activity goes to the background on back (API 31+), any other finishes
        assertTrue(activity.isFinishing || shadowOf(activity).isTaskMovedToBack)
    }

    @Test
    fun acceptListOpensTheOrderInAcceptMode() {
        TestSupport.login("system", "formal")
        // The activity is built directly rather than through withProbes, so the real home fragment
        // with its child tabs is used.
        val activity = Robolectric.buildActivity(MainOperationFormalActivity::class.java).setup().get()
        val home = activity.fragments[0] as MainHomeOperationFormalFragment
        // The home's tab fragments are added later, so the test waits for the accept list to exist
        // before taking it.
        TestSupport.idleUntil { home.childFragmentManager.fragments.any { it is HomeAcceptListFragment } }
        val list = home.childFragmentManager.fragments.filterIsInstance<HomeAcceptListFragment>().first()
        val recycler = list.binding.recyclerView
        // The server's data holds two accepts. The row at position 1 must also be laid out before
        // its view can be clicked.
        TestSupport.idleUntil { (recycler.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        TestSupport.idleUntil { recycler.findViewHolderForAdapterPosition(1) != null }
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OrderInfoActivity::class.java.name, intent.component!!.className)
        // order_id and accept_id both come from the clicked second entry.
        assertEquals("2", intent.getStringExtra("order_id"))
        assertEquals("2", intent.getStringExtra("accept_id"))
        assertTrue(intent.getBooleanExtra("isAccept", false))
    }

    @Test
    fun failedLoadMoreAsksForTheSamePageAgain() {
        TestSupport.login("system", "formal")
        // Ten copies of the first accept, with ids 100 to 109, are added to the two already there:
        // 12 in all.
        val accepts = Backend.db["accepts"].asJsonArray
        repeat(10) { accepts.add(accepts[0].asJsonObject.deepCopy().apply { addProperty("accept_id", "${100 + it}") }) }
        val activity = Robolectric.buildActivity(MainOperationFormalActivity::class.java).setup().get()
        val home = activity.fragments[0] as MainHomeOperationFormalFragment
        TestSupport.idleUntil { home.childFragmentManager.fragments.any { it is HomeAcceptListFragment } }
        val recycler = home.childFragmentManager.fragments.filterIsInstance<HomeAcceptListFragment>().first().binding.recyclerView
        val adapter = recycler.adapter as BaseQuickAdapter<*, *>
        // The first page shows 10 of the 12 accepts, leaving 2 for the next page.
        TestSupport.idleUntil { adapter.data.size == 10 }
        // A copy is kept because clear() below empties the very map that will be restored later.
        val tokens = HashMap(Backend.tokens)
        Backend.tokens.clear()
        // With no tokens the load-more request fails, and the module reaches the Fail status.
        adapter.loadMoreModule.loadMoreToLoading()
        TestSupport.idleUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        Backend.tokens.putAll(tokens)
        // This retry happens after the tokens are restored. Reaching 12 shows the retry fetched
        // the page holding the 2 remaining rows; a retry that had skipped ahead would miss them.
        adapter.loadMoreModule.loadMoreToLoading()
        TestSupport.idleUntil { adapter.data.size == 12 }
    }

    @Test
    fun groupCountsOpenTheOrderList() {
        TestSupport.login("agent")
        // MainHomeDoubleActivity holds the agent home fragment directly in its
        // supportFragmentManager, not inside a pager.
        val activity = Robolectric.buildActivity(MainHomeDoubleActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<MainHomeAgentFragment>().first()
        val recycler = home.binding.recyclerView
        // Position 2 is the build group, and its row must be laid out before it is read.
        TestSupport.idleUntil { recycler.findViewHolderForAdapterPosition(2) != null }
        val build = recycler.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("施工", build.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("2", build.findViewById<TextView>(R.id.tv_count).text.toString())
        // The group counts are also cached in MMKVAccount, and the build group is among them.
        assertTrue(MMKVAccount.HomeOrderGroupCount.get()!!.contains("施工"))
        build.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OrderListActivity::class.java.name, intent.component!!.className)
        // The build group passes its step key as a one-element workflow list.
        assertEquals(arrayListOf("build"), intent.getStringArrayListExtra("workflow"))
        // the jump event closes an agent's stand-alone home
        TestSupport.idleUntil { activity.isFinishing }
    }

    @Test
    fun recreatedStandAloneHomeKeepsOnePage() {
        TestSupport.login("agent")
        val controller = Robolectric.buildActivity(MainHomeDoubleActivity::class.java).setup()
        // recreate() destroys the activity and builds a new one, whose fragment manager restores
        // the earlier fragments. The count check catches a second home fragment added on top of
        // the restored one.
        controller.recreate()
        TestSupport.idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is MainHomeAgentFragment })
    }

    @Test
    fun customersHomeCountsOnlyTheirOwnOrders() {
        TestSupport.login("user")
        val activity = Robolectric.buildActivity(MainUserActivity::class.java).setup().get()
        val recycler = (activity.fragments[0] as MainHomeAgentFragment).binding.recyclerView
        // textAt returns null until row 3 exists, so this waits for the first four rows to be laid
        // out.
        TestSupport.idleUntil { recycler.textAt(3, R.id.tv_count) != null }
        // 张三's orders 1 and 102, both at the build step
        assertEquals(listOf("2", "0", "2", "0"), (0 until 4).map { recycler.textAt(it, R.id.tv_count) })
        // Row 0 opens the order list. Its started intent is passed to a freshly built
        // OrderListActivity, so the list sees the same extras.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val list = Robolectric.buildActivity(OrderListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val orders = list.binding.recyclerView
        TestSupport.idleUntil { orders.count() == 2 }
        // Only the customer's two orders are listed, with 102 before 1.
        assertEquals(listOf("102", "1"), (orders.adapter as OrderAdapter).data.map { it.id })
    }

    /**
     * Counts the items the adapter holds, not the rows laid out on screen.
     */
    private fun RecyclerView.count() = (adapter as BaseQuickAdapter<*, *>).data.size

    /**
     * Returns null when the row has no view holder yet or lacks the view, so callers can use it
     * inside idleUntil.
     */
    private fun RecyclerView.textAt(position: Int, id: Int): String? =
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun pagesShowWhatTheyLoad() {
        TestSupport.login("system", "formal")
        val activity = Robolectric.buildActivity(MainOperationFormalActivity::class.java).setup().get()
        val nav = activity.binding.navigationView
        // the home's maintenance tab holds the orders waiting for maintenance, the order page all
        val home = activity.fragments[0] as MainHomeOperationFormalFragment
        // Switches the home's inner pager to tab 1 without animation, so that tab's fragment gets
        // created.
        home.binding.viewPager.setCurrentItem(1, false)
        TestSupport.idleUntil { home.childFragmentManager.fragments.any { it is HomeMaintainListFragment } }
        val waiting = home.childFragmentManager.fragments.filterIsInstance<HomeMaintainListFragment>().first().binding.recyclerView
        TestSupport.idleUntil { waiting.count() == 2 }
        // Switches the bottom navigation to the order page at index 1, which lists 3 orders
        // against the 2 waiting ones.
        nav.selectedItemId = R.id.order
        val orders = (activity.fragments[1] as MainMaintainOrderFragment).binding.recyclerView
        TestSupport.idleUntil { orders.count() == 3 }

        // opening an unread message marks it read on the server
        nav.selectedItemId = R.id.message
        val messages = (activity.fragments[2] as MainMessageFragment).binding.recyclerView
        // Waits until the first message row shows the unread status before clicking it.
        TestSupport.idleUntil { messages.textAt(0, R.id.tv_status) == "未读" }
        assertEquals("工商业订单待验收", messages.textAt(0, R.id.tv_name))
        messages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestSupport.idleUntil { messages.textAt(0, R.id.tv_status) == "已读" }
        // Checks the server's stored record for message 5, not just the label on the row.
        assertEquals("2", Backend.db["messages"].objects().first { it.str("id") == "5" }.str("unread"))

        nav.selectedItemId = R.id.my
        val my = (activity.fragments[3] as MainMyFragment).binding
        // The name and phone on the my page belong to the formal account logged in above.
        assertEquals("正式运维", my.tvName.text.toString())
        assertEquals("13700000003", my.tvPhone.text.toString())
        my.btnPasswordChange.performClick()
        assertEquals(PasswordChangeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // the system screen's school page
        TestSupport.login("system")
        // Logs in again as system and builds a new screen. On this screen the message item leads
        // to index 2, which is the school page.
        val system = Robolectric.buildActivity(MainSystemActivity::class.java).setup().get()
        system.binding.navigationView.selectedItemId = R.id.message
        val school = (system.fragments[2] as MainSchoolFragment).binding.recyclerView
        TestSupport.idleUntil { school.count() == 2 }
        assertEquals("光伏基础知识", school.textAt(0, R.id.tv_name))
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly.
     * Returns the first match in child order, or null if none matches.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
