// Stand-in for the app framework's application base class (com.chooongg, not served by any
// registry): keeps the stack of open activities in ACTIVITY_TASK.
package com.chooongg.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.chooongg.ext.ACTIVITY_TASK
import com.chooongg.ext.APPLICATION

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        APPLICATION = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ACTIVITY_TASK.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ACTIVITY_TASK.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }
}
