/*
 * Builds and submits an industry-and-commerce order form. An optional business entity arrives as
 * JSON in the "business" extra, either from the starting intent or from the picker result, and
 * configView rebuilds the form adapter from it each time. Loader objects call back into the public
 * get* methods to fetch select options asynchronously. On the submit operation the form is checked
 * for completeness, then add merges the business fields with the form content, adds fixed order
 * fields and posts the result through IndustryAPI.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.ext.launch
import com.chooongg.ext.logE
import com.chooongg.ext.showToast
import com.chooongg.http.ext.gson
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndustryAPI
import com.valdazo.longhuangf.databinding.ActivityAddOrderIndustryBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.IndustryReportingItemEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.industry.BusinessActivity

class AddOrderIndustryActivity : BindingActivity<ActivityAddOrderIndustryBinding>(),
    OnOperationClickListener {
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; a missing or unparsable extra yields null and leaves the current form
     * unchanged.
     */
    private val businessResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val result = try {
            gson.fromJson(
                it.data?.getStringExtra("business"),
                IndustryReportingItemEntity::class.java
            )
        } catch (e: Exception) {
            null
        }
        if (result != null) {
            business = result
            configView(result)
        }
    }
    /**
     * Its serialized fields form the base of the request body in add, so replacing it changes what
     * is submitted.
     */
    var business: IndustryReportingItemEntity? = null
    override fun initBinding(): ActivityAddOrderIndustryBinding {
        return ActivityAddOrderIndustryBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // configView later swaps in a new adapter, so the listener is attached again there as
        // well.
        binding.recyclerView.adapter = formAdapter
        formAdapter.onOperationClickListener = this
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.business_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The picker's answer comes back through businessResult.
            R.id.add -> launch(
                businessResult, this@AddOrderIndustryActivity,
                BusinessActivity::class, { BusinessSelectExtra(it) }
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A missing or malformed extra gives null, and configView still builds the form without
        // business data.
        business = try {
            gson.fromJson(
                intent.getStringExtra("business"),
                IndustryReportingItemEntity::class.java
            )
        } catch (e: Exception) {
            null
        }
        configView(business)
    }

    private fun configView(data: IndustryReportingItemEntity?) {
        // A new adapter replaces the old one, so anything already typed is discarded; without
        // reattaching the listener, submit clicks would be lost.
        formAdapter = FormAdapter(true, "创建")
        formAdapter.onOperationClickListener = this
        binding.recyclerView.adapter = formAdapter
        formAdapter.setNewInstance(AddOrderIndustryFormBuilder(data, this))
    }

    /**
     * Reassigned by configView, so add and onOperationClick always read whichever instance is
     * currently shown.
     */
    private var formAdapter = FormAdapter(true, "创建")

    /**
     * The block receives the fetched option list, which may be null; loading and error handling go
     * through the five request callbacks.
     */
    fun getPartner(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api(getPartnerApi())
            onStart(getPartnerOnStart(this@AddOrderIndustryActivity))
            onSuccess(getPartnerOnSuccess(this@AddOrderIndustryActivity, block))
            onFailed(getPartnerOnFailed())
            onEnd(getPartnerOnEnd(this@AddOrderIndustryActivity))
        }
    }

    fun getDataId(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest(GetDataIdLambda(block))
    }

    fun getInternetAccessMode(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest(GetInternetAccessModeLambda(block))
    }

    fun getRoofStructure(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest(GetRoofStructureLambda(block))
    }

    private fun add() {
        lifecycleScope.launchRequest {
            api {
                // 表单数据
                val data = formAdapter.contentData
                // 如果是从企业信息选择过来的则先将选择的企业信息加入
                val postData = if (business != null) gson.toJsonTree(business) as JsonObject else
                    JsonObject()
                data.entrySet().forEach {
                    postData.add(it.key, it.value)
                }
                // 管理员ID
                postData.addProperty("admin_id", MMKVAccount.Id.get())
                // 订单类型为工商
                postData.addProperty("order_type", "10")
                // 产品ID为17
                postData.addProperty("product_id", "17")
                // 如果选择了工商里的企业，则id为需要的工商ID，如果没有则为创建新的工商
                if (postData.has("id") && postData["id"] !is JsonNull) {
                    val industryId = postData["id"].asString
                    postData.remove("id")
                    postData.addProperty("reporting_id", industryId)
                }
                IndustryAPI.service.add(postData.toRequestBody())
            }
            onStart(addOnStart(this@AddOrderIndustryActivity))
            onSuccessMessage(addOnSuccessMessage(this@AddOrderIndustryActivity))
            // Failures print the stack trace and show the error message as a toast.
            onFailed {
                it.printStackTrace()
                it.message.showToast()
            }
            onEnd(addOnEnd(this@AddOrderIndustryActivity))
        }
    }

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // Nothing is posted unless checkDataIsComplete returns true.
        formAdapter.contentData.toString().logE()
        if (formAdapter.checkDataIsComplete()) add()
    }
}
