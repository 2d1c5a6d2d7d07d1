/*
 * Lists power stations page by page and feeds one station's details into four chart fragments
 * shown as tabs. getList drives the list. A first-page load replaces the rows and calls getInfo on
 * the first station. Later pages append rows and move the load-more footer on. Tapping a row also
 * calls getInfo. getInfo clears every chart, then gives each fragment the station's sn code, its
 * id and that fragment's own series. The page counter and the running list job are shared by
 * refresh, retry and load-more.
 */
package com.valdazo.longhuangf.modules.power

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.adapter.BoxFragmentAdapter
import com.chooongg.core.ext.divider
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.ext.resourcesDimensionPixelSize
import com.chooongg.http.ext.launchRequest
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.databinding.ActivityPowerBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationOrderBinding
import com.valdazo.longhuangf.model.PowerListEntity
import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerDayFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerHourFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerMonthFragment
import com.valdazo.longhuangf.modules.charts.fragment.ChartsPowerYearFragment
import kotlinx.coroutines.Job

/**
 * The power stations of an order type (extra "order_type") with a status (extra "status": "1"
 * online, "2" warning, "0" waiting; all when absent). The chart tabs show the hour, day, month
 * and year power of the station picked, the first one until another is tapped.
 */
class PowerActivity : BindingActivity<ActivityPowerBinding>() {

    /**
     * Each row shows the user name with the sn code in full-width parentheses, the address after a
     * fixed label, and the server's status text as it is.
     */
    private class Adapter : BindingAdapter<PowerListEntity.Item, ItemMainHomeOperationOrderBinding>(), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, binding: ItemMainHomeOperationOrderBinding, item: PowerListEntity.Item) {
            binding.tvName.text = "${item.username}（${item.sn_code}）"
            binding.tvAddress.text = "电站地址：${item.address}"
            binding.tvStatus.text = item.status_text
        }
    }

    /**
     * Order matters: getInfo writes the hour, day, month and year series to positions 0, 1, 2 and
     * 3 of this list.
     */
    val chartsFragments = arrayListOf<BaseChartsPowerFragment>(
        ChartsPowerHourFragment(), ChartsPowerDayFragment(), ChartsPowerMonthFragment(), ChartsPowerYearFragment()
    )

    private val adapter = Adapter()

    /**
     * Holds the last page requested. Load-more increments it before the request, and a failed
     * load-more steps it back so the same page is asked for again.
     */
    private var page = 1
    /** The list request still running, cancelled by the next one */
    private var job: Job? = null

    override fun initBinding() = ActivityPowerBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        val chartsAdapter = BoxFragmentAdapter(this, chartsFragments)
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = chartsAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = chartsAdapter.getPageTitle(position)
        }.attach()
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider()
            showLastDivider()
            showSideDividers()
        }
        // ++page runs before getList, so starting from page 1 the next load-more asks for page 2.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        // A tap reloads only the charts, for that row's station; the list is left as it is.
        adapter.doOnItemClick { _, _, position -> getInfo(adapter.data[position].id) }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
        getList()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    private fun getList(newPage: Int = 1) {
        // Cancelling first keeps an older, slower page from landing after a refresh has reset the
        // list.
        job?.cancel()
        page = newPage
        job = lifecycleScope.launchRequest {
            api {
                // A missing status extra is sent as an empty string, which means all statuses; a
                // missing order_type is passed on as null.
                SnInfoAPI.service.getOrderList(
                    intent.getStringExtra("status") ?: "", page, orderType = intent.getStringExtra("order_type")
                )
            }
            onSuccess {
                binding.statusLayout.showSuccess()
                val list = it.data.orEmpty()
                if (newPage == 1) {
                    adapter.setList(list)
                    // Only a first-page load picks a station, so a refresh resets the charts to
                    // the first row. An empty page leaves the charts as they were.
                    list.firstOrNull()?.let { station -> getInfo(station.id) }
                } else adapter.addData(list)
                val lastPage = it.last_page
                // Example: with last_page 3 and newPage 3, loading ends. loadMoreEnd gets true
                // only when that last page is also page 1. When last_page is null, loading is
                // never ended here.
                if (lastPage != null && newPage >= lastPage) adapter.loadMoreModule.loadMoreEnd(newPage == 1)
                else adapter.loadMoreModule.loadMoreComplete()
            }
            onFailed {
                // A failed first page replaces the screen with the error layout, whose retry calls
                // onRefresh. A failed later page keeps the rows already shown.
                if (newPage == 1) {
                    binding.statusLayout.showErrorLayout(it.message)
                } else {
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
            // Runs after both success and failure, so the pull-to-refresh spinner stops either
            // way.
            onEnd { binding.refreshLayout.finishRefresh() }
        }
    }

    private fun getInfo(id: String?) {
        lifecycleScope.launchRequest {
            // A null id is sent as an empty string.
            api { SnInfoAPI.service.getOrderInfo(id ?: "") }
            // Each chart is cleared before the station request, so a new selection does not show
            // the previous station's data.
            onStart { chartsFragments.forEach { it.setData(null) } }
            onSuccess { info ->
                chartsFragments.forEach {
                    it.snCode = info.sn_code
                    it.orderId = info.id
                }
                chartsFragments[0].setData(info.hour, false)
                chartsFragments[1].setData(info.day, false)
                chartsFragments[2].setData(info.month, false)
                chartsFragments[3].setData(info.year, false)
            }
            // On failure every chart is emptied instead of keeping the previous station.
            onFailed { chartsFragments.forEach { it.setData(null, false) } }
        }
    }
}
