/*
 * Drives the sign-in screen: the user picks an identity tab, enters credentials in whichever login
 * fragment the NavHost shows, and must tick the agreement box before any login proceeds. A
 * one-item mode list swaps between the password and code fragments. The current fragment supplies
 * its input to login(), which checks it and sends one request to IndexAPI. On success
 * saveLoginData writes the account to MMKV storage and the main activity is opened. The stored
 * destination and identity tab are read back by initContent on the next fresh start.
 */
package com.valdazo.longhuangf.modules.account

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.adapter.BindingAdapter
import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.ext.doOnItemClick
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.attrColor
import com.chooongg.ext.doOnClick
import com.chooongg.ext.hideIME
import com.chooongg.ext.setText
import com.chooongg.ext.showToast
import com.chooongg.ext.style
import com.chooongg.http.exception.HttpException
import com.chooongg.http.ext.launchRequest
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityLoginBinding
import com.valdazo.longhuangf.databinding.ItemLoginModeBinding
import com.valdazo.longhuangf.model.LoginEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.MMKVCache
import com.valdazo.longhuangf.modules.account.dialog.PrivacyAgreementDialog
import com.valdazo.longhuangf.modules.account.fragment.LoginBaseFragment
import com.valdazo.longhuangf.utils.AccountUtils

@TopAppBar(isShow = false)
class LoginActivity : BindingActivity<ActivityLoginBinding>() {

    /**
     * Assigned in initContent from the NavHostFragment. The mode-list click handler and
     * saveLoginData both read it, so they depend on initContent having run first.
     */
    lateinit var navController: NavController
        private set

    /**
     * Read from the cache that saveLoginData fills with the returned phone, so it holds the value
     * from the previous successful login, or null.
     */
    var account: String? = MMKVCache.LoginAccount.get()

    private val loginModeAdapter = LoginModeAdapter()

    override fun initBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        if(!MMKVCache.LoginReadAgreement.get()){
            PrivacyAgreementDialog().show(supportFragmentManager,"privacy_agreement")
        }
        binding.recyclerOtherView.adapter = loginModeAdapter
        // The list holds one item at position 0, and its label names the mode to switch to. Each
        // click navigates, then replaces that item with the opposite label. The branch strings
        // must match the LoginMode names exactly, or the click does nothing.
        loginModeAdapter.doOnItemClick { adapter, v, position ->
            when (loginModeAdapter.data[position].name) {
                "密码登录" -> {
                    navController.navigate(R.id.action_login4CodeFragment_to_login4PasswordFragment)
                    loginModeAdapter.setData(0, LoginMode("验证码登录", R.drawable.ic_login_mode_local))
                }
                "验证码登录" -> {
                    navController.navigate(R.id.action_login4PasswordFragment_to_login4CodeFragment)
                    loginModeAdapter.setData(0, LoginMode("密码登录", R.drawable.ic_login_mode_local))
                }
                "微信登录" -> {
                    login4Wechat()
                }
            }
        }
        initAgreement()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Retrieves the controller before any navigation, restoration or button wiring below uses
        // it.
        navController = binding.inputFragment.getFragment<NavHostFragment>().navController
        // Restores the saved tab and destination only on a fresh start. On recreation the
        // NavHostFragment and the TabLayout bring back their own state.
        if (savedInstanceState == null) {
            MMKVCache.LoginIdentity.get()?.let {
                binding.tabIdentityLayout.getTabAt(it)?.select()
            }
            MMKVCache.LoginType.get()?.let {
                // The saved value is a destination id stored by saveLoginData. If navigating to it
                // throws, the exception is swallowed and the graph's start fragment stays.
                try {
                    navController.navigate(it)
                } catch (_: Exception) {

                }
            }
        }
        val list = mutableListOf<LoginMode>()
        // Offers the mode that is not showing. For example, if the restored destination is the
        // password fragment, the single item reads as code login.
        if (navController.currentDestination?.id == R.id.login4PasswordFragment) {
            list.add(LoginMode("验证码登录", R.drawable.ic_login_mode_local))
        } else {
            list.add(LoginMode("密码登录", R.drawable.ic_login_mode_local))
        }
        loginModeAdapter.setNewInstance(list)
        binding.btnLogin.doOnClick {
            login()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation.
        getSystemSetting()
    }

    /**
     * 获取账号身份
     */
    internal fun getIdentity() = when (binding.tabIdentityLayout.selectedTabPosition) {
        // The position maps to the identity sent with the login request. With no tab selected the
        // position is -1, so null is returned and login sends an empty string.
        0 -> "user"
        1 -> "agent"
        2 -> "system"
        else -> null
    }

    /**
     * 登录
     */
    internal fun login() {
        // The agreement check comes before anything else, so no input is read and no request goes
        // out until the box is ticked.
        hideIME()
        if (!binding.btnAgreement.isChecked) {
            showToast("登录前请先阅读并同意相关协议")
            return
        }
        // The primary navigation fragment is the login form currently shown. Only a
        // LoginBaseFragment can provide the input bean.
        val fragment =
            binding.inputFragment.getFragment<NavHostFragment>().childFragmentManager.primaryNavigationFragment
        if (fragment is LoginBaseFragment) {
            fragment.doLogin().let { bean ->
                if (bean.account.isNullOrEmpty()) {
                    showToast("你需要输入账号")
                    return
                }
                // Each type requires its own secret. "sms" needs a code and "user" needs a
                // password, and the other field may be empty. Any other type passes these checks
                // but is rejected by the when below.
                if (bean.type == "sms" && bean.code.isNullOrEmpty()) {
                    showToast("你需要输入验证码")
                    return
                }
                if (bean.type == "user" && bean.password.isNullOrEmpty()) {
                    showToast("你需要输入密码")
                    return
                }
                when (bean.type) {
                    "sms", "user" -> {
                        lifecycleScope.launchRequest {
                            api {
                                IndexAPI.service.login(
                                    bean.account,
                                    bean.code ?: "",
                                    bean.password ?: "",
                                    bean.type,
                                    getIdentity() ?: ""
                                )
                            }
                            // loginStart and loginEnd receive the active fragment, so the same
                            // form that supplied the input gets the start and end callbacks.
                            onStart(loginStart(this@LoginActivity, fragment))
                            onSuccess {
                                // A null body is turned into an HttpException of type EMPTY, so
                                // nothing is saved and no navigation happens.
                                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                                // Saving comes before starting the target activity, so the stored
                                // token and account fields are already written when it opens.
                                saveLoginData(it)
                                val target = AccountUtils.getMainActivityClass()
                                if (target != null) {
                                    startActivity(
                                        target,
                                        ActivityOptionsCompat.makeCustomAnimation(
                                            this@LoginActivity,
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        ).toBundle()
                                    )
                                    // The activity is finished only after a target exists.
                                    // Otherwise the user stays here with a toast, although the
                                    // login data has already been saved.
                                    finish()
                                } else {
                                    showToast(R.string.loginIdentityWonTSupport)
                                }
                            }
                            onFailed(loginFailed())
                            onEnd(loginEnd(this@LoginActivity, fragment))
                        }
                    }
                    else -> showToast("不支持的登陆类型")
                }
            }
        } else {
            showToast("找不到登录模块")
        }
    }

    /**
     * 微信登录
     */
    private fun login4Wechat() {
        if (!binding.btnAgreement.isChecked) {
            showToast("登录前请先阅读并同意相关协议")
            return
        }
        showToast("微信登录")
    }

    /**
     * 保存账户信息
     */
    fun saveLoginData(entity: LoginEntity) {
        // The first three writes feed the next launch of this screen: the account prefill, the
        // destination to restore and the identity tab position. The rest fill the account store
        // with the server's fields, nullable ones passed through unchanged.
        MMKVCache.LoginAccount.set(entity.phone)
        MMKVCache.LoginType.set(navController.currentDestination?.id)
        MMKVCache.LoginIdentity.set(binding.tabIdentityLayout.selectedTabPosition)
        MMKVAccount.Token.set(entity.token)
        MMKVAccount.Id.set(entity.id)
        MMKVAccount.Phone.set(entity.phone)
        MMKVAccount.AgentId.set(entity.agent_id)
        MMKVAccount.UserName.set(entity.username)
        MMKVAccount.RealName.set(entity.full_name)
        MMKVAccount.Identity.set(entity.identity)
        MMKVAccount.Maintain.set(entity.maintain)
        MMKVAccount.SuperAccount.set(entity.super_account)
        MMKVAccount.UserCheckShow.set(entity.check_show)
        MMKVAccount.IsOperation.set(entity.is_operation)
        MMKVAccount.IsOperationFormal.set(entity.is_operation_formal)
        MMKVAccount.FaDaDaStatus.set(entity.customers_info?.fadada_status)
        MMKVAccount.ContractNum.set(entity.contract_num)
        MMKVAccount.SignContract.set(entity.sign_contract)
    }

    private fun initAgreement() {
        //给TextView设置超链接可点击
        binding.tvAgreement.movementMethod = LinkMovementMethod()
        // The transparent highlight stops the TextView from painting a colored block behind a span
        // while it is pressed.
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        binding.tvAgreement.setText(
            style("我已阅读并同意", agreementPrefixStyle())
                .plus(
                    style("《用户协议》") {
                        setClickable(object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                // Colors the link text from the theme's colorPrimary attribute,
                                // with Color.GRAY passed as the fallback.
                                ds.color = attrColor(
                                    this@LoginActivity,
                                    R.attr.colorPrimary,
                                    Color.GRAY
                                )
                            }

                            override fun onClick(view: View) {
                                // The user-agreement span requests protocol type 3, and the
                                // privacy span below requests type 2.
                                getProtocol(3)
                            }
                        })
                    }
                )
                .plus(style("和", agreementConjunctionStyle()))
                .plus(
                    style("《隐私政策》") {
                        setClickable(object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = attrColor(
                                    this@LoginActivity,
                                    R.attr.colorPrimary,
                                    Color.GRAY
                                )
                            }

                            override fun onClick(view: View) {
                                getProtocol(2)
                            }
                        })
                    }
                )
        )
    }

    /**
     * 获取协议
     */
    fun getProtocol(type: Int) {
        // The request is tied to lifecycleScope, so it does not outlive the activity.
        lifecycleScope.launchRequest(getProtocolRequest(type, this))
    }

    /**
     * 获取系统设置
     */
    private fun getSystemSetting() {
        lifecycleScope.launchRequest(getSystemSettingRequest())
    }

    private var firstTime = 0L
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // firstTime starts at 0, so the first press always shows the Snackbar. A second press
        // within 2000 ms, for example at 1500 ms, exits. A later one, for example at 2500 ms, only
        // shows the hint again and resets the timestamp.
        if (secondTime - firstTime > 2000) {
            // The cast assumes the content root is AppCompat's ContentFrameLayout.
            val view = this.findViewById<View>(android.R.id.content) as ContentFrameLayout
            Snackbar.make(view, "再按一次退出程序", Snackbar.LENGTH_SHORT).show()
            firstTime = secondTime
        } else {
            super.onBackPressed()
        }
    }

    /**
     * name is both the displayed label and the key the item-click handler switches on.
     */
    private data class LoginMode(val name: String, @DrawableRes val iconRes: Int)

    private class LoginModeAdapter : BindingAdapter<LoginMode, ItemLoginModeBinding>() {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemLoginModeBinding,
            item: LoginMode
        ) {
            // Binds only the icon and label. Clicks are handled through doOnItemClick in
            // initConfig.
            binding.ivIcon.setImageResource(item.iconRes)
            binding.tvName.text = item.name
        }
    }
}
