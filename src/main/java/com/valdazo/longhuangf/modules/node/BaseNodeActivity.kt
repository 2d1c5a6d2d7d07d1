package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNodeBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormNestedList
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.model.OrderDesignEntity

/**
 * A workflow node screen: loads the node of an order (extras "order_id", "node_id", "title",
 * "is_write") into the form that [configForm] builds, and saves the form back with the node.
 */
abstract class BaseNodeActivity : BindingActivity<ActivityNodeBinding>(), OnOperationClickListener {

    val formAdapter = FormAdapter(operationText = "保存")

    override fun initBinding() = ActivityNodeBinding.inflate(layoutInflater)

    /** The framework's loading dialog, under the names node screens call it by. */
    fun showLoading() = showLoading(null)

    fun hideLoading() = (this as Activity).hideLoading()

    fun showLoadingDialog() = showLoading()

    fun hideLoadingDialog() = hideLoading()

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = formAdapter
        // Without write permission the form is read-only, which also leaves out its save button.
        formAdapter.isEditable = intent.getBooleanExtra("is_write", false)
        formAdapter.onOperationClickListener = this
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
    }

    abstract fun configForm(nodeEntity: NodeEntity)

    fun getNode() {
        lifecycleScope.launchRequest {
            api {
                OrderAPI.service.getNode(
                    intent.getStringExtra("order_id") ?: "",
                    intent.getStringExtra("node_id") ?: ""
                )
            }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            // A missing node body arrives in onFailed as EMPTY.
            onSuccess {
                configForm(it)
                binding.statusLayout.showSuccess()
            }
            onFailed {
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
     * The save button of the root form (an operation without a field) saves the node; every
     * other operation goes to [onOperationClickChild].
     */
    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        if (isRoot && item.field == null) {
            if (formAdapter.checkDataIsComplete()) {
                nodeSave(intent.getStringExtra("order_id"), formAdapter.contentData)
            }
        } else onOperationClickChild(currentAdapter, isRoot, view, item)
    }

    open fun onOperationClickChild(
        currentAdapter: FormAdapter?,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
    }

    /**
     * Called with the order design result of a design operation ([item], in a design_data row):
     * the row takes the design id, the 组串组合图 operation (added before the last row when
     * missing) its string combination; the rows are redrawn.
     */
    open fun onOperationClickChildAfter(
        adapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation,
        intent: Intent,
        data: OrderDesignEntity?
    ) {
        if (data == null) return
        adapter.data.filterIsInstance<FormNestedList>().flatMap { it.forms }.filterIsInstance<FormNested>()
            .firstOrNull { item in it.forms }?.forms?.firstOrNull { it.field == "design_id" }?.content = data.design_id
        (adapter.data.firstOrNull { it.field == "组串组合图" }
            ?: FormOperation("组串组合图", false, "组串组合图", 1).also { adapter.data.add(adapter.data.lastIndex, it) })
            .content = gson.toJson(data.apply_data)
        adapter.notifyDataSetChanged()
        // The row's own list, which a redraw of the top form leaves as it is.
        (generateSequence(view.parent) { it.parent }.firstOrNull { it is RecyclerView } as? RecyclerView)
            ?.adapter?.notifyDataSetChanged()
    }

    /**
     * Prepares the JSON before saving; runs inside the save request.
     */
    open suspend fun saveDataHandle(json: JsonObject) {
    }

    open fun nodeSave(orderId: String?, json: JsonObject) {
        lifecycleScope.launchRequest {
            api {
                json.addProperty("node_id", intent.getStringExtra("node_id"))
                json.addProperty("order_id", orderId)
                saveDataHandle(json)
                OrderAPI.service.nodeSave(json.toRequestBody())
            }
            onStart { showLoading("保存中") }
            onSuccessMessage { showToast(it ?: "保存成功");finish() }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }
}
