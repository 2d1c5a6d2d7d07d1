/*
 * Drives the node screens of order 301 as the agent account. nodeIntent opens the order screen,
 * clicks a node and reuses the intent that screen starts, optionally turned read-only, so each
 * node screen gets the extras it gets in use. Child screens started for a result are built from
 * their request intent by started. receive then hands their result back to the caller, and it must
 * run after the child has set that result through its save or remove. After a save, storedNode
 * reads the node back from the server, and the FormAdapter helpers find fields at any nesting
 * depth and press the footer button.
 */
package com.valdazo.longhuangf.node

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import android.widget.EditText
import android.app.DownloadManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chooongg.common.media.MediaBean
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.FormFile
import com.valdazo.longhuangf.form.bean.FormMedia
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormNestedList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.modules.node.Node66Activity
import com.valdazo.longhuangf.modules.node.Node68Activity
import com.valdazo.longhuangf.modules.node.Node68ItemActivity
import com.valdazo.longhuangf.modules.node.Node76Activity
import com.valdazo.longhuangf.modules.node.Node79Activity
import com.valdazo.longhuangf.modules.node.Node79ItemActivity
import java.net.URL
import backend.Backend
import backend.order
import backend.str
import com.chooongg.common.status.EmptyStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity
import com.valdazo.longhuangf.modules.node.Node69Activity
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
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
import androidx.appcompat.app.AlertDialog
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.shadows.ShadowDialog
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Node screens 66, 68, 69, 76, 79 and the material picker, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class Node3Test {

    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        // Every test here runs as the agent account.
        TestSupport.login("agent")
    }

    /**
     * setClass retargets the given intent at clazz, so extras already on it, such as those from
     * nodeIntent, reach the screen. The default is an intent with no extras.
     */
    private fun <T : Activity> open(clazz: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(clazz, intent.setClass(RuntimeEnvironment.getApplication(), clazz)).setup().get()

    /** The Intent that order 301's screen builds for its node [nodeId] (every node is the agent's to write), or read-only */
    private fun nodeIntent(nodeId: String, isWrite: Boolean = true): Intent {
        // Once loaded, order 301's screen lists five nodes, and the wanted node's row is located
        // by its id, not by position.
        val info = open(OrderInfoActivity::class.java, Intent().putExtra("order_id", "301"))
        TestSupport.idleUntil { info.nodeAdapter.data.size == 5 }
        val position = info.nodeAdapter.data.indexOfFirst { it.id == nodeId }
        // Calls the click listener directly instead of tapping a view, so the node row need not be
        // laid out.
        info.nodeAdapter.getOnItemClickListener()!!.onItemClick(info.nodeAdapter, info.binding.recyclerNodeView, position)
        // The order screen must offer the node as writable. The is_write extra is then overwritten
        // with isWrite, so a test can open the node read-only.
        return shadowOf(info).nextStartedActivity.also { assertTrue(it.getBooleanExtra("is_write", false)) }.putExtra("is_write", isWrite)
    }

    /**
     * Reads the node as the server stored it, so assertions check what a save actually sent.
     */
    private fun storedNode(key: String) = order("301").getAsJsonObject("node_data")[key]

    /** Lays the list out (the screens scroll, so Robolectric leaves them unmeasured) and returns a row */
    private fun RecyclerView.row(position: Int): View {
        // Measuring with zero specs and laying out at 1080 by 1920 makes the list create view
        // holders for the rows that fit. A position outside them gives a null holder, and the !!
        // fails.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Presses the form's operation button ("保存"), its footer */
    private fun FormAdapter.operate() = footerLayout!!.findViewById<View>(R.id.btn_operation).performClick()

    /** Every row of the form, nested rows included */
    private fun List<BaseForm>.all(): List<BaseForm> = flatMap {
        // Puts each form before its nested rows, depth first, for both nested kinds.
        listOf(it) + when (it) {
            is FormNested -> it.forms.all()
            is FormNestedList -> it.forms.all()
            else -> emptyList()
        }
    }

    /**
     * Returns the first match across the whole tree, and throws NoSuchElementException if no form
     * has that field.
     */
    private fun FormAdapter.field(field: String) = data.all().first { it.field == field }

    /** The launched screen, started from the Intent its caller built */
    private fun <T : Activity> Activity.started(clazz: Class<T>): Pair<Intent, T> {
        // These screens are started for a result, so the request comes from the for-result queue.
        // Its intent is returned as well, so receive can answer that same request.
        val intent = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(clazz.name, intent.component!!.className)
        return intent to Robolectric.buildActivity(clazz, intent).setup().get()
    }

    /**
     * Hands the child's result code and intent back to this activity as the answer to request.
     */
    private fun Activity.receive(request: Intent, from: Activity) =
        shadowOf(this).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    @Test
    fun node69ListsItsRecords() {
        // Node 69 is opened read-only, and its two records are listed with the earlier one first.
        val activity = open(Node69Activity::class.java, nodeIntent("69", false))
        TestSupport.idleUntil { activity.adapter.data.isNotEmpty() }
        assertEquals(listOf("2024-05-02 18:00:00", "2024-05-03 18:00:00"), activity.adapter.data.map { it.create_time })
        val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val text = row.findViewById<TextView>(R.id.tv_content).text.toString()
        // The row shows one block of labelled lines built from the record's fields.
        assertTrue(text, text.startsWith("发生时间：2024-05-02\n施工部位：1号厂房屋面"))
        assertTrue(text, text.contains("工程费用类型：人工费用"))

        // an order without records shows the empty page
        val empty = open(Node69Activity::class.java, nodeIntent("69", false).putExtra("order_id", "101"))
        TestSupport.idleUntil { empty.binding.statusLayout.currentStatus == EmptyStatus::class }
    }

    @Test
    fun node76LoadsPicksMaterialsAndSaves() {
        val activity = open(Node76Activity::class.java, nodeIntent("76"))
        TestSupport.idleUntil { activity.materialAdapter.data.isNotEmpty() }
        // The cost field shows the value already stored.
        assertEquals("1800000", activity.formAdapter.field("cost").content)
        activity.binding.btnAddMaterial.performClick()
        val (request, picker) = activity.started(MaintainSelectMaterialActivity::class.java)
        // When opened from this node, the picker gets isIndustry and shows three tabs.
        assertTrue(request.getBooleanExtra("isIndustry", false))
        TestSupport.idleUntil { picker.binding.tabLayout.tabCount == 3 }
        val row = picker.binding.recyclerView.row(0)
        assertEquals("单晶组件550W", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.findViewById<View>(R.id.iv_add).performClick()
        // Two taps on add pick two of the first material.
        row.findViewById<View>(R.id.iv_add).performClick()
        picker.binding.btnCommit.performClick()
        // The picker's result comes back: the picked 11 with count 2 sits before the existing 21
        // with count 10.
        activity.receive(request, picker)
        assertEquals(listOf("11" to 2, "21" to 10), activity.materialAdapter.data.map { it.materiel_id to it.num })

        // The node is saved through the footer of formAdapter2, the second form.
        activity.formAdapter2.operate()
        TestSupport.idleUntil { activity.isFinishing }
        val stored = storedNode("node_76").asJsonObject
        assertEquals("1800000", stored.str("cost"))
        assertEquals(listOf("11" to 2, "21" to 10), stored.getAsJsonArray("materiel_info").map {
            it.asJsonObject.str("materiel_id") to it.asJsonObject["num"].asInt
        })
        // the server answers the saved materials with their catalogue names
        assertEquals("单晶组件550W", stored.getAsJsonArray("materiel_info")[0].asJsonObject.str("materiel_name"))
    }

    @Test
    fun node76ExportDownloadsTheServedBomFile() {
        val activity = open(Node76Activity::class.java, nodeIntent("76", false))
        TestSupport.idleUntil { activity.materialAdapter.data.isNotEmpty() }
        // The read-only screen hides adding materials but still offers the export.
        assertEquals(View.GONE, activity.binding.btnAddMaterial.visibility)
        activity.binding.btnDownload.performClick()
        // The toast names the file the server served.
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "bom_301.csv:开始下载" }
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // requestCount - 1 picks the latest request queued with DownloadManager.
        val uri = shadowOf(shadowOf(manager).getRequest(shadowOf(manager).requestCount - 1L)).uri
        // Reading the URL fetches the served CSV: a header line and one material row.
        assertEquals("物料名称,数量\n组串式逆变器110kW,10\n", URL(uri.toString()).readText())
    }

    @Test
    fun node66FormAndIndustryMaterialsAreSaved() {
        val activity = open(Node66Activity::class.java, nodeIntent("66"))
        TestSupport.idleUntil { activity.materialAdapter.data.isNotEmpty() }
        assertEquals("0", activity.formAdapter.field("is_design").content)
        activity.binding.btnAddMaterial.performClick()
        val (request, picker) = activity.started(MaintainSelectMaterialActivity::class.java)
        assertTrue(request.getBooleanExtra("isIndustry", false))
        // The node's existing materials, 11 with count 200, reach the picker as its data extra.
        // The picker is never answered, so the list is saved unchanged.
        assertEquals(listOf("11" to 200), request.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")!!
            .map { it.materiel_id to it.num })
        // The plan file is set directly on the form, so no file picker is needed.
        activity.formAdapter.field("design_plan").let { (it as FormFile).updateContent(listOf("http://files.example/plan.pdf")) }
        activity.formAdapter2.operate()
        TestSupport.idleUntil { activity.isFinishing }
        val stored = storedNode("node_66").asJsonObject
        assertEquals("http://files.example/plan.pdf", stored.getAsJsonArray("design_plan")[0].asString)
        assertEquals("11", stored.getAsJsonArray("materiel_info")[0].asJsonObject.str("materiel_id"))
    }

    @Test
    fun node79AddsAnEntryThroughTheEntryScreenAndRemovesOne() {
        val activity = open(Node79Activity::class.java, nodeIntent("79"))
        TestSupport.idleUntil { activity.adapter.data.size == 2 }
        // An existing entry comes back as it was, bank_no included
        activity.binding.recyclerView.row(0).performClick()
        // These are var so the next two openings can reuse the same names.
        var (request, item) = activity.started(Node79ItemActivity::class.java)
        (item.binding.recyclerView.adapter as FormAdapter).operate()
        // Saving the first entry without edits returns it whole, with bank_no and generator_number
        // included.
        activity.receive(request, item)
        assertEquals("6222000011112222", activity.adapter.data[0].bank_no)
        assertEquals(listOf("3301001"), activity.adapter.data[0].generator_number)

        // The add menu appends a third, empty row at index 2.
        shadowOf(activity).clickMenuItem(R.id.add)
        activity.binding.recyclerView.row(2).performClick()
        activity.started(Node79ItemActivity::class.java).let { request = it.first; item = it.second }
        val form = item.binding.recyclerView.adapter as FormAdapter
        // The entry form's first row has an add button, which is pressed before generator_number
        // is filled.
        item.binding.recyclerView.row(0).findViewById<View>(R.id.btn_add).performClick()
        form.field("generator_number").content = "3301009"
        form.field("ele_number").content = "E9009"
        (form.field("electricity_sales") as FormFile).updateContent(listOf("http://files.example/s9.pdf"))
        (form.field("electricity_pic") as FormMedia).updateContent(mutableListOf(MediaBean("http://files.example/m9.jpg")))
        form.operate()
        activity.receive(request, item)
        // The new entry comes back into row 2.
        assertEquals(listOf("3301009"), activity.adapter.data[2].generator_number)

        activity.binding.recyclerView.row(1).performClick()
        activity.started(Node79ItemActivity::class.java).let { request = it.first; item = it.second }
        // The remove menu drops this entry once its result is received, taking the list from 3
        // rows back to 2.
        shadowOf(item).clickMenuItem(R.id.remove)
        activity.receive(request, item)
        assertEquals(2, activity.adapter.data.size)

        // After row 1 is removed, the list holds the first entry followed by the new one. The
        // stored bank_no values are therefore the kept number and then null.
        activity.formAdapter.operate()
        TestSupport.idleUntil { activity.isFinishing }
        val entries = storedNode("node_79").asJsonObject.getAsJsonArray("order_other").map { it.asJsonObject }
        assertEquals(listOf("6222000011112222", null), entries.map { it.str("bank_no") })
        assertEquals("3301009", entries[1].getAsJsonArray("generator_number")[0].asString)
    }

    @Test
    fun node68AddsAnSnCodeRowAndSaves() {
        val activity = open(Node68Activity::class.java, nodeIntent("68"))
        // The node holds one stored SN entry.
        TestSupport.idleUntil { activity.adapter.data.size == 1 }
        activity.binding.recyclerView.row(0).performClick()
        val (request, item) = activity.started(Node68ItemActivity::class.java)
        val form = item.binding.recyclerView.adapter as FormAdapter
        // The SN rows live in the first form, a nested list, and rows grows in place when a row is
        // added.
        val rows = (form.data[0] as FormNestedList).forms
        assertEquals("HW2024001", form.field("inverter_sn_code").content)
        item.binding.recyclerView.row(0).findViewById<View>(R.id.btn_add).performClick()
        assertEquals(2, rows.size)
        (rows[1] as FormNested).forms[0].content = "HW2024002"
        // The new row's first field was set to the second SN before this save.
        form.operate()
        activity.receive(request, item)
        // The toast confirms that the node was saved after the entry's result came back.
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        val entry = storedNode("node_68").asJsonArray[0].asJsonObject
        assertEquals(listOf("HW2024001", "HW2024002"),
            entry.getAsJsonArray("sncode").map { it.asJsonObject.str("inverter_sn_code") })
        // what the form does not show is kept
        assertEquals("http://files.example/completion.pdf", entry.getAsJsonArray("completion_report")[0].asString)
    }

    /** A PNG of [code] drawn large in black on white; with no code, a blank white picture */
    private fun picture(code: String?): LocalMedia {
        // A new TYPE_INT_RGB image starts black, so the 600 by 160 canvas is filled white before
        // the text is drawn.
        val image = BufferedImage(600, 160, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 600, 160)
            color = Color.BLACK
            font = Font(Font.SANS_SERIF, Font.BOLD, 72)
            // The text baseline sits at x 30, y 110. A null code draws nothing, which leaves the
            // picture blank.
            code?.let { drawString(it, 30, 110) }
            dispose()
        }
        // The image is written to a temp file that is deleted when the JVM exits, and that file's
        // path becomes the picked media.
        val file = File.createTempFile("label", ".png").apply { deleteOnExit(); ImageIO.write(image, "png", this) }
        return LocalMedia.generateLocalMedia(file.path, "image/png")
    }

    @Test
    fun node68RecognizesTheCodeOnAPickedPictureIntoItsField() {
        val activity = open(Node68Activity::class.java, nodeIntent("68"))
        TestSupport.idleUntil { activity.adapter.data.size == 1 }
        activity.binding.recyclerView.row(0).performClick()
        val (request, item) = activity.started(Node68ItemActivity::class.java)
        val form = item.binding.recyclerView.adapter as FormAdapter
        // the first recognition icon is the first SN row's 逆变器SN码
        val icon = item.binding.recyclerView.row(0).findViewById<View>(R.id.iv_other)

        // The blank picture yields no text, so recognition fails and the failure toast appears.
        pickInGallery(item, picture(null)) { icon.performClick() }
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "识别失败" }

        pickInGallery(item, picture("SG2025A01")) { icon.performClick() }
        // A readable code opens a dialog that lists the recognised words, and the test waits until
        // its list view exists.
        TestSupport.idleUntil { (ShadowDialog.getLatestDialog() as AlertDialog).listView != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("识别结果", dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        val words = (0 until dialog.listView.count).map { dialog.listView.adapter.getItem(it).toString() }
        assertTrue(words.toString(), "SG2025A01" in words)
        // Picking the code from the list writes it into the field's content.
        dialog.listView.performItemClick(null, words.indexOf("SG2025A01"), 0)
        assertEquals("SG2025A01", form.field("inverter_sn_code").content)
        // After idling, the row's EditText shows the same code.
        TestSupport.idle()
        assertEquals("SG2025A01", item.binding.recyclerView.row(0).findViewById<EditText>(R.id.edit_content).text.toString())

        // The recognised code is the value that gets saved.
        form.operate()
        activity.receive(request, item)
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        assertEquals("SG2025A01", storedNode("node_68").asJsonArray[0].asJsonObject
            .getAsJsonArray("sncode")[0].asJsonObject.str("inverter_sn_code"))
    }

    @Test
    fun materialPickerWithNothingPickedShowsItsMessage() {
        // Opened with no extras, the picker shows two tabs, while opened from node 76 with
        // isIndustry it showed three.
        val activity = open(MaintainSelectMaterialActivity::class.java)
        TestSupport.idleUntil { activity.binding.tabLayout.tabCount == 2 }
        assertEquals("配件", activity.binding.tabLayout.getTabAt(0)!!.text)
        // Committing with nothing picked shows the message and keeps the screen open.
        activity.binding.btnCommit.performClick()
        assertEquals("请选择组件", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
