/*
 * Checks that the industrial order list's search dialog draws its three buttons in a text colour
 * that is not fully transparent. The options menu is built by hand in a MenuBuilder, created and
 * then prepared, before the search item runs.
 */
package com.valdazo.longhuangf.order

import android.content.DialogInterface
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class IndustrySearchDialogTest {

    @Test
    fun searchDialogButtonsAreDrawnInAVisibleColour() {
        TestSupport.login("system")
        val activity = Robolectric.buildActivity(OrderIndustryListActivity::class.java).setup().get()
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        activity.onPrepareOptionsMenu(menu)
        menu.performIdentifierAction(R.id.search, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // An alpha of 0 would be invisible; getButton gives null for an absent button, so all
        // three buttons must exist.
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE)
            .forEach { assertNotEquals(0, Color.alpha(dialog.getButton(it).currentTextColor)) }
    }
}
