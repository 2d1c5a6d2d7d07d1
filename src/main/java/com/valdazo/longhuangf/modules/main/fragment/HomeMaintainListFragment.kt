/*
 * Shows a paged list whose first page loads on first lazy display, on pull to refresh, or on
 * retry; later pages load when the list scrolls to its end. Each load cancels the one still
 * running, so only the latest result reaches the adapter. Subclasses change the data source by
 * overriding request, and they keep the paging and state handling unchanged.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingFragment
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.ext.divider
import com.chooongg.ext.resourcesDimensionPixelSize
import com.chooongg.http.ResponseData
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationOrderBinding
import com.valdazo.longhuangf.model.MaintainListEntity
import kotlinx.coroutines.Job

/**
 * Paged list of the maintenance orders waiting for maintenance (requestMaintainList).
 */
open class HomeMaintainListFragment : BindingFragment<FragmentHomeListBinding>() {

    /**
     * LoadMoreModule provides the adapter's loadMoreModule, with its footer states and load-more
     * listener.
     */
    private class Adapter : BindingAdapter<MaintainListEntity.Item, ItemMainHomeOperationOrderBinding>(), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, binding: ItemMainHomeOperationOrderBinding, item: MaintainListEntity.Item) {
            binding.tvName.text = "姓名：${item.username}"
            binding.tvAddress.text = "电站地址：${item.address}"
            binding.tvStatus.text = item.status_text
        }
    }

    /**
     * 1-based number of the page requested.
     */
    var page = 1
    /** The list request still running, cancelled by the next one */
    private var job: Job? = null

    private val adapter = Adapter()

    /**
     * The only source the paging uses; an override must return pages numbered by the page field.
     */
    open suspend fun request(): ResponseData<MaintainListEntity> = requestMaintainList()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeListBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider()
            showLastDivider()
            showSideDividers()
        }
        // Increments page before the call, so the next page is requested; onFailed steps it back
        // if that load fails.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    /**
     * The first page is requested here rather than in initContent.
     */
    override fun initContentByLazy() {
        getList()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    private fun getList(newPage: Int = 1) {
        // Cancels any request still running, for example a load-more when a refresh starts, so its
        // stale rows are not appended.
        job?.cancel()
        // Set before the request starts, so the page field always matches the page in flight.
        page = newPage
        job = lifecycleScope.launchRequest<ResponseData<MaintainListEntity>, MaintainListEntity> {
            api { request() }
            onSuccess {
                binding.statusLayout.showSuccess()
                // A null data list is treated as an empty page.
                val list = it.data.orEmpty()
                // Page 1 replaces all rows, and later pages append to them.
                if (newPage == 1) adapter.setList(list) else adapter.addData(list)
                val lastPage = it.last_page
                // Ends paging once the loaded page reaches last_page; for example, with last_page
                // 3, loading page 3 ends it. Passing true when page 1 is already the last hides
                // the end footer. A null last_page never ends paging, so more pages keep being
                // requested.
                if (lastPage != null && newPage >= lastPage) adapter.loadMoreModule.loadMoreEnd(newPage == 1)
                else adapter.loadMoreModule.loadMoreComplete()
            }
            onFailed {
                // A failed first page replaces the content with the error layout, whose retry
                // calls onRefresh. A failed later page keeps the rows already shown.
                if (newPage == 1) {
                    binding.statusLayout.showErrorLayout(it.message)
                } else {
                    // Undoes the listener's increment, so the next load-more requests the same
                    // page again.
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
            // Runs after both success and failure, so the refresh spinner always stops.
            onEnd { binding.refreshLayout.finishRefresh() }
        }
    }
}
