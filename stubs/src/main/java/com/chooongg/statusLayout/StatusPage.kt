// Stand-in for the status layout library's global configuration (com.chooongg, not served by
// any registry): configDefault runs the app's configuration block once at start-up.
package com.chooongg.statusLayout

object StatusPage {
    fun configDefault(block: StatusPage.() -> Unit) {
        block()
    }
}
