/*
 * Builds a four-section reporting form and submits it once every field passes validation.
 * initContent reads an optional "data" extra: without it the operation button reads "创建", with it
 * "修改". Each section's field group is given this activity, and the internal get* methods hand
 * lists of select options to a caller's callback. Pressing the operation button reaches
 * onOperationClick because initConfig registers the activity as the adapter's listener.
 */
package com.valdazo.longhuangf.modules.industry

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.ProgrammeAPI
import com.valdazo.longhuangf.databinding.ActivityBusinessReportingBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.IndustryReportingItemEntity

/**
 * 工商业-报备
 *
 */
class BusinessReportingActivity : BindingActivity<ActivityBusinessReportingBinding>(),
    OnOperationClickListener {

    /**
     * Stays null when the intent carries no "data" extra, and that null is what selects the "创建"
     * label in initContent.
     */
    var data: IndustryReportingItemEntity? = null

    /**
     * The "保存" label given here is replaced in initContent by "创建" or "修改" before the sections are
     * added.
     */
    internal val formAdapter = FormAdapter(true, "保存")

    override fun initBinding() = ActivityBusinessReportingBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Without this assignment the adapter's operation button would not call onOperationClick.
        formAdapter.onOperationClickListener = this
        binding.recyclerView.adapter = formAdapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Read under the key "data"; a missing extra leaves the field null.
        data = intent.getParcelableExtra("data")
        if (data == null) {
            formAdapter.operationText = "创建"
        } else {
            formAdapter.operationText = "修改"
        }
        // Sections are added in display order, and only the first has no title; all four pass the
        // same icon, false and 1.
        formAdapter.setNewInstance {
            addNested(
                null, null, null, null, FormArrayList(BasicInfoFields(this@BusinessReportingActivity)),
                R.drawable.ic_form_edit, false, 1
            )
            addNested(
                "项目基本情况",
                null,
                null,
                null,
                FormArrayList(ProjectInfoFields(this@BusinessReportingActivity)),
                R.drawable.ic_form_edit,
                false,
                1
            )
            addNested(
                "合作方信息",
                null,
                null,
                null,
                FormArrayList(PriceFields(this@BusinessReportingActivity)),
                R.drawable.ic_form_edit,
                false,
                1
            )
            addNested(
                "其他信息",
                null,
                null,
                null,
                FormArrayList(AttachmentFields(this@BusinessReportingActivity)),
                R.drawable.ic_form_edit,
                false,
                1
            )
        }
    }

    // 获取项目类型
    internal fun getType(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest(GetTypeRequest(block))
    }

    internal fun getDataId(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest(DataIdRequestBlock(block))
    }

    internal fun getAdmin(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        // Requests getUser(1) and passes its agent list to the callback; on failure the callback
        // receives null, so a caller also hears back when the request fails.
        lifecycleScope.launchRequest {
            api {
                ProgrammeAPI.service.getUser(1)
            }
            onSuccess {
                block(it?.agent)
            }
            onFailed {
                block(null)
            }
        }
    }

    // 并网方式
    internal fun getInternetAccessMode(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest(InternetAccessModeRequestBlock(block))
    }

    // 屋顶结构
    internal fun getRoofStructure(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest(RoofStructureRequestBlock(block))
    }

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // 验证数据
        if (!formAdapter.checkDataIsComplete()) return
        // 保存
        lifecycleScope.launchRequest {
            api { submitBusinessReporting() }
            onStart { showSubmitLoading() }
            onSuccessMessage { showSubmitSuccess(it) }
            onFailed { showSubmitError(it) }
            onEnd { hideSubmitLoading(it) }
        }
    }
}
