/*
 * Sets app-wide defaults for two UI libraries and registers a notification channel. The
 * companion's init runs once, when the App class is initialised, so the refresh-header factory is
 * in place before any SmartRefreshLayout is built. onCreate then applies the status-page defaults
 * and creates the channel.
 */
package com.valdazo.longhuangf

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.chooongg.common.BaseApplication
import com.chooongg.common.base.BaseRefreshHeader
import com.chooongg.statusLayout.StatusPage
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class App : BaseApplication() {
    companion object {
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                BaseRefreshHeader(context)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        StatusPage.configDefault { }
        // NotificationChannel exists only from API 26, so on older devices no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "badge",
                "小红点",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering the same "badge" id on each launch reuses the existing channel instead
            // of adding a second one.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
