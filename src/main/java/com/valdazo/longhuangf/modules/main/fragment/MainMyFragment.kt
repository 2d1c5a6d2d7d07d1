/*
 * Shows the logged-in account's name and phone from the stored account values, with buttons for
 * password change and logout. The values are read once in initContent. Changes made while the page
 * exists show only after initContent runs again.
 */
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
import com.valdazo.longhuangf.utils.AccountUtils

/**
 * The "my" page: the account's name and phone, the password change and logout.
 */
class MainMyFragment : BindingFragment<FragmentMainMyBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMainMyBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.btnPasswordChange.doOnClick { startActivity(PasswordChangeActivity::class) }
        // Logout is left entirely to AccountUtils; this page clears none of its own fields.
        binding.btnLogout.doOnClick { AccountUtils.logout() }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The user name is used only when the real name is null; an empty real name is shown as it
        // is.
        binding.tvName.text = MMKVAccount.RealName.get() ?: MMKVAccount.UserName.get()
        binding.tvPhone.text = MMKVAccount.Phone.get()
    }
}
