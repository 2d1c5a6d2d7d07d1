/*
 * Checks under Robolectric that the application is the app's App class and has created a "badge"
 * notification channel with its expected name. It also checks that a SmartRefreshLayout built in a
 * plain activity gets a BaseRefreshHeader by default.
 */
package com.valdazo.longhuangf

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import com.chooongg.common.base.BaseRefreshHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun appStartsWithBadgeChannelAndRefreshHeader() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val channel = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel("badge")
        assertEquals("小红点", channel.name)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val refresh = SmartRefreshLayout(activity)
        refresh.addView(FrameLayout(activity))
        activity.setContentView(refresh)
        assertTrue(refresh.refreshHeader is BaseRefreshHeader)
    }
}
