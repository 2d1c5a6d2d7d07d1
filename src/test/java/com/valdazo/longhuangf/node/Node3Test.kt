package com.valdazo.longhuangf.node

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import backend.Backend
import backend.objects
import backend.str
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity
import com.valdazo.longhuangf.modules.node.Node69Activity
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
import org.robolectric.shadows.ShadowToast

/** Node screens 66, 68, 69, 76, 79 and the material picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class Node3Test {

    @Before
    fun setUp() {
        TestSupport.login("agent")
        Backend.reset()
        TestSupport.login("agent")
    }

    private fun <T : Activity> open(clazz: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(clazz, intent.setClass(RuntimeEnvironment.getApplication(), clazz)).setup().get()

    private fun nodeIntent(nodeId: String, isWrite: Boolean = true) = Intent()
        .putExtra("order_id", "301").putExtra("node_id", nodeId)
        .putExtra("title", "节点$nodeId").putExtra("is_write", isWrite)

    private fun storedNode(key: String) =
        Backend.db["node3_orders"].objects().first { it.str("id") == "301" }.getAsJsonObject("node_data")[key]

    @Test
    fun node69ListsItsRecords() {
        val activity = open(Node69Activity::class.java, nodeIntent("69", false))
        TestSupport.idleUntil { activity.adapter.data.isNotEmpty() }
        assertEquals(listOf("2024-05-02 18:00:00", "2024-05-03 18:00:00"), activity.adapter.data.map { it.create_time })
        val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val text = row.findViewById<TextView>(R.id.tv_content).text.toString()
        assertTrue(text, text.startsWith("发生时间：2024-05-02\n施工部位：1号厂房屋面"))
        assertTrue(text, text.contains("工程费用类型：人工费用"))
    }

    @Test
    fun materialPickerWithNothingPickedShowsItsMessage() {
        val activity = open(MaintainSelectMaterialActivity::class.java)
        TestSupport.idleUntil { activity.binding.tabLayout.tabCount == 2 }
        assertEquals("配件", activity.binding.tabLayout.getTabAt(0)!!.text)
        activity.binding.btnCommit.performClick()
        assertEquals("请选择组件", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun materialPickerPreselectsAndReturnsThePick() {
        val caller = arrayListOf(MaintainMaterialItemEntity("21", "组串式逆变器110kW", null, null, null, 10))
        val activity = open(MaintainSelectMaterialActivity::class.java,
            Intent().putExtra("isIndustry", true).putParcelableArrayListExtra("data", caller))
        TestSupport.idleUntil { activity.binding.tabLayout.tabCount == 3 }
        activity.binding.tabLayout.getTabAt(1)!!.select()
        TestSupport.idle()
        val list = activity.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("10", row.findViewById<TextView>(R.id.tv_num).text.toString())
        row.findViewById<android.view.View>(R.id.iv_add).performClick()
        activity.binding.btnCommit.performClick()
        val picked = shadowOf(activity).resultIntent.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")!!
        assertEquals(listOf("21" to 11), picked.map { it.materiel_id to it.num })
    }
}
