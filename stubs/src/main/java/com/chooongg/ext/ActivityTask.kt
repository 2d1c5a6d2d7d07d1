// Stand-in for the app framework's activity stack (com.chooongg, not served by any registry):
// BaseApplication adds each activity when it is created and removes it when it is destroyed.
package com.chooongg.ext

import android.app.Activity
import java.util.LinkedList

val ACTIVITY_TASK = LinkedList<Activity>()
