/*
 * Shows the construction log form built by SetIndustryFormBuilder and submits it. The activity is
 * its own operation listener. A tap first checks that the required fields are complete, then posts
 * the form content with the "order_id" extra to IndustryAPI.setIndustryManagement. A loading
 * dialog is shown while the request runs, and the screen closes on success.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.valdazo.longhuangf.api.IndustryAPI
import com.valdazo.longhuangf.databinding.ActivityBusinessReportingBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.FormOperation

/**
 * 工程管理: adds a construction log entry (SetIndustryFormBuilder) to the order that OrderAdapter
 * put in the extras, through IndustryAPI.setIndustryManagement.
 */
class SetIndustryManagementActivity : BindingActivity<ActivityBusinessReportingBinding>(),
    OnOperationClickListener {

    private val formAdapter = FormAdapter(true, "提交")

    override fun initBinding() = ActivityBusinessReportingBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Set before the adapter is attached and before initContent fills the form.
        formAdapter.onOperationClickListener = this
        binding.recyclerView.adapter = formAdapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        formAdapter.setNewInstance(SetIndustryFormBuilder)
    }

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // An incomplete form starts no request.
        if (!formAdapter.checkDataIsComplete()) return
        lifecycleScope.launchRequest {
            api {
                val json = formAdapter.contentData
                // A missing extra is added as JSON null, not as an empty string, because the value
                // comes straight from getStringExtra.
                json.addProperty("order_id", intent.getStringExtra("order_id"))
                IndustryAPI.service.setIndustryManagement(json.toRequestBody())
            }
            onStart { showLoading("提交中") }
            onSuccessMessage {
                // Shows the server message and then closes; on failure only a toast appears, so
                // the form stays open for another try.
                it.showToast()
                finish()
            }
            onFailed { it.message.showToast() }
            onEnd { hideLoading() }
        }
    }
}
