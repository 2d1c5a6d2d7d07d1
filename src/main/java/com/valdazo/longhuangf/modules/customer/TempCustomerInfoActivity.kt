package com.valdazo.longhuangf.modules.customer

import android.os.Bundle
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.doOnClick
import com.chooongg.ext.showToast
import com.valdazo.longhuangf.databinding.ActivityTempCustomerInfoBinding
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.modules.order.AddOrderActivity

/**
 * "新增意向客户": the prospective customer's name and phone, from which a household order is
 * created for them (AddOrderActivity as a temp customer). Opened by the home page's 新增订单 and
 * the system main screen's (hidden) button.
 */
class TempCustomerInfoActivity : BindingActivity<ActivityTempCustomerInfoBinding>() {

    override fun initBinding() = ActivityTempCustomerInfoBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnNext.doOnClick {
            val name = binding.editName.text?.toString()?.trim()
            val phone = binding.editPhone.text?.toString()?.trim()
            when {
                name.isNullOrEmpty() -> showToast("请输入客户姓名")
                phone.isNullOrEmpty() -> showToast("请输入客户电话")
                else -> {
                    startActivity(AddOrderActivity::class) {
                        putExtra("data", CustomerInfoEntity(null, name, phone))
                        putExtra("is_temp_customer", true)
                    }
                    finish()
                }
            }
        }
    }
}
