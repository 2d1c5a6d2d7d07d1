/*
 * Loads node 68, lists its entries and keeps the server copy in step with the list. getNode fills
 * the Adapter. openItem starts Node68ItemActivity for a tapped row or, from the add menu item, for
 * the next free position. Each OK reply changes the list and then calls nodeSave with the whole
 * list, so every accepted edit becomes one save request. A cancelled screen saves nothing.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.ext.divider
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.launch
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.gone
import com.chooongg.ext.resourcesDimensionPixelSize
import com.chooongg.ext.showToast
import com.chooongg.ext.visible
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode79Binding
import com.valdazo.longhuangf.databinding.ItemNode68Binding
import com.valdazo.longhuangf.model.Node68Entity

/**
 * node-68: the node's entries (NodeEntity.node_68), each opened in Node68ItemActivity. An entry
 * saved, added or removed there is saved with the node at once.
 */
class Node68Activity : BindingActivity<ActivityNode79Binding>() {

    /**
     * Holds the entries that nodeSave sends, and its order gives each row its number.
     */
    val adapter = Adapter()

    /**
     * Registered in initConfig, and openItem needs it set before it launches.
     */
    private lateinit var result: ActivityResultLauncher<Intent>

    override fun initBinding() = ActivityNode79Binding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            // Space dividers of contentMedium size go before the first row, after the last row and
            // along both sides.
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider().showLastDivider().showSideDividers()
        }
        adapter.doOnItemClick { _, _, position -> openItem(position) }
        // The entry screen returns "remove" with an index, or "position" (the list size for a
        // new entry) with its "data".
        result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            // A cancelled or data-less reply returns here, before nodeSave, so nothing is sent.
            if (it.resultCode != Activity.RESULT_OK || data == null) return@registerForActivityResult
            val remove = data.getIntExtra("remove", -1)
            if (remove != -1) adapter.removeAt(remove)
            else data.getParcelableExtra<Node68Entity>("data")?.let { entity ->
                val position = data.getIntExtra("position", -1)
                // Any position outside the list appends the entity. If data is missing, the list
                // is left alone, but nodeSave still runs.
                if (position in adapter.data.indices) adapter.setData(position, entity)
                else adapter.addData(entity)
            }
            // Runs after every OK reply, removals included, with the list as it now stands.
            nodeSave()
        }
    }

    private fun openItem(position: Int) {
        val isWrite = intent.getBooleanExtra("is_write", false)
        // In a list of 3, position 3 opens a new entry titled 资料表4 with null data that cannot be
        // removed. Removal is offered only for an existing entry on a writable screen.
        result.launch(this, Node68ItemActivity::class) {
            it.putExtra("position", position)
            it.putExtra("title", if (position == 0) "资料表" else "资料表${position + 1}")
            it.putExtra("is_write", isWrite)
            it.putExtra("isCanRemove", isWrite && position < adapter.data.size)
            it.putExtra("data", adapter.data.getOrNull(position))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.text_add, menu)
        // The add item is shown only when the node is writable.
        menu.findItem(R.id.add).isVisible = intent.getBooleanExtra("is_write", false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            openItem(adapter.data.size)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getNode() {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id") ?: "",
                    intent.getStringExtra("node_id") ?: ""
                )
            }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // Replaces every row with node_68. getNode runs when the screen opens and from the
                // status layout's retry.
                adapter.setNewInstance(it.node_68?.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                when (it.type) {
                    // EMPTY shows the screen title in its message, defaulting to 节点信息. NETWORK and
                    // other failures get their own statuses.
                    HttpException.Type.EMPTY -> binding.statusLayout.show(
                        EmptyStatus::class,
                        "无法获取${intent.getStringExtra("title") ?: "节点信息"}"
                    )
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    /** Saves the whole list as the node: node_id, order_id and node_68. */
    private fun nodeSave() {
        lifecycleScope.launchRequest {
            api {
                // The body is built fresh, with no form content, and gson serializes the entries
                // in list order.
                val json = JsonObject()
                json.addProperty("node_id", intent.getStringExtra("node_id"))
                json.addProperty("order_id", intent.getStringExtra("order_id"))
                json.add("node_68", gson.toJsonTree(adapter.data))
                OrderAPI.service.nodeSave(json.toRequestBody())
            }
            onStart { showLoading("保存中") }
            // Success only shows a toast and keeps the screen open for more edits.
            onSuccessMessage { showToast(it ?: "保存成功") }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }

    class Adapter : BindingAdapter<Node68Entity, ItemNode68Binding>() {
        override fun convert(holder: BaseViewHolder, binding: ItemNode68Binding, item: Node68Entity) {
            // Rows after the first are numbered by bindingAdapterPosition plus one, so the third
            // row reads 资料表3.
            binding.tvName.text = if (holder.bindingAdapterPosition == 0)
                "资料表"
            else "资料表${holder.bindingAdapterPosition + 1}"
            // The count line shows the size of sncode and is hidden when sncode is null or empty.
            if (!item.sncode.isNullOrEmpty()) {
                binding.tvCount.text = "逆变器数量：${item.sncode?.size}"
                binding.tvCount.visible()
            } else binding.tvCount.gone()
        }
    }
}
