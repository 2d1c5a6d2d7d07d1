/*
 * Shows a paged, searchable list of orders, narrowed by workflow tabs that are first built from a
 * cached group list and then refreshed from the server on each resume. Tab selection, search text,
 * pull-to-refresh, retry and a RefreshOverviewFilter event all end in getList, which reloads from
 * page 1, while load-more asks for the following page. The fields page, search,
 * selectedWorkflowUnique and job are shared by these paths and decide what each request sends.
 * Events from other screens patch or remove loaded rows in place without a reload.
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
import com.chooongg.common.status.SearchingStatus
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
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityOrderIndustryListBinding
import com.valdazo.longhuangf.getSuperFilterEntity
import com.valdazo.longhuangf.model.DeleteOrderEvent
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.RefreshOverviewFilter
import com.valdazo.longhuangf.model.UpdateOrderWorkflowEvent
import com.valdazo.longhuangf.modules.order.adapter.OrderAdapter
import kotlinx.coroutines.Job

@TopAppBar(isShow = false)
class OrderListActivity : BindingActivity<ActivityOrderIndustryListBinding>(), TabLayout.OnTabSelectedListener,
    SimpleSearchView.OnQueryTextListener, SimpleSearchView.SearchViewListener {

    /**
     * Set from the cached JSON in initContent and from the server answer in getGroupCount.
     */
    private var groupCountList: List<GroupCountEntity>? = null

    /**
     * Handle of the list request in flight; getList cancels it before launching another.
     */
    private var job: Job? = null
    /**
     * Current search text; when null or empty no username filter is sent and page 1 shows
     * ProgressStatus instead of SearchingStatus.
     */
    private var search: CharSequence? = null
    /**
     * Workflow filter sent as workflow_unique; it starts from the "workflow" intent extra and is
     * replaced by the tag of a selected tab.
     */
    private var selectedWorkflowUnique: List<String>? = null
    /**
     * Page of the latest request: getList sets it, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private var page = 1
    private val adapter = OrderAdapter()

    override fun initBinding(): ActivityOrderIndustryListBinding =
        ActivityOrderIndustryListBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Back first lets the search view close itself; only when it reports nothing to close does
        // the activity finish with its transition.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!binding.searchView.onBackPressed()) finishAfterTransition()
            }
        })
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.setOnSearchViewListener(this)
        // Retry and pull-to-refresh both go through onRefresh, so they reload page 1 and the tab
        // counts together.
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.recyclerView.adapter = adapter
        // The increment happens before the call, so with page at 1 this requests page 2.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        binding.recyclerView.divider {
            asSpace()
            showFirstDivider()
            showLastDivider()
            showSideDividers()
            size(resourcesDimensionPixelSize(R.dimen.contentMedium))
        }
        // Rows whose group_id is "13" open OrderInfoActivity, every other row opens
        // OrderInfoEditActivity; both get the row's id as order_id.
        adapter.doOnItemClick { _, _, position ->
            if (adapter.data[position].group_id == "13") {
                startActivity(OrderInfoActivity::class) {
                    putExtra("order_id", adapter.data[position].id)
                }
            } else {
                startActivity(OrderInfoEditActivity::class) {
                    putExtra("order_id", adapter.data[position].id)
                }
            }
        }
        selectedWorkflowUnique = intent.getStringArrayListExtra("workflow")
        // Matching rows are updated in place; the notified position adds headerLayoutCount because
        // adapter positions count header views, so with one header, data index 2 is position 3.
        receiveEvent<UpdateOrderWorkflowEvent> { event ->
            adapter.data.forEachIndexed { i, item ->
                if (event.orderId == item.id) {
                    item.workflow_name = event.workflow
                    item.workflow_unique = event.workflow_unique
                    adapter.notifyItemChanged(adapter.headerLayoutCount + i)
                }
            }
        }
        // Removes only the first row with that id; nothing happens when the order is not loaded.
        receiveEvent<DeleteOrderEvent> { event ->
            val index = adapter.data.indexOfFirst { event.orderId == it.id }
            if (index >= 0) adapter.removeAt(index)
        }
        receiveEvent<RefreshOverviewFilter> {
            onRefresh()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Builds tabs from the cached JSON when there is any, so tabs exist before the server
        // answers.
        MMKVAccount.HomeOrderGroupCount.get()?.let {
            if (it.isNotEmpty()) {
                groupCountList = gson.fromJson(it, object : TypeToken<ArrayList<GroupCountEntity>>() {}.type)
                // The listener is detached while tabs are removed, added and selected, so
                // rebuilding does not fire onTabSelected and reload the list; it is attached again
                // afterwards.
                binding.tabLayout.removeOnTabSelectedListener(this)
                binding.tabLayout.removeAllTabs()

                groupCountList?.forEach { entity ->
                    binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                        text = entity.name
                        tag = entity
                        // == on lists compares their elements in order, so the tab whose workflow
                        // list equals the current filter is selected.
                        if( entity.workflow_unique==selectedWorkflowUnique ){
                            select()
                        }
                    })
                }

                binding.tabLayout.addOnTabSelectedListener(this)
            }
        }
    }

    /**
     * First load of page 1.
     */
    override fun initContentByLazy() = getList()

    /**
     * getList without an argument restarts at page 1; the tab counts are fetched again as well.
     */
    override fun onRefresh(any: Any?) {
        getList()
        getGroupCount()
    }

    /**
     * Tab counts are refetched every time the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        getGroupCount()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.order_industry, menu)
        return super.onCreateOptionsMenu(menu)

    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Links the search view to the menu's search item so that item opens it.
        binding.searchView.setMenuItem(menu.findItem(R.id.search))
        return super.onPrepareOptionsMenu(menu)

    }

    /**
     * "add" opens AddOrderIndustryActivity; any other item is left to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.add -> {
                startActivity(AddOrderIndustryActivity::class)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Only tabs tagged with a GroupCountEntity change the filter: the tag's workflow list replaces
     * selectedWorkflowUnique and everything is reloaded.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (val tag = tab.tag) {
            is GroupCountEntity -> {
                selectedWorkflowUnique = tag.workflow_unique
                onRefresh()
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Tapping the selected tab again scrolls the list back to the top.
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Reloads only when the text differs from the last query, so a repeated callback with the
        // same text does not restart the request.
        if (search != newText) {
            search = newText
            job?.cancel()
            getList()
        }
        return true
    }

    /**
     * Submitting reloads even when the text is unchanged.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        search = query
        job?.cancel()
        getList()
        return true
    }

    override fun onQueryTextCleared(): Boolean = true

    override fun onSearchViewShown() {

    }

    override fun onSearchViewClosed() {
        // Empties the query text when the search view closes.
        binding.searchView.setQuery(null, false)
    }

    override fun onSearchViewShownAnimation() {

    }

    override fun onSearchViewClosedAnimation() {

    }

    /***
     * 获取工作流
     */
    private fun getGroupCount() {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getGroupCount() }
            onSuccess {
                // A null or empty answer becomes an EMPTY failure, so neither the cache nor the
                // tabs are overwritten with nothing.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // Stored as JSON, the form initContent parses on the next start.
                MMKVAccount.HomeOrderGroupCount.set(gson.toJson(it))
                groupCountList = it
                // With the same number of tabs they are only relabelled and retagged, keeping the
                // current selection without listener calls; otherwise they are rebuilt with the
                // listener detached and the tab matching the filter reselected.
                if (binding.tabLayout.tabCount == it.size) {
                    it.forEachIndexed { i, entity ->
                        binding.tabLayout.getTabAt(i)?.let { tab ->
                            tab.text = entity.name
                            tab.tag = entity
                        }
                    }
                } else {
                    binding.tabLayout.removeOnTabSelectedListener(this@OrderListActivity)
                    binding.tabLayout.removeAllTabs()
                    it.forEach { entity ->
                        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
                            text = entity.name
                            tag = entity
                            if( entity.workflow_unique==selectedWorkflowUnique ){
                                select()
                            }

                        })
                    }
                    binding.tabLayout.addOnTabSelectedListener(this@OrderListActivity)
                }
            }
        }
    }

    /**
     * 请求行业列表
     */
    private fun getList(newPage: Int = 1) {
        // Any call without an argument restarts at page 1 and replaces the list. The request still
        // running is cancelled, so its late answer can't read the new page.
        job?.cancel()
        page = newPage
        job = lifecycleScope.launchRequest {
            api {
                // The body is built inside the api block from the current page, search and filter
                // values.
                val json = JsonObject()
                json.addProperty("page", page)
                // Each page holds up to 10 orders.
                json.addProperty("limit", 10)
                json.addProperty("super_fiter_type", getSuperFilterEntity().super_filter_type)
                json.addProperty("super_fiter_id", getSuperFilterEntity().super_filter_id)
                // The search text is sent as username only when not empty.
                if (search.isNullOrEmpty().not()) json.addProperty("username", search!!.toString())
                selectedWorkflowUnique?.let {
                    // An empty workflow list is left out, which means no workflow filter.
                    if (it.isNullOrEmpty().not()) json.add("workflow_unique", Gson().toJsonTree(it))
                }
                OrderAPI.service.index(json.toRequestBody())
            }
            // Only page 1 covers the list with a status view; later pages rely on the load-more
            // footer.
            onStart {
                if (page <= 1) {
                    if (search.isNullOrEmpty()) {
                        binding.statusLayout.show(ProgressStatus::class)
                    } else {
                        binding.statusLayout.show(SearchingStatus::class)
                    }
                }
            }
            onSuccess {
                // A missing or empty list is raised as EMPTY so onFailed shows the empty state or
                // ends load-more.
                if (it == null || it.list.isNullOrEmpty())
                    throw HttpException(HttpException.Type.EMPTY)
                // Page 1 replaces the data and scrolls to the top; later pages append and close
                // the footer.
                if (page <= 1) {
                    adapter.setNewInstance(it.list)
                    binding.recyclerView.scrollToPosition(0)
                    binding.statusLayout.showSuccess()
                } else {
                    adapter.addData(it.list!!)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            onFailed {
                it.printStackTrace()
                // On page 1 the failure type picks the status view, with a separate empty message
                // while searching.
                if (page <= 1) {
                    when (it.type) {
                        HttpException.Type.EMPTY -> {
                            if (search.isNullOrEmpty()) {
                                binding.statusLayout.show(EmptyStatus::class, "暂无订单")
                            } else {
                                binding.statusLayout.show(EmptyStatus::class, "暂无符合条件的订单")
                            }
                        }
                        HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                        else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                    }
                } else {
                    // For a later page, EMPTY means there is nothing more to load; any other
                    // failure shows the retry footer and steps page back, so a failed page 3
                    // leaves page at 2 and the next load-more asks for 3 again.
                    if (it.type == HttpException.Type.EMPTY) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreFail()
                        page--
                    }
                }
            }
            onEnd {
                // Stops the pull-to-refresh indicator when the request ends, passing on the value
                // onEnd provides.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }


}
