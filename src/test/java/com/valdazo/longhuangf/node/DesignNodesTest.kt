/*
 * Checks that the design node screens load a stored design, save edits to the server and open
 * their child screens. The tests drive every screen by its visible labels with this package's
 * helpers (open, click, type, started, start, texts, nodeData), then read the node data the server
 * stored. The tall screen qualifier in @Config lets more of each long screen fit at once.
 */
package com.valdazo.longhuangf.node

import android.widget.EditText
import backend.Backend
import backend.str
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.modules.node.DesignApplyActivity
import com.valdazo.longhuangf.modules.node.DesignBomActivity
import com.valdazo.longhuangf.modules.node.Node12Activity
import com.valdazo.longhuangf.modules.node.Node5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The design nodes (5, 12) and the screens they open, with the extras the order screen gives,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class DesignNodesTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        // Every test here runs as the system account.
        TestSupport.login("system")
    }

    @Test
    fun node5LoadsTheDesignAndItsApplyRoundTrips() {
        // Opens node 5 of order 1, then checks that the loaded design values appear as text.
        val node5 = open(Node5Activity::class.java, "1", "5")
        assertTrue(texts(node5).containsAll(listOf("资料表", "画布", "支架", "550W", "2.4", "1.2", "南坡")))

        click(node5, "组串组合图")
        val intent = started(node5)
        assertEquals(DesignApplyActivity::class.java.name, intent.component!!.className)
        val apply = start(DesignApplyActivity::class.java, intent)
        // The apply screen shows the stored second string as one comma-joined list.
        assertTrue(texts(apply).contains("A17,A18,A19,A20"))
        // The text is typed with a space after the comma, yet the saved list holds A17 and A18
        // without the space.
        type(apply, "组串2", "A17, A18")
        click(apply, "保存")
        TestSupport.idleUntil { apply.isFinishing }
        // The first string keeps its 16 entries, and the second is cut from four to the two typed.
        val stored = listOf(listOf("A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "A11", "A12", "A13", "A14", "A15", "A16"), listOf("A17", "A18"))
        // A single save updates apply_data on both node_5 and node_12.
        listOf("node_5", "node_12").forEach { node ->
            val applyData = nodeData("1").getAsJsonObject(node).getAsJsonArray("apply_data")
            assertEquals(stored, applyData.map { string -> string.asJsonArray.map { it.asString } })
        }
    }

    @Test
    fun node5SavesBracketsInMillimetresAndDesignsARow() {
        // a node without a string combination yet
        listOf("node_5", "node_12").forEach { nodeData("1").getAsJsonObject(it).remove("apply_data") }
        val node5 = open(Node5Activity::class.java, "1", "5")
        // Without apply_data the screen does not offer the string-combination entry.
        assertFalse(texts(node5).contains("组串组合图"))
        // The bracket length is typed in metres.
        type(node5, "支架长度(m)", "2.5")
        click(node5, "固定组串排布图")
        // Designing a row adds exactly one record to the server's designs.
        TestSupport.idleUntil { Backend.db.getAsJsonArray("designs").size() == 1 }
        val design = Backend.db.getAsJsonArray("designs")[0].asJsonObject
        assertEquals(20, design["component_num"].asInt)
        // The asserted total, 11000, is 20 components times 550, the module power shown on the
        // screen.
        assertEquals(11000, design["component_all"].asInt)

        click(node5, "保存")
        TestSupport.idleUntil { node5.isFinishing }
        val row = nodeData("1").getAsJsonObject("node_5").getAsJsonArray("design_data")[0].asJsonObject
        // The 2.5 typed above is stored as 2500 and the loaded 1.2 as 1200, both millimetre values
        // held as strings.
        assertEquals("2500", row.str("bracket_a"))
        assertEquals("1200", row.str("bracket_b"))
        // The canvas holds one entry for each of the row's 20 components.
        assertEquals(20, row.getAsJsonArray("canvas_data").size())
        // the design's string combination, which the form does not post, survives the save
        assertEquals(2, nodeData("1").getAsJsonObject("node_5").getAsJsonArray("apply_data").size())
        // Reopening checks that the kept combination is still offered and shows the same string.
        val reopened = open(Node5Activity::class.java, "1", "5")
        click(reopened, "组串组合图")
        val apply = start(DesignApplyActivity::class.java, started(reopened))
        assertTrue(texts(apply).contains("A17,A18,A19,A20"))
    }

    @Test
    fun node12ShowsTheStoredDesignReadOnlyAndItsBom() {
        val node12 = open(Node12Activity::class.java, "1", "12")
        assertTrue(texts(node12).containsAll(listOf("资料表", "斜屋顶", "管轴", "3.5", "1.25", "北坡")))
        // Node 12 is read-only: the window has no visible EditText and no save text.
        assertTrue(views(node12.window.decorView).none { it is EditText && it.isShown })
        assertFalse(texts(node12).contains("保存"))

        click(node12, "Bom清单")
        val bom = start(DesignBomActivity::class.java, started(node12))
        // Waits for the BOM screen to load before reading it.
        loaded(bom)
        // The bracket line joins the 3.5 and 1.25 design values in millimetres: 3500×1250mm.
        assertTrue(texts(bom).containsAll(listOf("组件 550W", "18块", "支架 3500×1250mm", "18套")))
    }
}
