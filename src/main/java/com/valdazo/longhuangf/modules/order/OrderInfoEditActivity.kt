/*
 * Lets the user edit an order's name, phone and address. getInfo loads the order by its "order_id"
 * extra and rebuilds the form from that entity. The form's operation button saves only when every
 * required field is filled. The save sends the form content plus order_id to OrderAPI.add, posts a
 * refresh event and closes the screen.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.common.status.ErrorStatus
import com.chooongg.common.status.NetworkStatus
import com.chooongg.core.channel.sendEvent
import com.chooongg.core.ext.hideLoading
import com.chooongg.core.ext.showLoading
import com.chooongg.ext.showToast
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.launchRequest
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNodeBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.model.RefreshOverviewFilter

/**
 * 编辑订单: the order's basic info, opened with "order_id"; saved through OrderAPI.add with that id.
 */
class OrderInfoEditActivity : BindingActivity<ActivityNodeBinding>() {

    private val orderId by lazy { intent.getStringExtra("order_id") ?: "" }

    private val formAdapter = FormAdapter(true, "保存")

    override fun initBinding() = ActivityNodeBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        title = "编辑订单"
        binding.statusLayout.setOnRetryListener { getInfo() }
        binding.recyclerView.adapter = formAdapter
        // An incomplete form starts no request.
        formAdapter.onOperationClickListener = OnOperationClickListener { _, _, _, _ ->
            if (formAdapter.checkDataIsComplete()) save()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) = getInfo()

    private fun getInfo() {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getInfo(orderId) }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess { entity ->
                formAdapter.setNewInstance {
                    // Order type "10" edits company_name and every other type edits user_name, the
                    // same split ShowOrderInfo uses for the card title.
                    if (entity.order_type == "10") addInputMust("项目名称", "company_name", entity.company_name)
                    else addInputMust("客户姓名", "user_name", entity.user_name)
                    addInputMust("联系电话", "user_phone", entity.user_phone)
                    // One address field carries three values, address, area_id and area_text, each
                    // stored under its own key.
                    addAddressMust("电站地址", "address", entity.address, "area_id", entity.area_id, "area_text", entity.area_text)
                }
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // There is no empty-state branch here: an EMPTY failure shows the error page with
                // its message.
                if (it.type == HttpException.Type.NETWORK) binding.statusLayout.show(NetworkStatus::class)
                else binding.statusLayout.show(ErrorStatus::class, it.message)
            }
        }
    }

    private fun save() {
        lifecycleScope.launchRequest {
            api {
                val json = formAdapter.contentData
                // The order_id added here marks which order the add endpoint should update.
                json.addProperty("order_id", orderId)
                OrderAPI.service.add(json.toRequestBody())
            }
            onStart { showLoading("提交中") }
            onSuccessMessage {
                showToast(it ?: "保存成功")
                // The event is posted before the screen closes, so listeners can reload the
                // changed order.
                sendEvent(RefreshOverviewFilter())
                finish()
            }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }
}
