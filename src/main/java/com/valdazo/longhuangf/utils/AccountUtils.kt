/*
 * Picks the main screen class from the stored account identity and flags, and tears down the
 * signed-in session on logout. logout unbinds push, resets the shared filter, clears MMKVAccount,
 * opens LoginActivity, then finishes the other activities in ACTIVITY_TASK.
 */
package com.valdazo.longhuangf.utils

import androidx.core.app.ActivityOptionsCompat
import androidx.viewbinding.ViewBinding
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.chooongg.core.ext.startActivity
import com.chooongg.ext.ACTIVITY_TASK
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.main.BaseMainActivity
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.main.MainOperationActivity
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import com.valdazo.longhuangf.modules.main.MainSystemActivity
import com.valdazo.longhuangf.modules.main.MainUserActivity
import com.valdazo.longhuangf.superFilterEntity
import kotlin.reflect.KClass

object AccountUtils {

    /**
     * "system" checks IsOperationFormal first, so it wins when both flags are "1". For example,
     * formal "0" and operation "1" gives MainOperationActivity. Any other identity, including an
     * unset one, returns null.
     */
    fun getMainActivityClass(): KClass<out BaseMainActivity<out ViewBinding>>? {
        return when (MMKVAccount.Identity.get()) {
            "user" -> MainUserActivity::class
            "agent" -> MainAgentActivity::class
            "system" ->
                if (MMKVAccount.IsOperationFormal.get() == "1") MainOperationFormalActivity::class
                else {
                    if (MMKVAccount.IsOperation.get() == "1") MainOperationActivity::class
                    else MainSystemActivity::class
                }
            else -> null
        }
    }

    fun logout() {
        // Passes no callback, so the outcome of unbinding is not observed.
        PushServiceFactory.getCloudPushService().unbindAccount(null)
        // Returns the shared filter to its empty state so the next account starts unfiltered.
        superFilterEntity.super_filter_type = 0
        superFilterEntity.super_filter_id = ""
        superFilterEntity.super_filter_name = null
        MMKVAccount.clear()
        // With an empty task nothing is opened. Otherwise the first activity launches the login
        // screen with a fade.
        if (ACTIVITY_TASK.isNotEmpty()) {
            ACTIVITY_TASK.first.startActivity<LoginActivity>(
                ActivityOptionsCompat.makeCustomAnimation(
                    ACTIVITY_TASK.first,
                    R.anim.fade_in,
                    R.anim.fade_out
                ).toBundle()
            )
            // Any LoginActivity already in the task is kept.
            ACTIVITY_TASK.forEach {
                if (it !is LoginActivity) {
                    it.finish()
                }
            }
        }
    }
}
