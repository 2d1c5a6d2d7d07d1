/*
 * Lets a user reset their password with an SMS code. The code button sends the stored phone and
 * identity to IndexAPI.service.sms, and on success a 60-second countdown keeps that button
 * disabled. The confirm button checks the identity and the three text fields in order, shows the
 * first failure as a toast, then calls retrievePassword and finishes the activity on success. Both
 * requests disable their button in onStart; confirm re-enables in onEnd, while the code button
 * comes back only on failure or when the countdown ends.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.chooongg.common.base.BindingActivity
import com.chooongg.ext.doOnClick
import com.chooongg.ext.showToast
import com.chooongg.ext.withMain
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityPasswordChangeBinding
import com.valdazo.longhuangf.model.MMKVAccount
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PasswordChangeActivity : BindingActivity<ActivityPasswordChangeBinding>() {

    /**
     * Set by codeCountDown each time a code request succeeds.
     */
    private var codeCountDownJob: Job? = null

    override fun initBinding() = ActivityPasswordChangeBinding.inflate(layoutInflater)

    override fun initTopAppBar(toolbar: Toolbar?) {
        toolbar?.elevation = 0F
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Prefills the account field from the stored phone; both requests read the phone from
        // storage, not from this field.
        binding.editAccount.setText(MMKVAccount.Phone.get())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnCode.doOnClick { getSmsCode(MMKVAccount.Phone.get()) }
        binding.btnConfirm.doOnClick { doConfirm() }
    }

    private fun doConfirm() {
        val identity = MMKVAccount.Identity.get()
        when {
            identity.isNullOrEmpty() -> showToast("无法获取该用户角色信息")
            binding.editCode.text.isNullOrEmpty() -> showToast("你需要输入验证码")
            binding.editPassword.text.isNullOrEmpty() -> showToast("你需要输入新密码")
            binding.editPasswordAgain.text.isNullOrEmpty() -> showToast("你需要再次输入新密码")
            // Compares strings because Editable instances do not compare by content; the empty
            // checks above already run first.
            binding.editPassword.text?.toString() != binding.editPasswordAgain.text?.toString() ->
                showToast("两次输入的密码不一致")
            else -> lifecycleScope.launchRequest<Any> {
                api {
                    IndexAPI.service.retrievePassword(identity, MMKVAccount.Phone.get().toString(), binding.editCode.text.toString(), binding.editPassword.text.toString())
                }
                onStart {
                    binding.btnConfirm.isEnabled = false
                }
                onSuccessMessage {
                    showToast(it)
                    finish()
                }
                onFailed {
                    showToast(it.message)
                }
                onEnd {
                    binding.btnConfirm.isEnabled = true
                }
            }
        }
    }

    /**
     * The account is a nullable CharSequence so the stored phone can be passed in directly; null
     * or empty stops with a toast before any request.
     */
    private fun getSmsCode(account: CharSequence?) {
        val identity = MMKVAccount.Identity.get()
        when {
            identity.isNullOrEmpty() -> showToast("你需要选择角色")
            account.isNullOrEmpty() -> showToast("你需要输入账号")
            else -> lifecycleScope.launchRequest<Any> {
                api { IndexAPI.service.sms(account, identity, true) }
                onStart {
                    binding.btnCode.isEnabled = false
                }
                onSuccessMessage {
                    showToast(it)
                    codeCountDown()
                }
                onFailed {
                    showToast(it.message)
                    // Only failure re-enables here; on success the button stays disabled until
                    // codeCountDown finishes.
                    binding.btnCode.isEnabled = true
                }
            }
        }
    }

    /**
     * Counts down 60 seconds on the code button, then resets it.
     */
    fun codeCountDown() {
        codeCountDownJob = lifecycleScope.launch {
            // Shows "60s", then one less after each 1000 ms delay, down to "1s"; roughly 60
            // seconds later the label and enabled state reset.
            for (i in 60 downTo 1) {
                withMain {
                    binding.btnCode.isEnabled = false
                    binding.btnCode.text = "${i}s"
                }
                delay(1000L)
            }
            withMain {
                binding.btnCode.isEnabled = true
                binding.btnCode.text = "获取验证码"
            }
        }
    }

}
