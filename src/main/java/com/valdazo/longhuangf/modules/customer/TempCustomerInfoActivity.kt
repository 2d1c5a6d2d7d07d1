package com.valdazo.longhuangf.modules.customer

import android.os.Bundle
import com.chooongg.common.base.BindingActivity
import com.valdazo.longhuangf.databinding.ActivityTempCustomerInfoBinding

/**
 * "新增意向客户": the prospective customer screen the system main screen's (hidden) button opens.
 */
class TempCustomerInfoActivity : BindingActivity<ActivityTempCustomerInfoBinding>() {

    override fun initBinding() = ActivityTempCustomerInfoBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }
}
