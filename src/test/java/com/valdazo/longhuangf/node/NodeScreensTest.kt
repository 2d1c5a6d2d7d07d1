/*
 * Opens node screens with the extras order_id, node_id, title and is_write, and checks their forms
 * against what the server stores. The private helpers take precedence over the file-level ones of
 * the same names. They search activity.binding.root rather than the decor view, find rows by their
 * tv_name label, and treat a screen as loaded once its own statusLayout leaves ProgressStatus. A
 * save taps the 保存 button and idles. Tests then either wait for isFinishing and read the node
 * back, or check that the screen stayed open with a toast naming the missing field.
 */
package com.valdazo.longhuangf.node

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.chooongg.common.status.ErrorStatus
import com.chooongg.http.ext.gson
import com.chooongg.statusLayout.status.ProgressStatus
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.modules.node.BaseNodeActivity
import com.valdazo.longhuangf.modules.node.Node13Activity
import com.valdazo.longhuangf.modules.node.Node20Activity
import com.valdazo.longhuangf.modules.node.Node51Activity
import com.valdazo.longhuangf.modules.node.Node60Activity
import com.valdazo.longhuangf.modules.node.Node61Activity
import com.valdazo.longhuangf.modules.node.Node62Activity
import com.valdazo.longhuangf.modules.node.Node63Activity
import com.valdazo.longhuangf.modules.node.Node70Activity
import com.valdazo.longhuangf.modules.node.Node71Activity
import com.valdazo.longhuangf.modules.node.Node72Activity
import com.valdazo.longhuangf.modules.node.Node74Activity
import com.valdazo.longhuangf.modules.node.Node75Activity
import com.valdazo.longhuangf.modules.node.Node77Activity
import com.valdazo.longhuangf.modules.node.Node78Activity
import com.valdazo.longhuangf.modules.node.Node80Activity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The node screens opened as the order screen opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class NodeScreensTest {

    /**
     * Before each test the backend starts, Backend.reset runs and the system identity logs in, in
     * that order.
     */
    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
    }

    /**
     * Returns as soon as the status leaves ProgressStatus, so a failed load comes back showing
     * ErrorStatus rather than waiting on.
     */
    private fun <T : BaseNodeActivity> open(cls: Class<T>, orderId: String, nodeId: String, isWrite: Boolean = true): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
            .putExtra("order_id", orderId).putExtra("node_id", nodeId)
            .putExtra("title", "节点$nodeId").putExtra("is_write", isWrite)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        TestSupport.idleUntil { activity.binding.statusLayout.currentStatus != ProgressStatus::class }
        return activity
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Includes hidden views, unlike the file-level texts; shown is used where visibility matters.
     */
    private fun texts(activity: BaseNodeActivity) =
        views(activity.binding.root).filterIsInstance<TextView>().map { it.text.toString() }

    /** The form row (an item of a RecyclerView) labelled [name] */
    private fun row(activity: BaseNodeActivity, name: String): View {
        // Matching the tv_name label keeps a value that equals some label from being taken for the
        // row.
        var view: View = views(activity.binding.root).first { it.id == R.id.tv_name && (it as TextView).text == name }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * isShown is true only when the label and all its ancestors are visible and attached.
     */
    private fun shown(activity: BaseNodeActivity, name: String) =
        views(activity.binding.root).any { it.id == R.id.tv_name && (it as TextView).text == name && it.isShown }

    /**
     * A null text empties the field, which tests use to leave a required row blank.
     */
    private fun type(activity: BaseNodeActivity, name: String, text: String?) {
        row(activity, name).findViewById<EditText>(R.id.edit_content).setText(text)
        TestSupport.idle()
    }

    /** Opens the select row [name] (its options load from the server) and picks [option] */
    private fun pick(activity: BaseNodeActivity, name: String, option: String) {
        // The tap starts the option load, so the dialog may appear only after the server answers.
        row(activity, name).performClick()
        TestSupport.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        TestSupport.idle()
    }

    /** The operation button labelled [text]: the form's save button, or an operation row */
    private fun button(activity: BaseNodeActivity, text: String) =
        views(activity.binding.root).firstOrNull { it.id == R.id.btn_operation && (it as TextView).text == text }

    /**
     * The !! fails the test when the screen has no 保存 button, as on a read-only node.
     */
    private fun save(activity: BaseNodeActivity) {
        button(activity, "保存")!!.performClick()
        TestSupport.idle()
    }

    /**
     * Reads the node back through the app's own OrderAPI; data!! fails when the answer carries no
     * data.
     */
    private fun stored(orderId: String, nodeId: String) =
        runBlocking { OrderAPI.service.getNode(orderId, nodeId) }.data!!

    @Test
    fun nodeShowsStoredValuesAndSavesEdits() {
        val activity = open(Node13Activity::class.java, "102", "13")
        assertEquals("节点13", activity.title)
        // The stored values of order 102's node 13 must show once the screen has loaded.
        assertTrue(texts(activity).containsAll(listOf("孙验收", "13700000103", "待复核")))
        type(activity, "备注", "复核通过")
        save(activity)
        // The save runs asynchronously and the screen finishes only after it, so the toast and the
        // stored node are checked after that.
        TestSupport.idleUntil { activity.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val node = stored("102", "13").node_13!!
        assertEquals("复核通过", node.verify_remarks)
        // A field that was not edited keeps its stored value through the save.
        assertEquals("孙验收", node.last_verify_name)
    }

    @Test
    fun requiredFieldLeftEmptyBlocksTheSave() {
        val activity = open(Node13Activity::class.java, "102", "13")
        // Clearing the required field must stop the save: the screen does not finish, a toast
        // names the field, and the stored value stays unchanged.
        type(activity, "最终验收人", null)
        save(activity)
        assertFalse(activity.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("最终验收人"))
        assertEquals("孙验收", stored("102", "13").node_13!!.last_verify_name)
    }

    @Test
    fun readOnlyNodeHasNoSave() {
        val activity = open(Node13Activity::class.java, "102", "13", isWrite = false)
        assertTrue(texts(activity).contains("孙验收"))
        assertNull(button(activity, "保存"))
        // Read-only means there is no EditText anywhere in the tree, hidden or not.
        assertTrue(views(activity.binding.root).none { it is EditText })
    }

    @Test
    fun failedLoadShowsErrorAndRetryReloads() {
        // Order 999 is not in Backend.db, so the load fails and the screen shows ErrorStatus with
        // the message checked below.
        val activity = open(Node13Activity::class.java, "999", "13")
        assertEquals(ErrorStatus::class, activity.binding.statusLayout.currentStatus)
        assertTrue(texts(activity).contains("订单不存在"))
        // The order appears on the server; a tap on the error page loads it.
        Backend.db.getAsJsonArray("orders").add(gson.fromJson(
            """{"id": "999", "nodes": [], "node_data": {"node_13": {"last_verify_name": "周验收"}}}""", JsonObject::class.java
        ))
        // The retry target is taken to be the last view with a click listener under statusLayout.
        views(activity.binding.statusLayout).last { it.hasOnClickListeners() }.performClick()
        // A null status means the content layer is showing.
        TestSupport.idleUntil { activity.binding.statusLayout.currentStatus == null }
        assertTrue(texts(activity).contains("周验收"))
    }

    @Test
    fun geocodedNodesSaveAfterTheGeocoder() {
        val node51 = open(Node51Activity::class.java, "102", "51")
        assertTrue(texts(node51).contains("550W"))
        assertTrue(texts(node51).any { it.contains("解放路9号") })
        // The powers come from order/get_optional_power.
        pick(node51, "预安装组件型号", "450W")
        // Only the power is picked, yet area_text must hold a full area text in the saved node.
        save(node51)
        TestSupport.idleUntil { node51.isFinishing }
        val saved51 = stored("102", "51").node_51!!
        assertEquals("450W", saved51.component_power)
        assertEquals("浙江省杭州市上城区", saved51.area_text)

        val node20 = open(Node20Activity::class.java, "102", "20")
        pick(node20, "投资模式", "合同能源管理")
        save(node20)
        TestSupport.idleUntil { node20.isFinishing }
        val saved20 = stored("102", "20").node_20!!
        // The picked mode's label is saved as its value, "2" for the mode picked here.
        assertEquals("2", saved20.investment_model)
        assertEquals("解放路9号", saved20.address)
    }

    @Test
    fun node62AddressFillsTheCoordinates() {
        val activity = open(Node62Activity::class.java, "101", "62")
        // Both coordinates are cleared first, so the values below can only come from the typed
        // address.
        type(activity, "项目经度", null)
        type(activity, "项目纬度", null)
        type(activity, "项目地址", "工业园9号")
        // the district of 浙江省杭州市萧山区工业园9号
        assertEquals("120.2645", row(activity, "项目经度").findViewById<EditText>(R.id.edit_content).text.toString())
        assertEquals("30.1838", row(activity, "项目纬度").findViewById<EditText>(R.id.edit_content).text.toString())
    }

    @Test
    fun node60AccessModeShowsAndHidesTheDiscountFields() {
        val activity = open(Node60Activity::class.java, "101", "60")
        assertTrue(texts(activity).containsAll(listOf("光明纺织屋顶电站", "1000")))
        pick(activity, "合作模式", "自发自用余电上网")
        // In this mode both discount rows are hidden.
        assertFalse(shown(activity, "意向打折电价(元/kW·h)"))
        assertFalse(shown(activity, "十二个月峰平谷电费清单"))
        pick(activity, "合作模式", "打折电价")
        // Switching back to the discount mode shows both rows again.
        assertTrue(shown(activity, "意向打折电价(元/kW·h)"))
        assertTrue(shown(activity, "十二个月峰平谷电费清单"))
        // The shown discount was cleared when it was hidden: it is required again.
        save(activity)
        // The save is refused, and the toast names the field.
        assertFalse(activity.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("意向打折电价"))
    }

    @Test
    fun node61RefreshSumsTheScenes() {
        // a position that the new-entry template offers
        nodeData("101").getAsJsonObject("node_61").getAsJsonArray("scene")[1].asJsonObject.addProperty("install_position", "2")
        val activity = open(Node61Activity::class.java, "101", "61")
        assertTrue(texts(activity).containsAll(listOf("1200", "8000", "倾斜角")))
        type(activity, "安装规模", "600")
        button(activity, "点击刷新预装规模和面积")!!.performClick()
        TestSupport.idle()
        // The refreshed totals show as doubles: 1300.0 where the stored total read 1200, and 8000
        // as 8000.0.
        assertTrue(texts(activity).containsAll(listOf("1300.0", "8000.0")))
    }

    @Test
    fun eachNodeFormHoldsItsStoredNode() {
        // Each screen class maps to its node id and to a string from that node's stored data on
        // order 101.
        mapOf(
            Node62Activity::class.java to ("62" to "周经理"), Node63Activity::class.java to ("63" to "光明纺织屋顶电站"),
            Node70Activity::class.java to ("70" to "report.pdf"), Node71Activity::class.java to ("71" to "资料齐全"),
            Node72Activity::class.java to ("72" to "无法务风险"), Node74Activity::class.java to ("74" to "光明新能源有限公司"),
            Node75Activity::class.java to ("75" to "signing.png"), Node77Activity::class.java to ("77" to "grid.pdf"),
            Node78Activity::class.java to ("78" to "evaluation.xlsx"), Node80Activity::class.java to ("80" to "license.png"),
        ).forEach { (cls, node) ->
            val activity = open(cls, "101", node.first)
            // Only checks that the text of contentData contains the string, so it proves that the
            // node loaded, not where the string shows; the class name labels a failure.
            assertTrue(cls.simpleName, activity.formAdapter.contentData.toString().contains(node.second))
        }
    }
}
