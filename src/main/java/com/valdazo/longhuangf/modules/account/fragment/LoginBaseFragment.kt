/*
 * The base that both login input fragments extend. LoginActivity calls doLogin on the shown
 * fragment to collect the account together with either the code or the password.
 */
package com.valdazo.longhuangf.modules.account.fragment

import androidx.fragment.app.Fragment

/**
 * 登录输入模块：LoginActivity 从当前显示的模块取得登录信息
 */
abstract class LoginBaseFragment : Fragment() {

    /**
     * 登录信息，type 为 "user"（密码登录）或 "sms"（验证码登录）
     */
    class LoginBean(
        val account: CharSequence?,
        val code: CharSequence?,
        val password: CharSequence?,
        val type: String
    )

    abstract fun doLogin(): LoginBean
}
