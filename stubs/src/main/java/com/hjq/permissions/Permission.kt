package com.hjq.permissions

/**
 * Stand-in for the XXPermissions library's permission names (the ones the app asks for).
 */
object Permission {
    const val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
    const val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"
}
