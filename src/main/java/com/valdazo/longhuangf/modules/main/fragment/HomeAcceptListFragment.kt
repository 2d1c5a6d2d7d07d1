/*
 * Shows a paged list of accept orders in a pull-to-refresh list and opens the order detail screen
 * when a row is tapped. Every load goes through getList: refresh, retry, the first lazy load and
 * the "accept_refresh" channel tag all request page 1 and replace the list, while load-more
 * requests the next page and appends it. The fields page and job are shared by these paths, and
 * each new request cancels the one before it. Load-more is switched off while page 1 loads and is
 * switched back on only when a later page may exist.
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
import com.chooongg.core.channel.receiveTag
import com.chooongg.core.ext.divider
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.resourcesDimensionPixelSize
import com.chooongg.http.ResponseData
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.AcceptAPI
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationOrderBinding
import com.valdazo.longhuangf.model.AcceptOrderEntity
import com.valdazo.longhuangf.model.AcceptOrderItem
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import kotlinx.coroutines.Job

class HomeAcceptListFragment : BindingFragment<FragmentHomeListBinding>() {

    private class Adapter : BindingAdapter<AcceptOrderItem, ItemMainHomeOperationOrderBinding>(), LoadMoreModule {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeOperationOrderBinding,
            item: AcceptOrderItem
        ) {
            binding.tvName.text = "姓名：${item.username}"
            binding.tvAddress.text = "电站地址：${item.area_name}${item.address}"
            binding.tvStatus.text = item.status_text
        }
    }

    /**
     * Page number of the latest request. Load-more increments it before the request starts, and a
     * failed load-more decrements it again.
     */
    private var page = 1
    /** The list request still running, cancelled by the next one */
    private var job: Job? = null

    private val adapter = Adapter()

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
        // The pre-increment means that after page 1 the next load-more asks for page 2. getList
        // then stores that same value in page.
        adapter.loadMoreModule.setOnLoadMoreListener { getList(++page) }
        adapter.doOnItemClick { _, _, position ->
            startActivity(OrderInfoActivity::class) {
                // The position indexes adapter.data at click time, so the extras come from the row
                // currently shown at that position.
                putExtra("order_id", adapter.data[position].id)
                putExtra("accept_id", adapter.data[position].accept_id)
                putExtra("isAccept", true)
            }
        }
        // Any message carrying this tag reloads the list from page 1.
        receiveTag("accept_refresh") {
            onRefresh()
        }
    }

    override fun initContentByLazy() {
        getList()
    }

    override fun onRefresh(any: Any?) {
        getList()
    }

    private fun getList(newPage: Int = 1) {
        // Cancelling stops an older response from landing late. For example, a page-3 load-more
        // cut off by a refresh cannot append stale rows after the new page 1.
        job?.cancel()
        page = newPage
        job = lifecycleScope.launchRequest<ResponseData<AcceptOrderEntity>, AcceptOrderEntity> {
            api { AcceptAPI.service.getOrderList(page) }
            onStart {
                // No further pages may load while the first page is being refreshed
                if (newPage == 1) adapter.loadMoreModule.isEnableLoadMore = false
            }
            onSuccess {
                binding.statusLayout.showSuccess()
                val list = it.data
                if (list.isNullOrEmpty()) {
                    if (newPage == 1) adapter.setNewInstance(null)
                    // On an empty first page, loadMoreEnd(true) hides the end footer. On a later
                    // page, the footer shows that there is no more data.
                    adapter.loadMoreModule.loadMoreEnd(newPage == 1)
                } else {
                    if (newPage == 1) adapter.setList(list) else adapter.addData(list)
                    val lastPage = it.last_page
                    // A null last_page is treated as more pages to come. With last_page 3, loading
                    // page 2 re-enables load-more and loading page 3 ends it.
                    if (lastPage != null && newPage >= lastPage) {
                        adapter.loadMoreModule.loadMoreComplete()
                        adapter.loadMoreModule.loadMoreEnd(newPage == 1)
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                        adapter.loadMoreModule.isEnableLoadMore = true
                    }
                }
            }
            onFailed {
                // A failed first page swaps the content for an error view, whose retry reloads
                // page 1.
                if (newPage == 1) {
                    binding.statusLayout.showErrorLayout(it.message)
                } else {
                    // The failed page is asked for again on the next load-more.
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
            // Stops the pull-to-refresh animation once the request has ended.
            onEnd {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {}
}
