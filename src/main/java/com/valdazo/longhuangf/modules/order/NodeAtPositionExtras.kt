/*
 * Fills an Intent using the activity's putExtra with the node adapter entry at the captured
 * position.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent

class NodeAtPositionExtras(
    private val activity: OrderInfoActivity,
    private val position: Int
) : Function1<Intent, Unit> {
 override  operator fun invoke(intent: Intent) {
          activity.putExtra(intent,activity.nodeAdapter.data[position]);
      }
}
