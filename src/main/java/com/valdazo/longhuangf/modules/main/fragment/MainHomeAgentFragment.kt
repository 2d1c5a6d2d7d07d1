/*
 * Shows the order groups from the group-count request as a list, loaded on the first lazy display
 * and again on each pull-to-refresh. onRefresh stores the whole response as JSON in
 * MMKVAccount.HomeOrderGroupCount and then hands the same list to the adapter, so the cache and
 * the rows come from one response. Tapping a group sends JumpOrderGroupCountEvent and then opens
 * OrderListActivity with that group's workflow ids. The add-order button chooses its target screen
 * from the stored identity. The class is open, and its subclass reuses all of this without
 * overrides.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingFragment
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.channel.sendEvent
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.doOnClick
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.FragmentMainHomeAgentBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeModelBinding
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity
import com.valdazo.longhuangf.modules.order.AddOrderActivity
import com.valdazo.longhuangf.modules.order.OrderListActivity

/**
 * Home page of the order groups with their order counts; a group opens the order list on its
 * workflows. The groups are cached under HomeOrderGroupCount, where the order list reads its tabs.
 * 新增订单 adds a household order.
 */
open class MainHomeAgentFragment : BindingFragment<FragmentMainHomeAgentBinding>() {

    private class Adapter : BindingAdapter<GroupCountEntity, ItemMainHomeModelBinding>() {
        override fun convert(holder: BaseViewHolder, binding: ItemMainHomeModelBinding, item: GroupCountEntity) {
            binding.tvName.text = item.name
            // A null count shows "---" rather than an empty label, so a missing count stays
            // visible.
            binding.tvCount.text = item.count ?: "---"
            binding.ivIcon.setImageResource(R.drawable.ic_node_default)
        }
    }

    /**
     * setList replaces this adapter's data on every refresh, so item clicks index into the latest
     * response.
     */
    private val adapter = Adapter()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainHomeAgentBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.recyclerView.adapter = adapter
        // The event goes out before the activity starts. A null workflow_unique opens the list
        // with no "workflow" extra at all.
        adapter.doOnItemClick { _, _, position ->
            sendEvent(JumpOrderGroupCountEvent())
            startActivity(OrderListActivity::class) {
                // The ids are copied into an ArrayList because putStringArrayListExtra takes only
                // that type, whatever collection workflow_unique holds.
                adapter.data[position].workflow_unique?.let { putStringArrayListExtra("workflow", ArrayList(it)) }
            }
        }
        // A customer orders for themself; staff first name the (prospective) customer
        binding.btnAddOrder.doOnClick {
            // Only the identity string "user" takes the direct path, passing the stored id, real
            // name and phone as the customer. Any other or missing identity opens
            // TempCustomerInfoActivity instead.
            if (MMKVAccount.Identity.get() == "user") startActivity(AddOrderActivity::class) {
                putExtra("data", CustomerInfoEntity(MMKVAccount.Id.get(), MMKVAccount.RealName.get(), MMKVAccount.Phone.get()))
            } else startActivity(TempCustomerInfoActivity::class)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

    override fun initContentByLazy() {
        // The first load happens here, not in initContent, which is empty.
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getGroupCount() }
            onSuccess {
                // The cache is written before the list is shown, so a screen that reads
                // HomeOrderGroupCount later gets the same groups.
                MMKVAccount.HomeOrderGroupCount.set(gson.toJson(it))
                adapter.setList(it)
            }
            // onEnd ends the pull-to-refresh, and its argument is passed straight to
            // finishRefresh.
            onEnd { binding.refreshLayout.finishRefresh(it) }
        }
    }
}
