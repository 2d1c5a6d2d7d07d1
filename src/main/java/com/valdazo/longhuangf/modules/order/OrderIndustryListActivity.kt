/*
 * Shows a paged list of orders of type "10", narrowed by a workflow tab, typed search text and the
 * fields of a search dialog. initConfig wires the list, search, menu and event listeners.
 * initContent builds the tabs from the cached group counts, and getGroupCount refreshes that cache
 * and then rebuilds the tabs. getList turns the shared filter fields and page into a JSON request,
 * then fills or appends to the adapter. The job field keeps at most one list request running, so a
 * newer search or page always replaces the older one.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.channel.receiveEvent
import com.chooongg.core.ext.divider
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.resourcesDimensionPixelSize
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityOrderIndustryListBinding
import com.valdazo.longhuangf.model.DeleteOrderEvent
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.model.UpdateOrderWorkflowEvent
import com.valdazo.longhuangf.modules.order.adapter.OrderAdapter
import com.valdazo.longhuangf.modules.order.dialog.IndustrySearchDialog
import com.valdazo.longhuangf.superFilterEntity
import kotlinx.coroutines.Job

/**
 * 工商事务列表页面
 */
@TopAppBar(isShow = false)
class OrderIndustryListActivity : BindingActivity<ActivityOrderIndustryListBinding>(),
    TabLayout.OnTabSelectedListener, SimpleSearchView.OnQueryTextListener,
    SimpleSearchView.SearchViewListener {


    /** 适配器 */
    val adapter = OrderAdapter()

    /** 页码 */
    var page = 1

    /** 搜索关键字 */
    private var search: CharSequence? = null

    /** 搜索服务人员 */
    private var searchAdmin: CharSequence? = null

    /** 搜索数据 */
    private var searchDataId: String? = null

    /** 选中的流程标识 */
    private var selectedWorkflowUnique: List<String>? = null

    /** 顶部标签列表 */
    private var groupCountList: List<GroupCountEntity>? = null

    /** 请求Job */
    private var job: Job? = null

    override fun initBinding() = ActivityOrderIndustryListBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back goes to the search view first and finishes the screen only when the search
                // view does not handle it.
                if (!binding.searchView.onBackPressed()) finishAfterTransition()
            }
        })
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.setOnSearchViewListener(this)
        // Retry and pull-to-refresh both go through onRefresh, which reloads page 1 and the tab
        // counts.
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The prefix increment raises page before the call, and getList stores the same value
            // again. For example, from page 1 this requests page 2.
            getList(++page)
        }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(this@OrderIndustryListActivity.resourcesDimensionPixelSize(com.valdazo.longhuangf.R.dimen.contentMedium))
        }
        adapter.doOnItemClick { _, _, position ->
            val item = adapter.data[position]
            // Orders with group_id "13" open OrderInfoActivity. All other orders open
            // OrderInfoEditActivity, and both get the order id.
            if (item.group_id == "13") {
                startActivity(OrderInfoActivity::class) {
                    putExtra("order_id", adapter.data[position].id)
                }
            } else {
                startActivity(OrderInfoEditActivity::class) {
                    putExtra("order_id", adapter.data[position].id)
                }
            }
        }
        // The workflow list may be null, and then no workflow filter is sent. initContent compares
        // it with each tab's list to pick the starting tab.
        selectedWorkflowUnique = intent.getStringArrayListExtra("workflow")

        // 流程状态改变
        receiveEvent<UpdateOrderWorkflowEvent> { event ->
            adapter.data.forEachIndexed { index, orderIndexItem ->
                if (event.orderId == orderIndexItem.id) {
                    orderIndexItem.workflow_name = event.workflow
                    orderIndexItem.workflow_unique = event.workflow_unique
                    // Adapter positions count header views, so the data index is offset. For
                    // example, index 0 with one header is notified at position 1.
                    adapter.notifyItemChanged(adapter.headerLayoutCount + index)
                }
            }
        }

        // 接收删除订单的通知
        receiveEvent<DeleteOrderEvent> { event ->
            // 倒序遍历，删除时不影响尚未检查的下标
            for (index in adapter.data.indices.reversed()) {
                if (event.orderId == adapter.data[index].id) {
                    adapter.removeAt(index)
                }
            }
        }

        // 刷新列表
        receiveEvent<RefreshOverviewFilter> {
            onRefresh()
        }

    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A null or empty cache leaves the tabs unchanged.
        MMKVAccount.HomeOrderIndustryGroupCount.get()?.let {
            if (it.isNotEmpty()) {
                groupCountList = gson.fromJson(it, object : TypeToken<List<GroupCountEntity>>() {}.type)
                // The listener is detached while tabs are rebuilt and selected. Otherwise the
                // first added tab, which TabLayout selects automatically, and the select() below
                // would each call onTabSelected and start another refresh.
                binding.tabLayout.removeOnTabSelectedListener(this)
                binding.tabLayout.removeAllTabs()
                groupCountList?.forEach { groupCountEntity ->
                    binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                        text = groupCountEntity.name
                        tag = groupCountEntity
                    })
                }
                for (i in 0 until binding.tabLayout.tabCount) {
                    binding.tabLayout.getTabAt(i)?.let { tab ->
                        (tab.tag as? GroupCountEntity)?.let {
                            // List == compares elements in order, so a tab matches only when its
                            // workflow list equals the current filter exactly.
                            if (it.workflow_unique == selectedWorkflowUnique) {
                                tab.select()
                            }
                        }
                    }
                }
                // Reattached only after the rebuild, so only user tab changes trigger a reload.
                binding.tabLayout.addOnTabSelectedListener(this)
            }
        }
    }

    override fun initContentByLazy() {
        // The first load asks for page 1 with whatever filters are set at that point.
        getList()
    }

    override fun onRefresh(any: Any?) {
        getList()
        getGroupCount()
    }

    override fun onResume() {
        super.onResume()
        // Counts are fetched on every resume, so the tabs update after returning from other
        // screens.
        getGroupCount()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(com.valdazo.longhuangf.R.menu.order_industry, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // A new dialog is made each time the menu is prepared. Its callback stores the three
        // search fields and reloads page 1.
        val searchDialog = IndustrySearchDialog(this)
        menu.findItem(com.valdazo.longhuangf.R.id.search).apply {
            searchDialog.setOnSearchListener { keyWord, admin, dataId ->
                search = keyWord
                searchAdmin = admin
                searchDataId = dataId
                job?.cancel()
                getList()
            }
            setOnMenuItemClickListener {
                searchDialog.show()
                true
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Only the add item is handled here. Other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == com.valdazo.longhuangf.R.id.add) {
        startActivity(AddOrderIndustryActivity::class)
        true
    } else super.onOptionsItemSelected(item)

    override fun onQueryTextChange(newText: String): Boolean {
        // The list reloads only when the text actually differs, so repeated identical callbacks
        // don't cancel and restart the request.
        if (search != newText) {
            search = newText
            job?.cancel()
            getList()
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        search = query
        job?.cancel()
        getList()
        return true
    }

    override fun onQueryTextCleared() = true

    override fun onSearchViewClosed() {
        // Closing the search view clears its query text without submitting it.
        binding.searchView.setQuery(null, false)
    }

    override fun onSearchViewClosedAnimation() {

    }

    override fun onSearchViewShown() {

    }

    override fun onSearchViewShownAnimation() {

    }

    /** 获取分组统计数量 */
    private fun getGroupCount() {
        lifecycleScope.launchRequest {
            // The "10" here matches the order_type the list request sends.
            api { OrderAPI.service.getGroupCount(0, "", "10") }
            onSuccess {
                // The counts are cached first, because initContent reads the tabs only from that
                // cache.
                MMKVAccount.HomeOrderIndustryGroupCount.set(gson.toJson(it))
                initContent(null)
            }
        }
    }

    /** 获取列表 */
    private fun getList(newPage: Int = 1) {
        // Stored in the field because the callbacks below read page after the call returns. The
        // request still running is cancelled, so its late answer can't read the new page.
        job?.cancel()
        page = newPage
        job = lifecycleScope.launchRequest {
            api {
                val json = JsonObject()
                json.addProperty("page", page)
                json.addProperty("limit", 10)
                json.addProperty("order_type", "10")
                // Filter type and id come from the shared superFilterEntity, sent under these keys
                // as spelled.
                json.addProperty("super_fiter_type", superFilterEntity.super_filter_type)
                json.addProperty("super_fiter_id", superFilterEntity.super_filter_id)
                // Each optional filter is added only when non-empty, so an empty string means no
                // filter.
                if (!search.isNullOrEmpty()) json.addProperty("company_name", search!!.toString())
                if (!selectedWorkflowUnique.isNullOrEmpty()) json.add(
                    "workflow_unique",
                    Gson().toJsonTree(selectedWorkflowUnique!!)
                )
                if (!searchDataId.isNullOrEmpty()) json.addProperty("witch_data", searchDataId)
                if (!searchAdmin.isNullOrEmpty()) json.addProperty("admin_name", searchAdmin!!.toString())
                val request = json.toRequestBody()
                OrderAPI.service.index(request)
            }
            onStart {
                // On page 1, load-more is turned off while the request runs, so a scroll can't ask
                // for page 2 at the same time. onEnd turns it back on.
                if (page == 1) adapter.loadMoreModule.isEnableLoadMore = false
                if (page == 1) binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // Page 1 replaces the data and later pages append. A null list on a later page
                // appends nothing.
                if (page == 1) adapter.setList(it.list) else adapter.addData(it.list ?: emptyList())
                // An empty or null page marks the end. For example, an empty page 3 stops further
                // load-more calls until the next page-1 reload.
                if (it.list.isNullOrEmpty()) adapter.loadMoreModule.loadMoreEnd()
                else adapter.loadMoreModule.loadMoreComplete()
                // The status layout only reflects page 1. Later pages report through the load-more
                // footer.
                if (page == 1) binding.statusLayout.showSuccess()
            }
            onFailed {
                // A failed page 1 shows its status. A failed later page rolls back the
                // counter, so the retry asks again. For example, page 3 fails, page becomes 2, and
                // the next ++page requests 3.
                if (page > 1) {
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                } else when (it.type) {
                    // An EMPTY failure on page 1 shows the empty status with the text "暂无订单".
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无订单")
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
            onEnd {
                // Runs after success or failure, so the pull-to-refresh spinner always stops.
                binding.refreshLayout.finishRefresh()
                adapter.loadMoreModule.isEnableLoadMore = true
            }
        }
    }

    /**
     * Tabs carry their GroupCountEntity as the tag. Selecting one swaps the workflow filter,
     * reloads page 1 and refreshes the counts, and the count refresh rebuilds the tabs with the
     * listener detached.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.tag is GroupCountEntity) {
            val item = tab.tag as GroupCountEntity
            selectedWorkflowUnique = item.workflow_unique
            onRefresh()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Reselecting the current tab only scrolls the list to the top and does not reload.
        binding.recyclerView.smoothScrollToPosition(0)
    }

}
