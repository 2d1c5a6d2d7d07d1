/*
 * Tests node 52's entry list with its item screen, node 64's two picker screens and node 73's
 * manager select, using the package's file-level helpers. Robolectric never launches a child
 * screen by itself. Each test takes the intent the parent started and builds the child with start;
 * for node 52 it also hands the child's result back with receiveResult under that same intent.
 * Saves are checked in Backend.db through nodeData.
 */
package com.valdazo.longhuangf.node

import backend.Backend
import backend.str
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.modules.node.Node52Activity
import com.valdazo.longhuangf.modules.node.Node52ItemActivity
import com.valdazo.longhuangf.modules.node.Node64Activity
import com.valdazo.longhuangf.modules.node.Node73Activity
import com.valdazo.longhuangf.modules.node.PartnerSelectActivity
import com.valdazo.longhuangf.modules.node.Workflow64SelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The roof list (52), settlement (64) and manager (73) nodes, with the extras the order screen
 * gives, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SettlementNodesTest {

    /**
     * Same order as the other node tests: start the backend, reset it, then log in.
     */
    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
    }

    @Test
    fun node52EntryIsAddedAndEditedFromTheListAndSaved() {
        val node52 = open(Node52Activity::class.java, "103", "52")
        assertTrue(texts(node52).containsAll(listOf("资料表", "3000㎡")))

        // The add menu item starts the item screen; started pops its intent so that start can
        // build the screen.
        shadowOf(node52).clickMenuItem(R.id.add)
        val addIntent = started(node52)
        val added = start(Node52ItemActivity::class.java, addIntent)
        pick("混凝土屋顶") { item(added, "屋顶结构").performClick() }
        type(added, "屋顶面积(㎡)", "1500")
        click(added, "保存")
        // Passing the item screen's result code and intent back under addIntent delivers them to
        // node 52 as that screen's return would.
        shadowOf(node52).receiveResult(addIntent, shadowOf(added).resultCode, shadowOf(added).resultIntent)
        TestSupport.idle()
        // The new entry is listed as 资料表2, with its area.
        assertTrue(texts(node52).containsAll(listOf("资料表2", "1500㎡")))

        // Tapping the stored entry opens the same item screen, this time to edit it.
        item(node52, "资料表").performClick()
        val editIntent = started(node52)
        val edited = start(Node52ItemActivity::class.java, editIntent)
        type(edited, "屋顶面积(㎡)", "3200")
        click(edited, "保存")
        shadowOf(node52).receiveResult(editIntent, shadowOf(edited).resultCode, shadowOf(edited).resultIntent)
        TestSupport.idle()

        click(node52, "保存")
        TestSupport.idleUntil { node52.isFinishing }
        val entries = nodeData("103").getAsJsonArray("node_52").map { it.asJsonObject }
        // Entries keep their order: the edited first entry holds 3200 and the added one 1500, and
        // roof_structure holds option values rather than the picked labels.
        assertEquals(listOf("3200", "1500"), entries.map { it.str("roof_area") })
        assertEquals(listOf("1", "2"), entries.map { it.str("roof_structure") })
    }

    @Test
    fun node64PickersReturnThePickIntoTheForm() {
        val node64 = open(Node64Activity::class.java, "103", "64")
        item(node64, "结算节点").performClick()
        val workflows = start(Workflow64SelectActivity::class.java, started(node64))
        // The select screen must load its list before its items can be found.
        loaded(workflows)
        // the order's own workflow nodes
        assertEquals(listOf("项目初勘"), workflows.adapter.data.map { it.name })
        item(workflows, "项目初勘").performClick()
        // A pick finishes the select screen at once.
        assertTrue(workflows.isFinishing)

        item(node64, "合作方").performClick()
        val partnerIntent = started(node64)
        // The partner picker is given content "1"; with it, the picker lists one of the two
        // partners checked below and omits the other.
        assertEquals("1", partnerIntent.getStringExtra("content"))
        val partners = start(PartnerSelectActivity::class.java, partnerIntent)
        loaded(partners)
        val shown = texts(partners)
        assertTrue(shown.contains("居间方乙"))
        assertFalse(shown.contains("小E合伙人甲"))
        item(partners, "居间方乙").performClick()
        // Idles so that the pick reaches node64's form before its texts are read.
        TestSupport.idle()
        assertTrue(texts(node64).containsAll(listOf("项目初勘", "居间方乙")))
        type(node64, "结算费用", "9000")

        click(node64, "保存")
        TestSupport.idleUntil { node64.isFinishing }
        val formula = nodeData("103").getAsJsonObject("node_64").getAsJsonArray("formula")[0].asJsonObject
        assertEquals("60", formula.str("workflow_unique"))
        assertEquals("2", formula.str("partner_id"))
        // The ids behind the picked names are stored, and the typed fee of 9000 yields a saved
        // price of 675.00, written with two decimals.
        assertEquals("675.00", formula.str("price"))
    }

    @Test
    fun node64FeeTypeChangeDropsTheStoredPartner() {
        // A partner is stored first, so the prompt below shows that the fee type change dropped
        // it.
        nodeData("103").getAsJsonObject("node_64").getAsJsonArray("formula")[0].asJsonObject.addProperty("partner_id", "2")
        val node64 = open(Node64Activity::class.java, "103", "64")
        pick("小E") { item(node64, "费用类型").performClick() }
        click(node64, "保存")
        // The save stops with a toast asking for a partner, and the screen stays open.
        assertEquals("你需要选择”合作方“", ShadowToast.getTextOfLatestToast())
        assertFalse(node64.isFinishing)
    }

    @Test
    fun node73SavesTheManagerChosen() {
        val node73 = open(Node73Activity::class.java, "103", "73")
        pick("孙经理") { item(node73, "项目经理").performClick() }
        click(node73, "保存")
        TestSupport.idleUntil { node73.isFinishing }
        // The manager is picked by name and stored by id, here "8".
        assertEquals("8", nodeData("103").getAsJsonObject("node_73").str("manager_id"))
    }
}
