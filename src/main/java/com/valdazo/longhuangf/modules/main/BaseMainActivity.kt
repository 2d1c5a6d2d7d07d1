package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.chooongg.common.base.BindingActivity

/**
 * The shared base of the main screens, one per identity (see AccountUtils.getMainActivityClass).
 */
abstract class BaseMainActivity<VB : ViewBinding> : BindingActivity<VB>() {

    override fun initConfig(savedInstanceState: Bundle?) {
    }
}
