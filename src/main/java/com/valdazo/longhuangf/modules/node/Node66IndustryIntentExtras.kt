/*
 * Marks a launch Intent as industry and attaches the current material list.
 */
package com.valdazo.longhuangf.modules.node

import android.content.Intent

/**
 * 工商业分支启动参数填充：putExtra(isIndustry=true) + 当前 materialAdapter.data。
 */
internal class Node66IndustryIntentExtras(
    private val activity: Node66Activity,
) : (Intent) -> Unit {

    override fun invoke(launch: Intent) {
        launch.putExtra("isIndustry", true)
        // Wraps the adapter data in a new ArrayList to build the extra.
        launch.putParcelableArrayListExtra(
            "data",
            ArrayList(activity.materialAdapter.data),
        )
    }
}
