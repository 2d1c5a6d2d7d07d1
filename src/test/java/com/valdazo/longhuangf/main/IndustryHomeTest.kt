/*
 * Robolectric tests of the industrial home screen and the power station screen, each run against
 * the test backend reset to its seed data and logged in as system. They wait with idleUntil until
 * server figures reach the bindings and lists. Then they check the shown text, the javascript call
 * each chart page receives, and the extras of the activities the screen starts. Clearing the
 * backend's tokens before a refresh is how the failure test reaches the dashes.
 */
package com.valdazo.longhuangf.main

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chooongg.common.status.ErrorStatus
import com.chooongg.statusLayout.StatusLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.modules.main.MainSystemActivity
import com.valdazo.longhuangf.modules.main.fragment.MainHomeIndustryFragment
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import com.valdazo.longhuangf.modules.power.PowerActivity
import com.valdazo.longhuangf.widget.EChartsWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndustryHomeTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
    }

    /**
     * Returns null when the holder at that position is not laid out, so it can serve as an
     * idleUntil condition.
     */
    private fun RecyclerView.textAt(position: Int, id: Int): String? =
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    /** The javascript call the chart's page gets once it has loaded */
    private fun EChartsWebView.callAfterLoad(page: String): String {
        // The chart must first have loaded its asset page.
        assertEquals("file:///android_asset/$page", shadowOf(this).lastLoadedUrl)
        // Firing page-finished by hand makes the chart load its javascript call. The URL returned
        // is then that call, not the page.
        shadowOf(this).webViewClient.onPageFinished(this, shadowOf(this).lastLoadedUrl)
        return shadowOf(this).lastLoadedUrl
    }

    @Test
    fun industryHomeShowsTheServersFigures() {
        val activity = Robolectric.buildActivity(MainSystemActivity::class.java).setup().get()
        // Selecting this tab shows fragment 1, the industrial home.
        activity.binding.navigationView.selectedItemId = R.id.orderIndustry
        val home = activity.fragments[1] as MainHomeIndustryFragment
        val binding = home.binding
        // The counts and the model list fill in separately, so the test waits for both.
        TestSupport.idleUntil { binding.tvPowerAll.text.toString() == "3" && binding.recyclerModelView.textAt(2, R.id.tv_count) == "12.5MW" }
        // The online, warning and waiting counts each show one station.
        assertEquals(listOf("1", "1", "1"), listOf(binding.tvPowerOnline, binding.tvPowerWarning, binding.tvPowerWait).map { it.text.toString() })
        assertEquals("8", binding.recyclerModelView.textAt(0, R.id.tv_count))
        assertEquals("1230Wh", binding.recyclerPowerView.textAt(0, R.id.tv_num))

        // the area chart: the largest value (1500) picks GWh, values after the last number are empty
        val chart = home.requireView().findViewById<EChartsWebView>(R.id.echarts_view)
        val unit = home.requireView().findViewById<TextView>(R.id.tv_unit)
        TestSupport.idleUntil { unit.text.toString() == "单位：GWh" }
        // 1500 and 800 are divided by 1000 and written with three decimals, giving 1.500 and
        // 0.800.
        assertEquals("javascript:setOption([\"杭州\",\"宁波\",\"温州\"],'GWh',[\"1.500\",\"0.800\",\"-\"])", chart.callAfterLoad("echartsIndustry.html"))
        // The chart's script and page ship as assets, and the page must define setOption for the
        // javascript call to reach.
        assertTrue(activity.assets.open("echarts.min.js").use { it.available() > 0 })
        assertTrue(activity.assets.open("echartsIndustry.html").reader().readText().contains("function setOption("))

        // the timeline's stage opens the industrial order list on its workflows
        TestSupport.idleUntil { binding.orderTimelineView.childCount == 4 }
        // The first stage shows its count above the stage name.
        assertEquals("3\n立项", (binding.orderTimelineView.getChildAt(1) as TextView).text.toString())
        binding.orderTimelineView.getChildAt(1).performClick()
        val list = shadowOf(activity).nextStartedActivity
        assertEquals(OrderIndustryListActivity::class.java.name, list.component!!.className)
        assertEquals(arrayListOf("project"), list.getStringArrayListExtra("workflow"))

        // Each power button opens PowerActivity for industrial orders with the status it filters
        // by; the all button passes no status.
        listOf(binding.btnPowerAll to null, binding.btnPowerOnline to "1", binding.btnPowerWarning to "2", binding.btnPowerWait to "0")
            .forEach { (button, status) ->
                button.performClick()
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(PowerActivity::class.java.name, intent.component!!.className)
                assertEquals("10", intent.getStringExtra("order_type"))
                assertEquals(status, intent.getStringExtra("status"))
            }
    }

    @Test
    fun industryHomeFallsBackToDashesOnFailure() {
        val activity = Robolectric.buildActivity(MainSystemActivity::class.java).setup().get()
        activity.binding.navigationView.selectedItemId = R.id.orderIndustry
        val home = activity.fragments[1] as MainHomeIndustryFragment
        val binding = home.binding
        val chartStatus = home.requireView().findViewById<StatusLayout>(R.id.status_layout)
        TestSupport.idleUntil { binding.tvPowerAll.text.toString() == "3" && binding.recyclerModelView.textAt(0, R.id.tv_count) == "8" }
        // Clearing the tokens makes the refresh's requests fail.
        Backend.tokens.clear()
        home.onRefresh()
        TestSupport.idleUntil {
            // Every figure and list cell falls back to ---, and the chart's status layout switches
            // to its error state.
            binding.tvPowerAll.text.toString() == "---" && binding.recyclerModelView.textAt(0, R.id.tv_count) == "---" &&
                binding.recyclerPowerView.textAt(0, R.id.tv_num) == "---" && chartStatus.currentStatus == ErrorStatus::class
        }
    }

    @Test
    fun pickedStationsDayTabGetsItsData() {
        // order_type 10 limits the station list to industrial stations.
        val activity = Robolectric.buildActivity(
            PowerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PowerActivity::class.java).putExtra("order_type", "10")
        ).setup().get()
        val recycler = activity.binding.recyclerView
        // all three industrial stations; the first is picked until another is tapped
        TestSupport.idleUntil { (recycler.adapter as BaseQuickAdapter<*, *>).data.size == 3 && activity.chartsFragments.all { it.snCode == "SN1001" } }
        // Scrolling first makes sure the holder exists before the click.
        recycler.scrollToPosition(1)
        TestSupport.idleUntil { recycler.findViewHolderForAdapterPosition(1) != null }
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestSupport.idleUntil { activity.chartsFragments.all { it.snCode == "SN1002" } }
        // Page 1 is the day tab; passing false switches to it without smooth scrolling.
        activity.binding.viewPager.setCurrentItem(1, false)
        val day = activity.chartsFragments[1]
        TestSupport.idleUntil { day.view != null && day.binding.tvUnit.text.toString() == "单位：kWh" }
        // 410 kWh is below 1000, so the unit stays kWh, written with three decimals.
        assertEquals("javascript:setOption([\"01\"],'kWh',[\"410.000\"])", day.binding.echartsView.callAfterLoad("echartsBar.html"))

        // above 1000 kWh the day is shown in MWh; an unparsable last value is left empty
        recycler.scrollToPosition(0)
        TestSupport.idleUntil { recycler.findViewHolderForAdapterPosition(0) != null }
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestSupport.idleUntil { day.binding.tvUnit.text.toString() == "单位：MWh" }
        // 800 and 2500 kWh become 0.800 and 2.500 MWh. The call is read directly because the page
        // has already loaded.
        assertEquals("javascript:setOption([\"01\",\"02\",\"03\"],'MWh',[\"0.800\",\"2.500\",\"-\"])", shadowOf(day.binding.echartsView).lastLoadedUrl)
    }
}
