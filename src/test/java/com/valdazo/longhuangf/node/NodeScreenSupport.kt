/*
 * Drives node screens under Robolectric for this package's tests. open starts a screen with the
 * order and node extras, then waits in loaded until no StatusLayout shows its progress status. The
 * finders walk the decor view tree, and item climbs to the RecyclerView's direct child so that
 * later lookups stay inside one row. type, pick and click act and then idle, so posted work runs
 * before the caller asserts.
 */
package com.valdazo.longhuangf.node

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.objects
import backend.str
import com.chooongg.common.base.BindingActivity
import com.chooongg.statusLayout.StatusLayout
import com.chooongg.statusLayout.status.ProgressStatus
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Screen helpers of the node tests of issue 7: start a screen, find, type, pick and click.

internal fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(cls, intent).setup().get().also { TestSupport.idle() }

/** A node screen of order [orderId], once loaded */
internal fun <T : BindingActivity<*>> open(cls: Class<T>, orderId: String, nodeId: String, isWrite: Boolean = true): T {
    // The title extra is the node id after a fixed prefix, so node 13 gets 节点13; is_write defaults
    // to true, which makes the form editable.
    val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        .putExtra("order_id", orderId).putExtra("node_id", nodeId)
        .putExtra("title", "节点$nodeId").putExtra("is_write", isWrite)
    return start(cls, intent).also { loaded(it) }
}

/**
 * Passes at once for a screen with no StatusLayout; otherwise idles until every StatusLayout has
 * left ProgressStatus, whether for content or for an error page.
 */
internal fun loaded(activity: Activity) = TestSupport.idleUntil {
    views(activity.window.decorView).none { it is StatusLayout && it.currentStatus == ProgressStatus::class }
}

/**
 * Walks in pre-order: the root, then each child's subtree in child order, so first finds the
 * earliest match and last the latest; a plain View yields only itself.
 */
internal fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/**
 * Only shown views count, so rows hidden by linkage drop out; EditTexts and buttons are TextViews
 * and are included.
 */
internal fun texts(activity: Activity) =
    views(activity.window.decorView).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

/** The item of a RecyclerView that shows the text [name] */
internal fun item(activity: Activity, name: String): View {
    // Unlike texts, this search includes hidden views; first throws when no TextView shows exactly
    // name.
    var view: View = views(activity.window.decorView).first { it is TextView && it.text == name }
    // name must sit inside a RecyclerView, or the climb runs past the decor view and the cast
    // fails.
    while (view.parent !is RecyclerView) view = view.parent as View
    return view
}

internal fun type(activity: Activity, name: String, text: String) {
    item(activity, name).findViewById<EditText>(R.id.edit_content).setText(text)
    TestSupport.idle()
}

/** Picks [option] in the select dialog that [open] shows */
internal fun pick(option: String, open: () -> Unit) {
    open()
    TestSupport.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    // Options are matched by their adapter item's toString, which must equal option exactly.
    val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
    list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
    TestSupport.idle()
}

internal fun click(activity: Activity, button: String) {
    // Matches btn_operation views by label, hidden ones too; the cast takes every btn_operation to
    // be a TextView.
    views(activity.window.decorView).first { it.id == R.id.btn_operation && (it as TextView).text == button }.performClick()
    TestSupport.idle()
}

/** [open] opens the gallery on [activity]; [media] is picked there */
internal fun pickInGallery(activity: Activity, media: LocalMedia, open: () -> Unit) {
    // The gallery ignores an open within 600 ms of the last one, by a clock each test restarts
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    open()
    // The open must have started the picture selector's supporter activity; started pops that
    // intent from the shadow's queue.
    assertEquals(PictureSelectorSupporterActivity::class.java.name, started(activity).component?.className)
    // The supporter activity is never built; instead, the result listener kept in the selector
    // config receives the single media as a pick would deliver it.
    SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
}

/** The screen [activity] started last */
internal fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

/**
 * Tests edit the returned object before opening a screen and read it after a save; first throws
 * for an unknown order id.
 */
internal fun nodeData(orderId: String): JsonObject =
    Backend.db["orders"].objects().first { it.str("id") == orderId }.getAsJsonObject("node_data")
