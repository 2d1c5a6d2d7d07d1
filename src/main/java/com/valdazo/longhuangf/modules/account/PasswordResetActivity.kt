/*
 * Runs a password-reset screen where the user picks an identity from three buttons, enters an
 * account, requests an SMS code and then submits the code with a new password typed twice. On
 * first creation, initConfig fills in the identity and account from intent extras. getIdentity
 * turns the checked button back into the string that both requests send. A successful SMS request
 * starts a 60-second countdown that keeps the code button disabled. The confirm request disables
 * its button while it runs and closes the screen on success.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.annotation.ActivityTransitions
import com.chooongg.ext.doOnClick
import com.chooongg.ext.showToast
import com.chooongg.ext.withMain
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityPasswordResetBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ActivityTransitions(false)
class PasswordResetActivity : BindingActivity<ActivityPasswordResetBinding>() {

    override fun initBinding() = ActivityPasswordResetBinding.inflate(layoutInflater)

    override fun initTopAppBar(toolbar: Toolbar?) {
        toolbar?.elevation = 0f
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Skipped on recreation so the restored field and button state is not overwritten by the
        // intent extras.
        if (savedInstanceState == null) {
            // A missing or unrecognised extra checks nothing, so getIdentity later returns null
            // and both actions stop at the role prompt.
            when (intent.getStringExtra("identity")) {
                "system" -> binding.btnIdentity.check(R.id.btn_system)
                "user" -> binding.btnIdentity.check(R.id.btn_user)
                "agent" -> binding.btnIdentity.check(R.id.btn_agent)
            }
            binding.editAccount.setText(intent.getCharSequenceExtra("account"))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnCode.doOnClick {
            getSmsCode(binding.editAccount.text)
        }
        binding.btnConfirm.doOnClick {
            doConfirm()
        }
    }

    private fun doConfirm() {
        val identity = getIdentity()
        if (identity.isNullOrEmpty()) {
            showToast("你需要选择角色")
        } else if (binding.editAccount.text.isNullOrEmpty()) {
            showToast("你需要输入账号")
        } else if (binding.editCode.text.isNullOrEmpty()) {
            showToast("你需要输入验证码")
        } else if (binding.editPassword.text.isNullOrEmpty()) {
            showToast("你需要输入新密码")
        } else if (binding.editPasswordAgain.text.isNullOrEmpty()) {
            showToast("你需要再次输入新密码")
        } else if (binding.editPassword.text?.toString() != binding.editPasswordAgain.text?.toString()) {
            showToast("两次输入的密码不一致")
        } else {
            lifecycleScope.launchRequest {
                api {
                    IndexAPI.service.retrievePassword(
                        identity,
                        binding.editAccount.text.toString(),
                        binding.editCode.text.toString(),
                        binding.editPassword.text.toString()
                    )
                }
                // Disabled here and re-enabled in onEnd, so a second submit cannot start while one
                // is in flight.
                onStart { binding.btnConfirm.isEnabled = false }
                onSuccessMessage {
                    showToast(it)
                    finish()
                }
                onFailed { showToast(it.message) }
                onEnd { binding.btnConfirm.isEnabled = true }
            }
        }
    }

    private fun getSmsCode(account: CharSequence?) {
        val identity = getIdentity()
        if (identity.isNullOrEmpty()) {
            showToast("你需要选择角色")
        } else if (account.isNullOrEmpty()) {
            showToast("你需要输入账号")
        } else {
            lifecycleScope.launchRequest {
                api { IndexAPI.service.sms(account, identity, true) }
                // Re-enabled only on failure; on success it stays disabled and codeCountDown takes
                // over the button.
                onStart { binding.btnCode.isEnabled = false }
                onSuccessMessage {
                    showToast(it)
                    codeCountDown()
                }
                onFailed {
                    showToast(it.message)
                    binding.btnCode.isEnabled = true
                }
            }
        }
    }

    private var codeCountDownJob: Job? = null

    private fun codeCountDown() {
        codeCountDownJob = lifecycleScope.launch {
            // Shows "60s", "59s" … "1s" about one second apart, then restores the label after
            // roughly 60 seconds; lifecycleScope stops the loop if the activity is destroyed.
            var count = 60
            while (count > 0) {
                withMain {
                    binding.btnCode.isEnabled = false
                    binding.btnCode.text = "${count}s"
                }
                delay(1000)
                count--
            }
            withMain {
                binding.btnCode.isEnabled = true
                binding.btnCode.text = "获取验证码"
            }
        }
    }

    private fun getIdentity(): String? {
        // Any other id, including the case where no button is checked, gives null.
        return when (binding.btnIdentity.checkedButtonId) {
            R.id.btn_system -> "system"
            R.id.btn_user -> "user"
            R.id.btn_agent -> "agent"
            else -> null
        }
    }
}
