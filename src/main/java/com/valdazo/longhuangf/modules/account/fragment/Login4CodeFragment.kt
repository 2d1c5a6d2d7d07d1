/*
 * The SMS code login input. It prefills the account from LoginActivity, requests a code for the
 * typed account and the activity's identity, and returns the account and code through doLogin with
 * type "sms".
 */
package com.valdazo.longhuangf.modules.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chooongg.ext.doOnClick
import com.chooongg.ext.showToast
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.FragmentLogin4CodeBinding
import com.valdazo.longhuangf.modules.account.LoginActivity

/**
 * 验证码登录
 */
class Login4CodeFragment : LoginBaseFragment() {

    private lateinit var binding: FragmentLogin4CodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLogin4CodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as LoginActivity
        // Prefills only on first creation, so text the system restores after recreation is not
        // overwritten by the activity's account.
        if (savedInstanceState == null) binding.editAccount.setText(activity.account)
        binding.btnCode.doOnClick {
            val account = binding.editAccount.text.toString()
            // An empty account stops here, and no code request is sent.
            if (account.isEmpty()) {
                showToast("你需要输入账号")
                return@doOnClick
            }
            lifecycleScope.launchRequest<Any> {
                // A null identity from the activity is sent as an empty string.
                api { IndexAPI.service.sms(account, activity.getIdentity() ?: "", true) }
                // The button stays disabled while the request runs, which blocks a second send,
                // and onEnd enables it again whether the request succeeded or failed.
                onStart { binding.btnCode.isEnabled = false }
                onSuccessMessage { showToast(it) }
                onFailed { showToast(it.message) }
                onEnd { binding.btnCode.isEnabled = true }
            }
        }
    }

    /**
     * Password is null for this type; account and code are taken from the fields as they read when
     * LoginActivity calls this.
     */
    override fun doLogin() = LoginBean(binding.editAccount.text, binding.editCode.text, null, "sms")
}
