/*
 * Loads node 66 into three adapters: the confirm-info form in formAdapter, the chosen materials in
 * materialAdapter, and formAdapter2, which holds only the 保存 operation. is_write sets whether all
 * three can be edited. Materials change only through the picker screen, whose result replaces the
 * whole list. Saving first checks that formAdapter is complete, then posts its content with the
 * material list.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.EmptyStatus
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.launch
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.doOnClick
import com.chooongg.ext.gone
import com.chooongg.ext.showToast
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode76Binding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity

/**
 * 订单节点录入
 * node-66: the confirm-info form (Node66ConfirmInfoSection) and the material list, which the
 * industry material picker fills; loaded and saved as Node76Activity does.
 */
class Node66Activity : BindingActivity<ActivityNode76Binding>() {

    /**
     * Its contentData is the base of the save body, and checkDataIsComplete on it decides whether
     * the save runs.
     */
    val formAdapter = FormAdapter()
    val materialAdapter = Node76Activity.MaterialAdapter()
    /**
     * getNode gives it an empty form, so it carries only the 保存 button below the materials.
     */
    val formAdapter2 = FormAdapter(operationText = "保存")

    override fun initBinding() = ActivityNode76Binding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        binding.statusLayout.setOnRetryListener { getNode() }
        binding.recyclerView.adapter = formAdapter
        binding.recyclerView2.adapter = formAdapter2
        val isWrite = intent.getBooleanExtra("is_write", false)
        formAdapter.isEditable = isWrite
        formAdapter2.isEditable = isWrite
        binding.recyclerMaterialView.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerMaterialView.adapter = materialAdapter
        materialAdapter.isEditable = isWrite
        // The download button is always hidden here, and the add-material button is hidden
        // whenever the screen is read-only.
        binding.btnDownload.gone()
        if (!isWrite) binding.btnAddMaterial.gone()
        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // An OK reply with a data list replaces every material. A cancelled reply, or one
                // without data, leaves the list as it was.
                if (it.resultCode == Activity.RESULT_OK) {
                    it.data?.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                        ?.let { data -> materialAdapter.setNewInstance(data) }
                }
            }
        binding.btnAddMaterial.doOnClick {
            launcher.launch(this, MaintainSelectMaterialActivity::class) {
                // The picker's extras come from Node66IndustryIntentExtras, applied to the launch
                // intent.
                Node66IndustryIntentExtras(this@Node66Activity).invoke(it)
            }
        }
        // An incomplete formAdapter stops the save. formAdapter2's content is not checked.
        if (isWrite) formAdapter2.onOperationClickListener = OnOperationClickListener { _, _, _, _ ->
            if (formAdapter.checkDataIsComplete()) nodeSave()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getNode()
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
            onSuccess { response ->
                val node = response.node_66
                formAdapter.setNewInstance(Node66ConfirmInfoSection(node))
                formAdapter2.setNewInstance { }
                // The material heading hides only when there are no materials and the form is
                // read-only; a writable screen keeps it even when the list is empty.
                if (node?.materiel_info.isNullOrEmpty() && !formAdapter.isEditable) binding.tvMaterial.gone()
                materialAdapter.setNewInstance(node?.materiel_info?.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                when (it.type) {
                    // EMPTY shows the screen title in its message, defaulting to 节点信息. NETWORK and
                    // other failures get their own statuses, and each can be retried through
                    // getNode.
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

    /** The form, node_id, order_id and materiel_info ({materiel_id, num} per material). */
    private fun nodeSave() {
        lifecycleScope.launchRequest {
            api {
                val data = formAdapter.contentData
                data.addProperty("node_id", intent.getStringExtra("node_id"))
                data.addProperty("order_id", intent.getStringExtra("order_id"))
                // Only materiel_id and num go into the body, and other material fields are left
                // out. An empty list still sends an empty materiel_info array.
                data.add("materiel_info", JsonArray().apply {
                    materialAdapter.data.forEach { material ->
                        add(JsonObject().apply {
                            addProperty("materiel_id", material.materiel_id)
                            addProperty("num", material.num)
                        })
                    }
                })
                OrderAPI.service.nodeSave(data.toRequestBody())
            }
            onStart { showLoading("保存中") }
            // Success shows the server message or 保存成功 and closes the screen. Failure only shows a
            // toast and leaves the screen open for another try.
            onSuccessMessage { showToast(it ?: "保存成功");finish() }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }
}
