/*
 * Holds a single NetworkFlipperPlugin instance, created when the object is first used.
 */
package com.valdazo.longhuangf.utils

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin

/**
 * Flipper 调试插件
 */
object FlipUtils {
    val networkPlugin = NetworkFlipperPlugin()
}
