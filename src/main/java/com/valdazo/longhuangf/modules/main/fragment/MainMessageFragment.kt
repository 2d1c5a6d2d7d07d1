/*
 * Lists the user's messages inside a status layout and pull-to-refresh, loading on the first lazy
 * display and again on retry. Each row shows the title, the content and a read label taken from
 * the unread flag. Tapping a row whose flag is "1" sends the status update. Only after that
 * request succeeds is the flag set to "2" locally and that one row redrawn, without reloading the
 * list.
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
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.ext.resourcesDimensionPixelSize
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MessageAPI
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeOperationOrderBinding
import com.valdazo.longhuangf.model.MessageEntity

/**
 * The user's messages; opening an unread one marks it read.
 */
class MainMessageFragment : BindingFragment<FragmentHomeListBinding>() {

    private class Adapter : BindingAdapter<MessageEntity.Item, ItemMainHomeOperationOrderBinding>() {
        override fun convert(holder: BaseViewHolder, binding: ItemMainHomeOperationOrderBinding, item: MessageEntity.Item) {
            binding.tvName.text = item.title
            binding.tvAddress.text = item.content
            // Only "1" counts as unread; any other value, null included, shows as read.
            binding.tvStatus.text = if (item.unread == "1") "未读" else "已读"
        }
    }

    private val adapter = Adapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeListBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        // Adds contentMedium space on every edge, including before the first row and after the
        // last row.
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider()
            showLastDivider()
            showSideDividers()
        }
        adapter.doOnItemClick { _, _, position ->
            val item = adapter.data[position]
            // Tapping a message that is already read does nothing, and no request is sent.
            if (item.unread == "1") lifecycleScope.launchRequest {
                // Missing ids are sent as empty strings, so the tap still makes the request.
                api { MessageAPI.service.updateMsgStatus(item.m_id ?: "", item.id ?: "") }
                onSuccess {
                    // The item is changed in place, so the read state holds until the next refresh
                    // replaces the list.
                    item.unread = "2"
                    // Adding the header count to the data index keeps the redrawn position right
                    // when the adapter has headers.
                    adapter.notifyItemChanged(adapter.headerLayoutCount + position)
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        lifecycleScope.launchRequest {
            api { MessageAPI.service.getMessageList() }
            onSuccess {
                binding.statusLayout.showSuccess()
                adapter.setList(it.data)
            }
            // A failed load covers the list with the error layout and its message. The retry
            // listener then calls onRefresh.
            onFailed { binding.statusLayout.showErrorLayout(it.message) }
            onEnd { binding.refreshLayout.finishRefresh() }
        }
    }
}
