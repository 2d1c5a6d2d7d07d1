/*
 * Checks each listed permission with the platform and reports the granted set at once. Otherwise
 * it adds a fragment to the context's FragmentActivity, which asks for the permissions, reports
 * the result and removes itself.
 */
package com.hjq.permissions

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Stand-in for the XXPermissions library (served only outside the reachable registries): the
 * called members, checking and requesting runtime permissions through the platform.
 */
class XXPermissions private constructor(private val context: Context) {

    private val permissions = ArrayList<String>()

    fun permission(vararg permissions: String) = apply { this.permissions.addAll(permissions) }

    /**
     * Granted permissions answer at once; the others are asked for from the context's activity.
     */
    fun request(callback: OnPermissionCallback) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) return callback.onGranted(permissions, true)
        var base: Context? = context
        while (base is ContextWrapper && base !is FragmentActivity) base = base.baseContext
        val activity = base as? FragmentActivity ?: return callback.onDenied(denied, false)
        activity.supportFragmentManager.beginTransaction()
            .add(PermissionFragment(permissions.toTypedArray(), callback), null)
            .commitAllowingStateLoss()
    }

    companion object {
        fun with(context: Context) = XXPermissions(context)
    }
}

fun interface OnPermissionCallback {
    fun onGranted(permissions: List<String>, all: Boolean)

    fun onDenied(permissions: List<String>, never: Boolean) {}
}

internal class PermissionFragment(
    private val permissions: Array<String>,
    private val callback: OnPermissionCallback,
) : Fragment() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissions(permissions, 1)
    }

    @Deprecated("platform callback")
    override fun onRequestPermissionsResult(code: Int, permissions: Array<out String>, results: IntArray) {
        val granted = permissions.filterIndexed { i, _ -> results.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        if (granted.isNotEmpty()) callback.onGranted(granted, granted.size == permissions.size)
        // In this stub, never is always false. XXPermissions passes true for permissions that were
        // denied with don't-ask-again.
        if (granted.size < permissions.size) callback.onDenied(permissions.filter { it !in granted }, false)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
