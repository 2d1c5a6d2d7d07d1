package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chooongg.common.base.BindingFragment
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.doOnClick
import com.valdazo.longhuangf.databinding.FragmentMainMyBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.PasswordChangeActivity

/**
 * The "my" page: the account's name and phone, and the password change.
 */
class MainMyFragment : BindingFragment<FragmentMainMyBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainMyBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.btnPasswordChange.doOnClick { startActivity(PasswordChangeActivity::class) }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tvName.text = MMKVAccount.RealName.get() ?: MMKVAccount.UserName.get()
        binding.tvPhone.text = MMKVAccount.Phone.get()
    }
}
