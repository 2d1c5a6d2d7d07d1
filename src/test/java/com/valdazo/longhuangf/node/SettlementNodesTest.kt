package com.valdazo.longhuangf.node

import backend.Backend
import backend.str
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.modules.node.Node52Activity
import com.valdazo.longhuangf.modules.node.Node52ItemActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The roof list (52), settlement (64) and manager (73) nodes, with the extras the order screen
 * gives, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class SettlementNodesTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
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
}
