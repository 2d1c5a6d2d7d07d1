/*
 * Loads one node of an order, shows its entries as a list together with a small form, and saves
 * both back in one request. getNode fills the list adapter and rebuilds the form from the same
 * response. Tapping an entry opens Node79ItemActivity through the result launcher, and the result
 * callback either removes that entry or replaces it in place. In write mode the form's operation
 * button checks the form and then calls nodeSave, which merges the form content with the current
 * list. The launcher is assigned at the end of initConfig, after the click handler that uses it is
 * set.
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
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode79tBinding
import com.valdazo.longhuangf.databinding.ItemNode68Binding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.model.Node79Entity

class Node79Activity : BindingActivity<ActivityNode79tBinding>() {

    /**
     * The adapter's data list is both what the screen shows and the order_other payload that
     * nodeSave sends, so edits from child screens must go through it.
     */
    val adapter = Adapter()

    val formAdapter = FormAdapter(operationText = "保存")

    /**
     * Assigned in initConfig. Launching it before then would throw, because the property is
     * lateinit.
     */
    private lateinit var result: ActivityResultLauncher<Intent>

    private var addMenu: MenuItem? = null

    override fun initBinding() = ActivityNode79tBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            asSpace().size(resourcesDimensionPixelSize(R.dimen.contentMedium))
            showFirstDivider().showLastDivider().showSideDividers()
        }
        // Read once here. It controls the child screen's mode, whether the form can be edited and
        // whether saving is wired up at all.
        val isWrite = intent.getBooleanExtra("is_write", false)
        // Titles follow the position: position 0 gives the bare title, and position 2 gives the
        // suffix 3. isCanRemove is false when only one entry exists.
        adapter.doOnItemClick { _, _, position ->
            result.launch(this, Node79ItemActivity::class) {
                it.putExtra("position", position)
                it.putExtra("title", if (position == 0) "资料表" else "资料表${position + 1}")
                it.putExtra("is_write", isWrite)
                it.putExtra("isCanRemove", adapter.data.size > 1)
                it.putExtra("data", adapter.data[position])
            }
        }
        if (isWrite) {
            // The save handler is only set in write mode, and it saves only when
            // checkDataIsComplete passes.
            formAdapter.onOperationClickListener = OnOperationClickListener { _, _, _, _ ->
                if (formAdapter.checkDataIsComplete()) {
                    nodeSave(intent.getStringExtra("order_id"), adapter.data)
                }
            }
        }
        // A non-OK result, or one without data, changes nothing. A "remove" index takes precedence
        // over an edit. Otherwise a valid position together with a parcelable entry replaces the
        // item at that position.
        result = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val remove = data.getIntExtra("remove", -1)
                if (remove != -1) {
                    adapter.removeAt(remove)
                } else {
                    val position = data.getIntExtra("position", -1)
                    if (position != -1) {
                        data.getParcelableExtra<Node79Entity.OrderOtherEntity>("data")?.let {
                            adapter.setData(position, it)
                        }
                    }
                }
            }
        }
        // Must match isWrite, since read-only mode has no save handler.
        formAdapter.isEditable = isWrite
        binding.formView.adapter = formAdapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.text_add, menu)
        addMenu = menu.findItem(R.id.add).apply {
            // Adding is offered only in write mode and while fewer than 20 entries exist. This is
            // evaluated when the menu is created and after each add.
            isVisible = this@Node79Activity.intent.getBooleanExtra("is_write", false) && adapter.data.size < 20
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            // Appends a blank entry with all six fields null, the same shape getNode uses when the
            // server has none.
            adapter.addData(Node79Entity.OrderOtherEntity(null, null, null, null, null, null))
            // The limit of 20 entries holds for entries added here too.
            item.isVisible = adapter.data.size < 20
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The status layout shows progress while the request runs, then either success or a status
     * chosen from the failure type. The retry listener calls back into this method.
     */
    protected fun getNode() {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id"),
                    intent.getStringExtra("node_id")
                )
            }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // A null body is raised as an EMPTY HttpException, the type that onFailed shows as
                // the empty status.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                // A missing or empty list is replaced by one blank entry, so there is always at
                // least one item to open.
                if (it.node_79?.order_other.isNullOrEmpty()) {
                    adapter.setNewInstance(
                        arrayListOf(
                            Node79Entity.OrderOtherEntity(
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    )
                } else adapter.setNewInstance(it.node_79?.order_other?.toMutableList())
                // Each load replaces the whole form, so earlier unsaved form input is discarded on
                // a retry.
                formAdapter.setNewInstance {
                    addNested(
                        "账号资料", null, null, null,
                        FormArrayList {
                            addText("电站功率", "component_all", it.node_79?.component_all)
                            addInputMust("电网卡号", "power_bank_no", it.node_79?.power_bank_no)
                            addInputMust("电网银行名称", "power_bank_name", it.node_79?.power_bank_name)
                            addInput("电网开户行", "power_bank_title", it.node_79?.power_bank_title)
                        },
                        R.drawable.ic_form_edit, false, 1
                    )
                }
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // EMPTY shows a message built from the screen title, with a fallback text when
                // there is none. NETWORK gets its own status, and any other failure shows the
                // exception message.
                when (it.type) {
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

    /**
     * Builds the body from the form's content object. It adds node_id and order_id, then the
     * entries serialized with gson under order_other.
     */
    private fun nodeSave(orderId: String?, data: List<Node79Entity.OrderOtherEntity>) {
        lifecycleScope.launchRequest {
            api {
                val contentData = formAdapter.contentData
                contentData.addProperty("node_id", intent.getStringExtra("node_id"))
                contentData.addProperty("order_id", orderId)
                contentData.add("order_other", gson.toJsonTree(data))
                OrderAPI.service.nodeSave(contentData.toRequestBody())
            }
            onStart { showLoading("保存中") }
            // Shows the server message, or a fallback text when it is null, and then closes the
            // screen.
            onSuccessMessage { showToast(it ?: "保存成功");finish() }
            onFailed { showToast(it.message) }
            // Runs on success and on failure, so the loading dialog is always hidden.
            onEnd { hideLoading() }
        }
    }

    /**
     * Binds each entry card. The label is numbered by position, and a count of generator_number
     * values is shown.
     */
    class Adapter : BindingAdapter<Node79Entity.OrderOtherEntity, ItemNode68Binding>() {
        override fun convert(holder: BaseViewHolder, binding: ItemNode68Binding, item: Node79Entity.OrderOtherEntity) {
            // Position 0 shows the base label, and position 1 appends 2. Labels only change for
            // items that are rebound after an add or remove.
            binding.tvName.text = if (holder.bindingAdapterPosition == 0)
                "并网资料"
            else "并网资料${holder.bindingAdapterPosition + 1}"
            // The count view is hidden in the else branch. Because holders are recycled, a view
            // shown for an earlier item would otherwise stay visible for an entry with no numbers.
            if (!item.generator_number.isNullOrEmpty()) {
                binding.tvCount.text = "发电户号数量：${item.generator_number?.size}"
                binding.tvCount.visible()
            } else binding.tvCount.gone()
        }
    }
}
