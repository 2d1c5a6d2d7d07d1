/*
 * Drives LoginActivity under Robolectric against the local Backend. It covers the privacy dialog
 * on first start, login on each identity tab and the main screen it opens, and the input checks
 * made before any request. It also covers code login with the SMS code the server issued, the
 * agreement links, and logout from the agent main screen. Each test starts the backend, resets its
 * data and clears ACTIVITY_TASK, then opens the screen through open. loginAs selects a tab, ticks
 * the agreement box, types into the current input fragment and clicks login. It then waits for a
 * finish or a toast and reports which activity was started.
 */
package com.valdazo.longhuangf.account

import android.app.Activity
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chooongg.ext.ACTIVITY_TASK
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.MMKVCache
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.main.MainOperationActivity
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import com.valdazo.longhuangf.modules.main.MainSystemActivity
import com.valdazo.longhuangf.modules.main.MainUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        // activities of earlier tests are never destroyed
        ACTIVITY_TASK.clear()
    }

    /**
     * The agreement flag is written before the activity is built, so the screen already sees it
     * during setup.
     */
    private fun open(agreed: Boolean = true): LoginActivity {
        MMKVCache.LoginReadAgreement.set(agreed)
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /**
     * Views are looked up inside the input fragment, so the ids resolve against whichever login
     * mode is showing.
     */
    private fun LoginActivity.type(id: Int, text: String) =
        binding.inputFragment.findViewById<TextView>(id).setText(text)

    /** Logs in through the screen and returns the activity it started */
    private fun LoginActivity.loginAs(tab: Int, account: String, password: String): Class<*>? {
        binding.tabIdentityLayout.getTabAt(tab)!!.select()
        binding.btnAgreement.isChecked = true
        type(R.id.edit_account, account)
        type(R.id.edit_password, password)
        binding.btnLogin.performClick()
        // Either end state stops the wait: finishing means success and a toast means an error.
        // With neither, idleUntil fails after its timeout.
        TestSupport.idleUntil { isFinishing || ShadowToast.getLatestToast() != null }
        // Returns null when no activity was started, as after a rejected password.
        return shadowOf(this).nextStartedActivity?.component?.className?.let { Class.forName(it) }
    }

    @Test
    fun firstStartShowsThePrivacyDialogAndAgreeingStoresIt() {
        val activity = open(agreed = false)
        // With the flag false, the dialog is expected to be showing right after setup.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertTrue(MMKVCache.LoginReadAgreement.get())
        activity.finish()
        open(agreed = true)
        assertNull(activity.supportFragmentManager.findFragmentByTag("privacy_agreement")?.takeIf {
            (it as DialogFragment).dialog?.isShowing == true
        })
    }

    @Test
    fun eachIdentityOpensItsMainScreen() {
        // Tab 0 is the user identity. The stored phone shows the account data was saved.
        assertEquals(MainUserActivity::class.java, open().loginAs(0, "13800000001", "123456"))
        assertEquals("13800000001", MMKVAccount.Phone.get())
        assertEquals(MainAgentActivity::class.java, open().loginAs(1, "agent01", "agent123"))
        // Tab 2 serves three accounts that open different screens, so the target depends on the
        // account and not only on the tab.
        assertEquals(MainSystemActivity::class.java, open().loginAs(2, "admin", "admin123"))
        assertEquals(MainOperationActivity::class.java, open().loginAs(2, "operator", "oper123"))
        assertEquals(MainOperationFormalActivity::class.java, open().loginAs(2, "formal", "formal123"))
    }

    @Test
    fun inputChecksStopBeforeAnyRequestAndServerErrorsShow() {
        val activity = open()
        activity.binding.btnLogin.performClick()
        // Checks run in a fixed order: agreement, account, then password. Each click stops at the
        // first check that fails.
        assertEquals("登录前请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast())
        activity.binding.btnAgreement.isChecked = true
        activity.binding.btnLogin.performClick()
        assertEquals("你需要输入账号", ShadowToast.getTextOfLatestToast())
        activity.type(R.id.edit_account, "13800000001")
        activity.binding.btnLogin.performClick()
        assertEquals("你需要输入密码", ShadowToast.getTextOfLatestToast())
        // Resetting the toasts makes the wait in loginAs react only to the server's answer, not to
        // the local toasts above.
        ShadowToast.reset()
        assertNull(activity.loginAs(0, "13800000001", "wrong"))
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        // A refused login must leave no token stored.
        assertNull(MMKVAccount.Token.get())
    }

    @Test
    fun codeModeLogsInWithTheIssuedCodeAndIsRestoredNextTime() {
        val activity = open()
        activity.binding.tabIdentityLayout.getTabAt(1)!!.select()
        val modes = activity.binding.recyclerOtherView.adapter as BaseQuickAdapter<*, *>
        // Calls the mode list's click listener directly with position 0; on tab 1 this switches to
        // the code fragment.
        modes.getOnItemClickListener()!!.onItemClick(modes, activity.binding.recyclerOtherView, 0)
        TestSupport.idle()
        assertEquals(R.id.login4CodeFragment, activity.navController.currentDestination?.id)
        activity.binding.btnAgreement.isChecked = true
        activity.type(R.id.edit_account, "13900000001")
        activity.binding.btnLogin.performClick()
        assertEquals("你需要输入验证码", ShadowToast.getTextOfLatestToast())
        activity.binding.inputFragment.findViewById<TextView>(R.id.btn_code).performClick()
        // The code is read from the backend's record of codes it sent, keyed by phone.
        TestSupport.idleUntil { Backend.smsCodes["13900000001"] != null }
        activity.type(R.id.edit_code, Backend.smsCodes["13900000001"]!!)
        activity.binding.btnLogin.performClick()
        TestSupport.idleUntil { activity.isFinishing }
        assertEquals(MainAgentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A new screen reopens on the tab and login mode of the last successful login.
        val again = open()
        assertEquals(1, again.binding.tabIdentityLayout.selectedTabPosition)
        assertEquals(R.id.login4CodeFragment, again.navController.currentDestination?.id)
    }

    @Test
    fun agreementLinksShowTheServersText() {
        val activity = open()
        val text = activity.binding.tvAgreement.text as Spanned
        // Clicks the first clickable span found; the dialog then shows agreement text that comes
        // from the server.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        links[0].onClick(activity.binding.tvAgreement)
        TestSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // trim ignores whitespace around the message text.
        assertEquals("使用本应用即表示您同意遵守本协议。", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().trim())
    }

    @Test
    fun logoutReturnsToTheLoginScreenAndClearsTheAccount() {
        // Stores an agent account directly, without going through the login screen.
        TestSupport.login("agent")
        val main = Robolectric.buildActivity(MainAgentActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.my
        TestSupport.idle()
        // fragments[1] is the page behind the "my" item selected above.
        val my = main.fragments[1].requireView()
        assertEquals("13900000001", my.findViewById<TextView>(R.id.tv_phone).text.toString())
        my.findViewById<View>(R.id.btn_logout).performClick()
        // Logout starts LoginActivity, finishes the main screen and clears the stored token.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        assertNull(MMKVAccount.Token.get())
    }
}
