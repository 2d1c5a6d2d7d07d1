/*
 * The password login input. It prefills the account, opens password reset with the current
 * identity and typed account, and returns the account and password through doLogin with type
 * "user".
 */
package com.valdazo.longhuangf.modules.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.doOnClick
import com.valdazo.longhuangf.databinding.FragmentLogin4PasswordBinding
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.account.PasswordResetActivity

/**
 * 密码登录
 */
class Login4PasswordFragment : LoginBaseFragment() {

    private lateinit var binding: FragmentLogin4PasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLogin4PasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as LoginActivity
        // Prefills only on first creation, so restored text survives recreation.
        if (savedInstanceState == null) binding.editAccount.setText(activity.account)
        binding.tvForget.doOnClick {
            startActivity<PasswordResetActivity> {
                putExtra("identity", activity.getIdentity())
                // Passes the field's current text, which may be empty, so the reset screen can
                // start from the account the user typed.
                putExtra("account", binding.editAccount.text)
            }
        }
    }

    /**
     * Code is null for password login; only the account and password come from the fields.
     */
    override fun doLogin() = LoginBean(binding.editAccount.text, null, binding.editPassword.text, "user")
}
