/*
 * Parses the "content" extra as a list of string lists and shows each inner list as one required
 * input. Each input is labelled 组串 with a 1-based number, keyed by its 0-based index, and holds
 * its entries joined by commas. size remembers how many groups were shown. Saving rebuilds an
 * array of arrays from exactly those keys and sends it as apply_data for "order_id". Without
 * "is_write" the form is read-only and has no save button.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valdazo.longhuangf.databinding.ActivityNodeBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.FormOperation

/**
 * The design apply (string combination) of an order: one row per string of the "content" JSON
 * (apply_data, a list of panel lists), the panels comma-separated; when "is_write", saved for
 * "order_id" through the order design request.
 */
class DesignApplyActivity : BindingActivity<ActivityNodeBinding>(), OnOperationClickListener {

    private val formAdapter = FormAdapter(operationText = "保存")

    /**
     * This is the group count from the last parse. onOperationClick reads keys "0" to size-1, so
     * it must match the rows built in initContent.
     */
    private var size = 0

    override fun initBinding() = ActivityNodeBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = formAdapter
        val isWrite = intent.getBooleanExtra("is_write", false)
        formAdapter.isEditable = isWrite
        // Clearing the text removes the save button, on top of disabling edits.
        if (!isWrite) formAdapter.operationText = null
        formAdapter.onOperationClickListener = this
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A missing or malformed "content" gives an empty list. The screen then has no rows, and
        // saving would send an empty apply_data.
        val groups = runCatching {
            gson.fromJson<List<List<String>>>(
                intent.getStringExtra("content"),
                object : TypeToken<List<List<String>>>() {}.type
            )
        }.getOrNull() ?: emptyList()
        size = groups.size
        formAdapter.setNewInstance {
            // For example, [["A","B"],["C"]] gives 组串1 keyed "0" holding "A,B" and 组串2 keyed "1"
            // holding "C".
            groups.forEachIndexed { i, group -> addInputMust("组串${i + 1}", "$i", group.joinToString(",")) }
        }
        binding.statusLayout.showSuccess()
    }

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // Nothing is built or sent while any required row is empty.
        if (!formAdapter.checkDataIsComplete()) return
        val content = formAdapter.contentData
        val applyData = JsonArray()
        for (i in 0 until size) {
            applyData.add(JsonArray().apply {
                // Splitting on commas, trimming and dropping blanks turns " A, ,B " into
                // ["A","B"].
                content["$i"].asString.split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { add(it) }
            })
        }
        lifecycleScope.launchRequest {
            // The body holds only apply_data; the order id is passed as a separate argument.
            api { orderDesignApi(JsonObject().apply { add("apply_data", applyData) }, intent.getStringExtra("order_id")) }
            onStart { showLoading("保存中") }
            // On success this shows the server's message, or "保存成功" when there is none, and closes
            // the screen.
            onSuccessMessage { showToast(it ?: "保存成功");finish() }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }
}
