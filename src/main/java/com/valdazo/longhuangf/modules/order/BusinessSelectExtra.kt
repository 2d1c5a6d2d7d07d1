/*
 * Adds a boolean "select" extra set to true to a given Intent.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent

object BusinessSelectExtra : Function1<Intent, Unit> {
 override  operator fun invoke(intent: Intent) {
          intent.apply {
              this.putExtra("select", true);
          };
      }
}
