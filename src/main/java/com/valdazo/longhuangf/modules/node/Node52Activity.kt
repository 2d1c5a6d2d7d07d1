/*
 * Loads node 52 with getNode and fills the entry list. A row tap or the add menu item calls open,
 * and the result callback then removes, replaces or appends the entry that comes back. These
 * changes stay local until the 保存 operation of formAdapter, an otherwise empty form, posts the
 * whole list. Without is_write, the add item and the save text are hidden, but rows still open for
 * reading.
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
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.launch
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode79tBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.model.Node52Entity

/**
 * Node 52: the list of its entries (NodeEntity.node_52); an entry opens in Node52ItemActivity and
 * the whole list is saved with the node.
 */
class Node52Activity : BindingActivity<ActivityNode79tBinding>() {

    /**
     * Each row shows 资料表, numbered from 2 on the second row, and the roof area with ㎡, or null
     * when roof_area is null.
     */
    val adapter = NodeTextAdapter<Node52Entity> { item, position ->
        (if (position == 0) "资料表" else "资料表${position + 1}") to item.roof_area?.let { "$it㎡" }
    }

    /**
     * getNode gives it an empty form, so it shows only the 保存 operation, and its contentData is
     * the starting point of the save body.
     */
    val formAdapter = FormAdapter(operationText = "保存")

    /**
     * Registered in initConfig, and open needs it set before it can launch.
     */
    private lateinit var result: ActivityResultLauncher<Intent>

    override fun initBinding() = ActivityNode79tBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = adapter
        val isWrite = intent.getBooleanExtra("is_write", false)
        adapter.doOnItemClick { _, _, position -> open(position) }
        if (isWrite) {
            // The save sends the list as it stands, including entries changed since loading.
            // Read-only screens clear the operation text instead.
            formAdapter.onOperationClickListener = OnOperationClickListener { _, _, _, _ ->
                nodeSave(intent.getStringExtra("order_id"), adapter.data)
            }
        } else formAdapter.operationText = null
        result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // The entry screen returns either remove with an index, which drops that row, or
                // position with data. A position inside the list replaces that row, and any other
                // position, such as the list size for a new entry, appends.
                val remove = data.getIntExtra("remove", -1)
                if (remove != -1) {
                    adapter.removeAt(remove)
                } else {
                    val position = data.getIntExtra("position", -1)
                    data.getParcelableExtra<Node52Entity>("data")?.let {
                        if (position in adapter.data.indices) adapter.setData(position, it)
                        else adapter.addData(it)
                    }
                }
            }
        }
        formAdapter.isEditable = isWrite
        binding.formView.adapter = formAdapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    /** Opens entry [position]; an index past the list opens a new, blank entry. */
    private fun open(position: Int) {
        // The title follows the list numbering (position 2 gives 资料表3). isCanRemove is false for
        // the list size, and getOrNull sends null data for it.
        result.launch(this, Node52ItemActivity::class) {
            putExtra("position", position)
            putExtra("title", if (position == 0) "资料表" else "资料表${position + 1}")
            putExtra("is_write", intent.getBooleanExtra("is_write", false))
            putExtra("isCanRemove", position < adapter.data.size)
            putExtra("data", adapter.data.getOrNull(position))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.text_add, menu)
        // The add item appears only on a writable screen.
        menu.findItem(R.id.add).isVisible = intent.getBooleanExtra("is_write", false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            open(adapter.data.size)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getNode() {
        // Missing order_id or node_id extras are sent as empty strings.
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id") ?: "",
                    intent.getStringExtra("node_id") ?: ""
                )
            }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // Replaces every row with node_52 and resets the form to empty, discarding any
                // unsaved local changes.
                adapter.setNewInstance(it.node_52?.toMutableList())
                formAdapter.setNewInstance { }
                binding.statusLayout.showSuccess()
            }
            onFailed {
                when (it.type) {
                    // EMPTY shows the screen title in its message, defaulting to 节点信息. NETWORK and
                    // other failures get their own statuses, and the retry listener calls getNode
                    // again.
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

    private fun nodeSave(orderId: String?, data: List<Node52Entity>) {
        lifecycleScope.launchRequest {
            api {
                // The body starts from the empty form's contentData, then adds node_id, order_id
                // and the whole entry list under node_52 as serialized by gson.
                val contentData = formAdapter.contentData
                contentData.addProperty("node_id", intent.getStringExtra("node_id"))
                contentData.addProperty("order_id", orderId)
                contentData.add("node_52", gson.toJsonTree(data))
                OrderAPI.service.nodeSave(contentData.toRequestBody())
            }
            onStart { showLoading("保存中") }
            // Success shows the server message or 保存成功 and closes the screen. onEnd hides the
            // loading dialog whether the save succeeds or fails.
            onSuccessMessage { showToast(it ?: "保存成功");finish() }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }
}
