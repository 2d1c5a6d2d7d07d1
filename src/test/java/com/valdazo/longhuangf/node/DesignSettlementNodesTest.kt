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
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.modules.node.DesignApplyActivity
import com.valdazo.longhuangf.modules.node.DesignBomActivity
import com.valdazo.longhuangf.modules.node.Node12Activity
import com.valdazo.longhuangf.modules.node.Node52Activity
import com.valdazo.longhuangf.modules.node.Node52ItemActivity
import com.valdazo.longhuangf.modules.node.Node5Activity
import com.valdazo.longhuangf.modules.node.Node64Activity
import com.valdazo.longhuangf.modules.node.Node73Activity
import com.valdazo.longhuangf.modules.node.PartnerSelectActivity
import com.valdazo.longhuangf.modules.node.Workflow64SelectActivity
import com.chooongg.statusLayout.StatusLayout
import com.chooongg.statusLayout.status.ProgressStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The design (5, 12), roof list (52), settlement (64) and manager (73) nodes, opened with the
 * extras the order screen gives, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class DesignSettlementNodesTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { TestSupport.idle() }

    /** A node screen of order [orderId], once loaded */
    private fun <T : BindingActivity<*>> open(cls: Class<T>, orderId: String, nodeId: String, isWrite: Boolean = true): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
            .putExtra("order_id", orderId).putExtra("node_id", nodeId)
            .putExtra("title", "节点$nodeId").putExtra("is_write", isWrite)
        return start(cls, intent).also { loaded(it) }
    }

    private fun loaded(activity: Activity) = TestSupport.idleUntil {
        views(activity.window.decorView).none { it is StatusLayout && it.currentStatus == ProgressStatus::class }
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(activity: Activity) =
        views(activity.window.decorView).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

    /** The item of a RecyclerView that shows the text [name] */
    private fun item(activity: Activity, name: String): View {
        var view: View = views(activity.window.decorView).first { it is TextView && it.text == name }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun type(activity: Activity, name: String, text: String) {
        item(activity, name).findViewById<EditText>(R.id.edit_content).setText(text)
        TestSupport.idle()
    }

    /** Picks [option] in the select dialog that [open] shows */
    private fun pick(option: String, open: () -> Unit) {
        open()
        TestSupport.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        TestSupport.idle()
    }

    private fun click(activity: Activity, button: String) {
        views(activity.window.decorView).first { it.id == R.id.btn_operation && (it as TextView).text == button }.performClick()
        TestSupport.idle()
    }

    /** The screen [activity] started last */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    private fun nodeData(orderId: String): JsonObject =
        Backend.db["orders"].objects().first { it.str("id") == orderId }.getAsJsonObject("node_data")

    @Test
    fun node5LoadsTheDesignAndItsApplyRoundTrips() {
        val node5 = open(Node5Activity::class.java, "104", "5")
        assertTrue(texts(node5).containsAll(listOf("资料表", "画布", "支架", "550W", "2.4", "1.2", "南坡")))

        click(node5, "组串组合图")
        val intent = started(node5)
        assertEquals(DesignApplyActivity::class.java.name, intent.component!!.className)
        val apply = start(DesignApplyActivity::class.java, intent)
        assertTrue(texts(apply).contains("A17,A18,A19,A20"))
        type(apply, "组串2", "A17, A18")
        click(apply, "保存")
        TestSupport.idleUntil { apply.isFinishing }
        val stored = listOf(listOf("A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "A11", "A12", "A13", "A14", "A15", "A16"), listOf("A17", "A18"))
        listOf("node_5", "node_12").forEach { node ->
            val applyData = nodeData("104").getAsJsonObject(node).getAsJsonArray("apply_data")
            assertEquals(stored, applyData.map { string -> string.asJsonArray.map { it.asString } })
        }
    }

    @Test
    fun node5SavesBracketsInMillimetresAndDesignsARow() {
        val node5 = open(Node5Activity::class.java, "104", "5")
        type(node5, "支架长度(m)", "2.5")
        click(node5, "组串排布图")
        TestSupport.idleUntil { Backend.db.getAsJsonArray("designs").size() == 1 }
        val design = Backend.db.getAsJsonArray("designs")[0].asJsonObject
        assertEquals(20, design["component_num"].asInt)
        assertEquals(11000, design["component_all"].asInt)

        click(node5, "保存")
        TestSupport.idleUntil { node5.isFinishing }
        val row = nodeData("104").getAsJsonObject("node_5").getAsJsonArray("design_data")[0].asJsonObject
        assertEquals("2500", row.str("bracket_a"))
        assertEquals("1200", row.str("bracket_b"))
        assertEquals(20, row.getAsJsonArray("canvas_data").size())
    }

    @Test
    fun node12ShowsTheStoredDesignReadOnlyAndItsBom() {
        val node12 = open(Node12Activity::class.java, "104", "12")
        assertTrue(texts(node12).containsAll(listOf("资料表", "斜屋顶", "管轴", "3.5", "1.25", "北坡")))
        assertTrue(views(node12.window.decorView).none { it is EditText && it.isShown })
        assertFalse(texts(node12).contains("保存"))

        click(node12, "Bom清单")
        val bom = start(DesignBomActivity::class.java, started(node12))
        loaded(bom)
        assertTrue(texts(bom).containsAll(listOf("组件 550W", "18块", "支架 3500×1250mm", "18套")))
    }

    @Test
    fun node52EntryIsAddedAndEditedFromTheListAndSaved() {
        val node52 = open(Node52Activity::class.java, "105", "52")
        assertTrue(texts(node52).containsAll(listOf("资料表", "3000㎡")))

        shadowOf(node52).clickMenuItem(R.id.add)
        val addIntent = started(node52)
        val added = start(Node52ItemActivity::class.java, addIntent)
        pick("混凝土屋顶") { item(added, "屋顶结构").performClick() }
        type(added, "屋顶面积(㎡)", "1500")
        click(added, "保存")
        shadowOf(node52).receiveResult(addIntent, shadowOf(added).resultCode, shadowOf(added).resultIntent)
        TestSupport.idle()
        assertTrue(texts(node52).containsAll(listOf("资料表2", "1500㎡")))

        item(node52, "资料表").performClick()
        val editIntent = started(node52)
        val edited = start(Node52ItemActivity::class.java, editIntent)
        type(edited, "屋顶面积(㎡)", "3200")
        click(edited, "保存")
        shadowOf(node52).receiveResult(editIntent, shadowOf(edited).resultCode, shadowOf(edited).resultIntent)
        TestSupport.idle()

        click(node52, "保存")
        TestSupport.idleUntil { node52.isFinishing }
        val entries = nodeData("105").getAsJsonArray("node_52").map { it.asJsonObject }
        assertEquals(listOf("3200", "1500"), entries.map { it.str("roof_area") })
        assertEquals(listOf("1", "2"), entries.map { it.str("roof_structure") })
    }

    @Test
    fun node64PickersReturnThePickIntoTheForm() {
        val node64 = open(Node64Activity::class.java, "105", "64")
        item(node64, "结算节点").performClick()
        val workflows = start(Workflow64SelectActivity::class.java, started(node64))
        loaded(workflows)
        item(workflows, "施工安装").performClick()
        assertTrue(workflows.isFinishing)

        item(node64, "合作方").performClick()
        val partnerIntent = started(node64)
        assertEquals("1", partnerIntent.getStringExtra("content"))
        val partners = start(PartnerSelectActivity::class.java, partnerIntent)
        loaded(partners)
        val shown = texts(partners)
        assertTrue(shown.contains("居间方乙"))
        assertFalse(shown.contains("小E合伙人甲"))
        item(partners, "居间方乙").performClick()
        TestSupport.idle()
        assertTrue(texts(node64).containsAll(listOf("施工安装", "居间方乙")))
        type(node64, "结算费用", "9000")

        click(node64, "保存")
        TestSupport.idleUntil { node64.isFinishing }
        val formula = nodeData("105").getAsJsonObject("node_64").getAsJsonArray("formula")[0].asJsonObject
        assertEquals("build", formula.str("workflow_unique"))
        assertEquals("2", formula.str("partner_id"))
        assertEquals("675.00", formula.str("price"))
    }

    @Test
    fun node73SavesTheManagerChosen() {
        val node73 = open(Node73Activity::class.java, "105", "73")
        pick("孙经理") { item(node73, "项目经理").performClick() }
        click(node73, "保存")
        TestSupport.idleUntil { node73.isFinishing }
        assertEquals("8", nodeData("105").getAsJsonObject("node_73").str("manager_id"))
    }
}
