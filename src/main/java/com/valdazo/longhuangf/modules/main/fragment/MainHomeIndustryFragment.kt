/*
 * Shows the industry-order home tab: a six-tile project counter grid, a single-page area chart
 * pager, a device status row with four counts, four power totals, an order timeline and buttons
 * that open related activities. Each resume, pull-to-refresh or onRefresh call reloads the
 * timeline and starts two independent requests. One request fills the counter tiles and the chart,
 * and the other fills the device counts and power totals. The pull-to-refresh indicator is
 * finished from the timeline's data-change callback, not when the requests end. A failed request
 * resets every value it owns to "---" or null.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingFragment
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.adapter.BoxFragmentAdapter
import com.chooongg.core.channel.ChannelScope
import com.chooongg.core.channel._channel
import com.chooongg.core.channel.sendTag
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.doOnClick
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.exception.HttpException
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.api.TargetAPI
import com.valdazo.longhuangf.databinding.FragmentMainHomeIndustryBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeModelBinding
import com.valdazo.longhuangf.model.AppHomepageEntity
import com.valdazo.longhuangf.model.ChartData
import com.valdazo.longhuangf.model.IndustryNotifyCountEvent
import com.valdazo.longhuangf.model.PowerItem
import com.valdazo.longhuangf.modules.charts.fragment.ChartsIndustryAreaFragment
import com.valdazo.longhuangf.modules.industry.BusinessActivity
import com.valdazo.longhuangf.modules.main.adapter.HomePowerAdapter
import com.valdazo.longhuangf.modules.order.AddOrderIndustryActivity
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import com.valdazo.longhuangf.modules.power.PowerActivity
import kotlinx.coroutines.launch

class MainHomeIndustryFragment : BindingFragment<FragmentMainHomeIndustryBinding>() {
    override fun initBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentMainHomeIndustryBinding = FragmentMainHomeIndustryBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Pull-to-refresh also sends the "refreshIndustryNotify" tag on the shared channel, so it
        // does more than the onResume reload.
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
            sendTag("refreshIndustryNotify")
        }
        binding.recyclerModelView.adapter = modelAdapter
        binding.viewStatisticsPager.adapter = chartsFragmentAdapter
        // Swiping is disabled, so the pager only ever shows its one chart page.
        binding.viewStatisticsPager.isUserInputEnabled = false
        binding.recyclerPowerView.adapter = powerAdapter
        binding.orderTimelineView.setOnDataChangeListener {
            // The success flag is false when the timeline reports null or empty data, so an empty
            // timeline ends the refresh as unsuccessful.
            binding.refreshLayout.finishRefresh(!it.isNullOrEmpty())
        }
        binding.orderTimelineView.setOnSelectedListener {
            startActivity(OrderIndustryListActivity::class) {
                // The workflow extra is added only for a non-empty selection. With no selection
                // the list activity opens without it.
                binding.orderTimelineView.selectedWorkflow?.let { select ->
                    if (select.isNotEmpty())
                        putStringArrayListExtra("workflow", ArrayList(select))
                }
            }
        }
        modelAdapter.doOnItemClick { _, _, position ->
            when (position) {
                0, 1 -> startActivity(OrderIndustryListActivity::class)
            }
        }
        binding.btnBusiness.doOnClick { startActivity(BusinessActivity::class) }
        binding.btnAddOrder.doOnClick { startActivity(AddOrderIndustryActivity::class) }
        // Every power button passes order_type "10", matching the orderType sent to getHomeStat.
        // Status "1", "2" and "0" select online, warning and waiting devices, and the all button
        // sends no status.
        binding.btnPowerAll.doOnClick {
            startActivity(PowerActivity::class) {
                putExtra("order_type", "10")
            }
        }
        binding.btnPowerOnline.doOnClick {
            startActivity(PowerActivity::class) {
                putExtra("status", "1")
                putExtra("order_type", "10")
            }
        }
        binding.btnPowerWarning.doOnClick {
            startActivity(PowerActivity::class) {
                putExtra("status", "2")
                putExtra("order_type", "10")
            }
        }
        binding.btnPowerWait.doOnClick {
            startActivity(PowerActivity::class) {
                putExtra("status", "0")
                putExtra("order_type", "10")
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The subscription reads every bus message until the scope closes at ON_DESTROY.
        ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
            for (bus in _channel.openSubscription()) {
                if (bus.event is IndustryNotifyCountEvent) {
                    // Event is received without further handling
                }
            }
        }
    }

    override fun initContentByLazy() {

    }

    override fun onResume() {
        // Reloading on every resume makes the data current again after returning from any activity
        // this fragment opens.
        super.onResume()
        onRefresh()
    }

    /**
     * The three loads run concurrently, and nothing orders their results relative to each other.
     */
    override fun onRefresh(any: Any?) {
        binding.orderTimelineView.refresh()
        getIndustryIndex()
        getHomeStatData()
    }

    override fun onReselected() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * The order of these tiles is fixed, because getIndustryIndex writes counts by index 0 to 5.
     */
    private val modelAdapter = ModelAdapter().apply {
        setNewInstance(
            arrayListOf(
                ModelItem("项目总数", R.drawable.ic_node_default),
                ModelItem("立项完成", R.drawable.ic_node_8),
                ModelItem("项目施工", R.drawable.ic_node_60),
                ModelItem("完工并网", R.drawable.ic_node_10),
                ModelItem("总装机容量", R.drawable.ic_node_71),
                ModelItem("运营维护", R.drawable.ic_node_52),
            )
        )
    }

    /**
     * Exactly one chart fragment exists, and the request callbacks address it as index 0.
     */
    private val chartsFragments by lazy {
        arrayListOf(ChartsIndustryAreaFragment())
    }

    private val chartsFragmentAdapter by lazy {
        BoxFragmentAdapter<ChartsIndustryAreaFragment>(this, chartsFragments)
    }

    private var capacityAreaRanking: ArrayList<AppHomepageEntity.OrderAreaEntity>? = null

    /**
     * Indices 0 to 3 are written as day, month, year and total power by getHomeStatData.
     */
    private val powerAdapter = HomePowerAdapter().apply {
        setNewInstance(
            arrayListOf(
                PowerItem("当日总电量", "Wh"),
                PowerItem("当月总量", "Wh"),
                PowerItem("当年总电量", "Wh"),
                PowerItem("累计总电量", "Wh")
            )
        )
    }

    private fun getIndustryIndex() {
        lifecycleScope.launchRequest {
            api {
                TargetAPI.service.industryIndex()
            }
            onStart {
                // Before the request starts, every chart is cleared through a posted task on the
                // pager's view.
                binding.viewStatisticsPager.post {
                    chartsFragments.forEach { fragment ->
                        fragment.setData(null)
                    }
                }
            }
            onSuccess { entity ->
                modelAdapter.data[0].count = entity?.all ?: "---"
                modelAdapter.data[1].count = entity?.project_approval ?: "---"
                modelAdapter.data[2].count = entity?.construction_stage?.let { "${it}MW" } ?: "---"
                modelAdapter.data[3].count = entity?.on_grid?.let { "${it}MW" } ?: "---"
                modelAdapter.data[4].count = entity?.flow_list?.let { "${it}MW" } ?: "---"
                modelAdapter.data[5].count = entity?.construction_transportation?.let { "${it}MW" }
                    ?: "---"
                // All six tiles are rebound together, since any of them may have changed.
                modelAdapter.notifyItemRangeChanged(0, modelAdapter.itemCount)
                binding.viewStatisticsPager.post {
                    val list = arrayListOf<ChartData>()
                    // Null areas are dropped, and each remaining area becomes one chart point of
                    // its name and on_grid_construction_completed value.
                    entity?.area_project_arr?.filterNotNull()?.forEach {
                        list.add(ChartData(it.name, it.on_grid_construction_completed))
                    }
                    chartsFragments[0].setData(list, false)
                }
            }
            onFailed {
                // Failure blanks all six counts and clears the charts, so no values from an
                // earlier load stay on screen.
                modelAdapter.data[0].count = "---"
                modelAdapter.data[1].count = "---"
                modelAdapter.data[2].count = "---"
                modelAdapter.data[3].count = "---"
                modelAdapter.data[4].count = "---"
                modelAdapter.data[5].count = "---"
                modelAdapter.notifyItemRangeChanged(0, modelAdapter.itemCount)
                binding.viewStatisticsPager.post {
                    chartsFragments.forEach { fragment ->
                        fragment.setData(null, false)
                    }
                }
            }
        }
    }

    private fun getHomeStatData() {
        lifecycleScope.launchRequest {
            api {
                SnInfoAPI.service.getHomeStat(orderType = "10")
            }
            onSuccess {
                // A null body is raised as an EMPTY HttpException instead of being shown as a set
                // of "---" values.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                binding.tvPowerAll.text = it.all_count ?: "---"
                binding.tvPowerOnline.text = it.online_count ?: "---"
                binding.tvPowerWarning.text = it.warning_count ?: "---"
                binding.tvPowerWait.text = it.wait_count ?: "---"
                powerAdapter.data[0].num = it.day_power
                powerAdapter.data[1].num = it.month_power
                powerAdapter.data[2].num = it.year_power
                powerAdapter.data[3].num = it.total_power
                // The range starts after any header rows so that adapter positions line up with
                // data indices, and the "update" payload sends the rebind through the payload
                // overload.
                powerAdapter.notifyItemRangeChanged(powerAdapter.headerLayoutCount,powerAdapter.data.size, "update")
            }
            onFailed {
                binding.tvPowerAll.text = "---"
                binding.tvPowerOnline.text = "---"
                binding.tvPowerWarning.text = "---"
                binding.tvPowerWait.text = "---"
                // Power values are set to null rather than "---", and HomePowerAdapter decides how
                // a missing value is shown.
                powerAdapter.data[0].num = null
                powerAdapter.data[1].num = null
                powerAdapter.data[2].num = null
                powerAdapter.data[3].num = null
                powerAdapter.notifyItemRangeChanged(powerAdapter.headerLayoutCount,powerAdapter.data.size, "update")
            }
        }
    }

    /**
     * count is mutable so the request callbacks can change tiles in place and then notify the
     * adapter. A null count is shown as "---".
     */
    data class ModelItem(val name: String, val icon: Int, var count: String? = null)

    private class ModelAdapter : BindingAdapter<ModelItem, ItemMainHomeModelBinding>() {
        override fun convert(
            holder: BaseViewHolder, binding: ItemMainHomeModelBinding, item: ModelItem
        ) {
            binding.tvName.text = item.name
            binding.tvCount.text = item.count ?: "---"
            binding.ivIcon.setImageResource(item.icon)
        }

        /**
         * Payloads are ignored and the item is fully rebound, so partial updates draw the same as
         * full binds.
         */
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem,
            payloads: List<Any>
        ) {
            convert(holder, binding, item)
        }
    }
}
