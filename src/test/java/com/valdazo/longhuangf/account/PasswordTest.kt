/*
 * Exercises the password reset and change screens against the local Backend. openReset starts
 * PasswordResetActivity with identity and account extras. loginCode calls the login API directly,
 * blocking, and returns the envelope code, so a test can prove which password the server now
 * accepts. The tests cover a full reset with a requested SMS code, local checks that must stop
 * before any request, a change for the logged-in agent, and the server's error for an unregistered
 * phone.
 */
package com.valdazo.longhuangf.account

import android.content.Intent
import backend.Backend
import backend.findUser
import backend.str
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.PasswordChangeActivity
import com.valdazo.longhuangf.modules.account.PasswordResetActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    private val phone = "13800000001"

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
    }

    private fun openReset(identity: String?, account: String) = Robolectric.buildActivity(
        PasswordResetActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PasswordResetActivity::class.java)
            .putExtra("identity", identity).putExtra("account", account)
    ).setup().get()

    /**
     * The asserts below treat 200 as an accepted login and 0 as a refused one.
     */
    private fun loginCode(account: String, password: String, identity: String = "user") =
        runBlocking { IndexAPI.service.login(account, "", password, "user", identity) }.code

    @Test
    fun resetPasswordThroughTheScreen() {
        val activity = openReset("user", phone)
        activity.binding.btnCode.performClick()
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // Once a code is sent, the button shows a 60s countdown and stays disabled.
        assertEquals("60s", activity.binding.btnCode.text.toString())
        assertFalse(activity.binding.btnCode.isEnabled)

        // Uses the code the backend recorded for this phone.
        activity.binding.editCode.setText(Backend.smsCodes[phone])
        activity.binding.editPassword.setText("newpass1")
        activity.binding.editPasswordAgain.setText("newpass1")
        activity.binding.btnConfirm.performClick()
        TestSupport.idleUntil { activity.isFinishing }
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        // the new password travels in the body, not in an address that logs keep
        assertTrue(Backend.requested.any { it.contains("retrieve_password") })
        // Backend.requested records request addresses, so the new password must appear in none of
        // them.
        assertTrue(Backend.requested.none { it.contains("newpass1") })
        assertEquals(200, loginCode(phone, "newpass1"))
        // After the reset, the old password is refused.
        assertEquals(0, loginCode(phone, "123456"))
    }

    @Test
    fun screenChecksStopBeforeAnyRequest() {
        val noIdentity = openReset(null, phone)
        // Without an identity the screen refuses before sending, and the button stays enabled.
        noIdentity.binding.btnCode.performClick()
        assertEquals("你需要选择角色", ShadowToast.getTextOfLatestToast())
        assertTrue(noIdentity.binding.btnCode.isEnabled)

        // A seeded code that any request for a new code would replace.
        Backend.smsCodes[phone] = "123123"
        val activity = openReset("user", phone)
        activity.binding.editCode.setText("123123")
        activity.binding.editPassword.setText("newpass1")
        activity.binding.editPasswordAgain.setText("newpass2")
        activity.binding.btnConfirm.performClick()
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.binding.btnConfirm.isEnabled)
        // Gives any request already started time to reach the backend and its reply time to land,
        // before checking that nothing changed.
        Thread.sleep(200)
        TestSupport.idle()
        assertEquals("123123", Backend.smsCodes[phone])
        // The seeded password is still in place.
        assertEquals("123456", findUser("user", phone)!!.str("password"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun changePasswordOfTheLoggedInAccount() {
        val entity = TestSupport.login("agent")
        val activity = Robolectric.buildActivity(PasswordChangeActivity::class.java).setup().get()
        // The change screen fills in the logged-in account's phone by itself.
        assertEquals(entity.phone, activity.binding.editAccount.text.toString())
        activity.binding.btnCode.performClick()
        // Waits for both the stored code and the disabled button, so the countdown has started.
        TestSupport.idleUntil { Backend.smsCodes[entity.phone] != null && !activity.binding.btnCode.isEnabled }

        activity.binding.editCode.setText(Backend.smsCodes[entity.phone])
        activity.binding.editPassword.setText("agent456")
        activity.binding.editPasswordAgain.setText("agent456")
        activity.binding.btnConfirm.performClick()
        TestSupport.idleUntil { activity.isFinishing }
        // Uses the agent identity because the logged-in account is an agent.
        assertEquals(200, loginCode(MMKVAccount.Phone.get().toString(), "agent456", "agent"))
    }

    @Test
    fun unknownPhoneShowsTheServersMessage() {
        val activity = openReset("user", "13000000000")
        activity.binding.btnCode.performClick()
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "该手机号未注册" }
        // After the error the button comes back enabled with its original label, and no code was
        // stored.
        TestSupport.idleUntil { activity.binding.btnCode.isEnabled }
        assertNull(Backend.smsCodes["13000000000"])
        assertEquals("获取验证码", activity.binding.btnCode.text.toString())
    }
}
