/*
 * Loads the business school's categories into a list of names, with pull-to-refresh and a status
 * layout whose retry reloads. The load runs on the first lazy display and on each refresh, and
 * each time it replaces the whole list. Rows have no click handler here.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingFragment
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.ext.divider
import com.chooongg.ext.gone
import com.chooongg.ext.resourcesDimensionPixelSize
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SchoolAPI
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationOrderBinding
import com.valdazo.longhuangf.model.SchoolEntity

/**
 * The business school's categories.
 */
class MainSchoolFragment : BindingFragment<FragmentHomeListBinding>() {

    private class Adapter : BindingAdapter<SchoolEntity, ItemMainHomeOperationOrderBinding>() {
        override fun convert(holder: BaseViewHolder, binding: ItemMainHomeOperationOrderBinding, item: SchoolEntity) {
            binding.tvName.text = item.name
            // The row layout also carries address and status views, which are hidden so that only
            // the name shows.
            binding.tvAddress.gone()
            binding.tvStatus.gone()
        }
    }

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
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        lifecycleScope.launchRequest {
            // Always page 1: there is no load-more, so later pages are never requested.
            api { SchoolAPI.service.schoolList(1) }
            onSuccess {
                binding.statusLayout.showSuccess()
                adapter.setList(it)
            }
            // A failure covers the list with the error layout and its message. A later success
            // switches back before setting the list.
            onFailed { binding.statusLayout.showErrorLayout(it.message) }
            onEnd { binding.refreshLayout.finishRefresh() }
        }
    }
}
