/*
 * Opens node screens over Backend.db data edited beforehand and checks what the forms show and
 * send. A select shows its option's label rather than the stored value, a stored mode keeps its
 * linked rows hidden, and node 5's layout operation fills in the design number and passes its
 * strings on.
 */
package com.valdazo.longhuangf.node

import android.widget.TextView
import backend.Backend
import backend.objects
import backend.str
import com.chooongg.http.ext.gson
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.modules.node.DesignApplyActivity
import com.valdazo.longhuangf.modules.node.Node5Activity
import com.valdazo.longhuangf.modules.node.Node60Activity
import com.valdazo.longhuangf.modules.node.Node73Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Stored node forms as they open: selects show their option's name, linkage follows the stored
 * values, and a design of a row comes back into the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class StoredNodeFormsTest {

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
    }

    /**
     * Returns the row's displayed value, which for a select is the option's label.
     */
    private fun shownText(activity: Node5Activity, name: String) =
        item(activity, name).findViewById<TextView>(R.id.tv_content).text.toString()

    @Test
    fun node73OpensShowingTheStoredManagersName() {
        val node73 = open(Node73Activity::class.java, "103", "73")
        // Waits because the label shows only once the options load; the stored id itself must not
        // show.
        TestSupport.idleUntil { texts(node73).contains("王代理") }
        assertFalse(texts(node73).contains("3"))
    }

    @Test
    fun node60StoredInFullGridModeWithoutDiscountSavesUnchanged() {
        // discounts is removed, so the save below runs with no discount stored.
        nodeData("101").getAsJsonObject("node_60").remove("discounts")
        val node60 = open(Node60Activity::class.java, "101", "60")
        TestSupport.idleUntil { texts(node60).containsAll(listOf("全额上网", "彩钢瓦屋顶")) }
        assertFalse(texts(node60).any { it.startsWith("意向打折电价") || it.startsWith("小E") })
        click(node60, "保存")
        TestSupport.idleUntil { node60.isFinishing }
        // The stored mode value comes back unchanged.
        assertEquals("1", nodeData("101").getAsJsonObject("node_60").str("internet_access_mode"))
    }

    @Test
    fun node5DesignPutsTheDesignIdAndStringsIntoTheForm() {
        val node5 = nodeData("1").getAsJsonObject("node_5")
        node5.remove("apply_data")
        // Without apply_data and without the first design's design_id, the design number must come
        // from the operation tapped below.
        node5.getAsJsonArray("design_data").objects().first().remove("design_id")
        val activity = open(Node5Activity::class.java, "1", "5")
        assertTrue(texts(activity).containsAll(listOf("铝合金支架", "380V")))
        assertFalse(texts(activity).contains("组串组合图"))
        // The row's base type (支架) names its layout operation the fixed one.
        click(activity, "固定组串排布图")
        TestSupport.idleUntil { shownText(activity, "设计编号") == "1" }

        click(activity, "组串组合图")
        val intent = started(activity)
        // The strings form two groups, A1 to A16 and A17 to A20, sent in content as a JSON list of
        // lists.
        val strings = listOf((1..16).map { "A$it" }, (17..20).map { "A$it" })
        assertEquals(gson.toJson(strings), intent.getStringExtra("content"))
        val apply = start(DesignApplyActivity::class.java, intent)
        // The apply screen shows the second group joined by commas.
        assertTrue(texts(apply).contains("A17,A18,A19,A20"))
    }
}
