/*
 * Robolectric tests of the business report list and the forms around it, run against the test
 * backend. Before each test the backend is started, reset to its seed data and logged in as
 * system. A test builds the list or form activity and fills form rows by their label through the
 * helpers. It waits with idleUntil for server replies, then reads Backend.db to check what was
 * stored. Each activity started in a flow is taken from the shadow and built by hand from its
 * intent.
 */
package com.valdazo.longhuangf.industry

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.objects
import backend.str
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chooongg.http.ext.gson
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.modules.industry.BusinessActivity
import com.valdazo.longhuangf.modules.industry.BusinessReportingActivity
import com.valdazo.longhuangf.model.OrderIndexItem
import com.valdazo.longhuangf.modules.order.AddOrderIndustryActivity
import com.valdazo.longhuangf.modules.order.SetIndustryManagementActivity
import com.valdazo.longhuangf.modules.order.adapter.OrderItemExtras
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Form rows are found by their label; a tall screen lays every row out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class BusinessTest {

    /**
     * reset runs after startBackend, so every test starts from the same seed data, which holds
     * three reports.
     */
    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
    }

    /**
     * Reads the stored report objects straight from the backend's database.
     */
    private fun reports() = Backend.db["industry_reporting"].objects()

    /**
     * Waits for the first page, so a test starts with data already in the adapter. The optional
     * intent lets a caller open the list in another mode.
     */
    private fun list(intent: Intent? = null) =
        Robolectric.buildActivity(BusinessActivity::class.java, intent).setup().get().also { activity ->
            TestSupport.idleUntil { activity.adapter.data.isNotEmpty() }
        }

    private fun RecyclerView.clickItem(position: Int, id: Int? = null) {
        // A layout pass at 400 by 6000 pixels creates the view holders. Without it
        // findViewHolderForAdapterPosition returns null and !! throws.
        measure(0, 0)
        layout(0, 0, 400, 6000)
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) item else item.findViewById(id)).performClick()
    }

    /** The shown form row named [label], or null */
    private fun Activity.rowOrNull(label: String): View? {
        fun find(view: View): View? = when {
            // Returns the label's parent, the row layout that holds the label and its content
            // views.
            view is TextView && view.id == R.id.tv_name && view.text.toString() == label -> view.parent as View
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Lets 100 ms of main-looper time pass, so linkage changes and rebinding finish before the
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Hidden rows count as absent, so a row hidden by linkage yields null.
        return find(window.decorView)?.takeIf { it.isShown }
    }

    private fun Activity.row(label: String) = rowOrNull(label) ?: error("no row $label")

    private fun Activity.type(label: String, text: String) =
        row(label).findViewById<EditText>(R.id.edit_content).setText(text)

    /** Opens a select row and picks [option] once its options have loaded */
    private fun Activity.pick(label: String, option: String) {
        // The options may come from the server, so the wait lasts until a dialog with a list is
        // showing.
        row(label).performClick()
        TestSupport.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Options are matched by their string form; first throws when none matches.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
        // A real item view is passed, so the click acts like a tap on that option.
        list.performItemClick(list.adapter.getView(index, null, list), index, 0)
        // Dismissing the dialog makes the next pick wait for its own dialog instead of finding
        // this one.
        dialog.dismiss()
    }

    /**
     * Checks the button directly instead of clicking it; RadioGroup still sees the checked change.
     */
    private fun Activity.yesNo(label: String, option: String) {
        val group = row(label).findViewById<RadioGroup>(R.id.radio_group)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == option }.isChecked = true
    }

    private fun Activity.submit() = findViewById<View>(R.id.btn_operation).performClick()

    /**
     * Replaces the tall class-level screen with a short one.
     */
    @Test
    @Config(qualifiers = "w400dp-h700dp")
    fun listPagesAndEndsOnAnEmptyPage() {
        // Nine copies of the first report, with ids 10 to 18, raise the total to 12.
        repeat(9) { i ->
            Backend.db.getAsJsonArray("industry_reporting").add(reports()[0].deepCopy().apply {
                addProperty("id", "${10 + i}")
            })
        }
        val activity = list()
        // Twelve reports give a first page of 10.
        assertEquals(10, activity.adapter.data.size)
        activity.adapter.loadMoreModule.loadMoreToLoading()
        TestSupport.idleUntil { activity.adapter.data.size == 12 }
        // The second page holds the remaining 2, and the last of all has id "1".
        assertEquals("1", activity.adapter.data.last().id)
        activity.adapter.loadMoreModule.loadMoreToLoading()
        // A third load returns an empty page, which ends loading and adds nothing.
        TestSupport.idleUntil { activity.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(12, activity.adapter.data.size)
    }

    /**
     * Editing the first report saves it on the backend, and the list refreshes to show the change.
     */
    @Test
    fun editedReportIsSavedAndTheListShowsIt() {
        val activity = list()
        assertEquals("温州鞋业产业园", activity.adapter.data[0].company_name)
        activity.binding.recyclerView.clickItem(0)
        val edit = Robolectric.buildActivity(
            BusinessReportingActivity::class.java, shadowOf(activity).nextStartedActivity
        ).setup().get()
        // An existing report labels the button 修改, while a new one gets 创建.
        assertEquals("修改", edit.findViewById<TextView>(R.id.btn_operation).text)
        edit.type("项目名称", "温州鞋业二期")
        edit.pick("合作模式", "屋顶租赁")
        // the development managers only (type 1)
        edit.pick("开发经理", "王代理")
        // Only one option was offered.
        assertEquals(1, (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.count)
        edit.submit()
        TestSupport.idleUntil { edit.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The first listed report is the one with id 3.
        val saved = reports().first { it.str("id") == "3" }
        assertEquals("温州鞋业二期", saved.str("company_name"))
        // 屋顶租赁 is stored as code 4.
        assertEquals("4", saved.str("internet_access_mode"))
        // The area list keeps a single entry whose name is the full area text.
        assertEquals("浙江省杭州市上城区", saved["area_list"].objects().single().str("name"))
        TestSupport.idleUntil { activity.adapter.data[0].internet_access_mode_text == "屋顶租赁" }
        // The refresh replaces the list rather than appending to it, so the count stays 3.
        assertEquals(3, activity.adapter.data.size)
    }

    /**
     * A new report missing a required field shows a toast and stays open, with nothing stored.
     */
    @Test
    fun newReportMissingARequiredFieldIsRefused() {
        val activity = list()
        shadowOf(activity).clickMenuItem(R.id.add)
        val add = Robolectric.buildActivity(
            BusinessReportingActivity::class.java, shadowOf(activity).nextStartedActivity
        ).setup().get()
        assertEquals("创建", add.findViewById<TextView>(R.id.btn_operation).text)
        add.pick("商机区域", "项目线索")
        add.pick("所属大区", "华南大区")
        add.submit()
        assertEquals("你需要选择”备案日期“", ShadowToast.getTextOfLatestToast())
        // Idling lets any pending request run, so the unchanged count below shows that none was
        // sent.
        TestSupport.idle()
        assertFalse(add.isFinishing)
        assertEquals(3, reports().size)
    }

    /**
     * The item's add-order button closes the list and opens the industrial order form, prefilled
     * from that report.
     */
    @Test
    fun addOrderButtonOpensTheOrderFormPrefilled() {
        val activity = list()
        activity.binding.recyclerView.clickItem(0, R.id.btn_add_order)
        assertTrue(activity.isFinishing)
        val add = Robolectric.buildActivity(
            AddOrderIndustryActivity::class.java, shadowOf(activity).nextStartedActivity
        ).setup().get()
        assertEquals("温州鞋业产业园", add.row("项目名称").findViewById<EditText>(R.id.edit_content).text.toString())
        assertEquals("华东大区", add.row("所属大区").findViewById<TextView>(R.id.tv_content).text.toString())
    }

    /**
     * The order form opens the list for a result, and in that mode the list hides its add action.
     * The picked report prefills the order, which is then stored with the report's id.
     */
    @Test
    fun pickedCompanyPrefillsTheIndustrialOrderWhichIsStored() {
        val add = Robolectric.buildActivity(AddOrderIndustryActivity::class.java).setup().get()
        shadowOf(add).clickMenuItem(R.id.add)
        val started = shadowOf(add).nextStartedActivityForResult
        val select = list(started.intent)
        // findItem returns null because the menu has no add item in this mode.
        assertTrue(shadowOf(select).optionsMenu.findItem(R.id.add) == null)
        select.binding.recyclerView.clickItem(1)
        assertTrue(select.isFinishing)
        // Hands the list's result back to the order form, as the activity system would.
        shadowOf(add).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals("宁波港务仓储中心", add.row("项目名称").findViewById<EditText>(R.id.edit_content).text.toString())

        // 合作模式 3 and 4 show the discount price and the bills; others hide and clear them
        add.type("意向打折电价(元/kW·h)", "0.5")
        add.pick("合作模式", "全额上网")
        assertEquals(null, add.rowOrNull("意向打折电价(元/kW·h)"))
        add.pick("合作模式", "屋顶租赁")
        // The price typed earlier was cleared when its row was hidden, so it comes back empty.
        assertEquals("", add.row("意向打折电价(元/kW·h)").findViewById<EditText>(R.id.edit_content).text.toString())
        add.pick("合作模式", "全额上网")

        add.type("变压器容量(KVA)", "800")
        add.type("变压器台数", "2")
        add.type("燃煤基准价", "0.41")
        add.type("预安装角度(°)", "10")
        add.yesNo("业主手续是否齐全", "是")
        add.yesNo("电网接入条件是否允许", "是")
        add.yesNo("是否有小E", "是")
        // the stored 小E price was cleared with its row hidden (是否有小E 否) when the form was built
        add.type("小E预计费用(元/W)", "0.1")
        add.pick("小E合伙人", "小E合伙人甲")
        add.submit()
        TestSupport.idleUntil { add.isFinishing }
        val order = Backend.db["orders"].objects().last()
        // Industrial orders carry order_type 10 and link to the picked report, id 2.
        assertEquals("10", order.str("order_type"))
        assertEquals("2", order.str("reporting_id"))
        assertEquals("宁波港务仓储中心", order.str("company_name"))
        assertEquals("1", order.str("partner_id"))
        // 全额上网 is stored as code 1.
        assertEquals("1", order.str("internet_access_mode"))
    }

    /**
     * Either a fee amount or a remark makes the fee type required, and a complete entry is stored
     * as a log on the order.
     */
    @Test
    fun feeMoneyOrRemarkMakesFeeTypeRequiredAndTheLogIsStored() {
        val order = JsonObject().apply { addProperty("id", "90"); addProperty("order_type", "10") }
        // The order is placed in the backend's orders so the activity can find it; the same object
        // is read back later for the stored log.
        Backend.db.getAsJsonArray("orders").add(order)
        val intent = Intent(RuntimeEnvironment.getApplication(), SetIndustryManagementActivity::class.java)
        OrderItemExtras.set(intent, gson.fromJson(order, OrderIndexItem::class.java))
        val activity = Robolectric.buildActivity(SetIndustryManagementActivity::class.java, intent).setup().get()
        fun feeTypeHint() = activity.row("工程费用类型").findViewById<TextView>(R.id.tv_content).hint.toString()
        assertEquals("请选择", feeTypeHint())
        activity.type("工程费用金额", "300")
        assertEquals("请选择(必填)", feeTypeHint())
        activity.type("费用情况说明", "吊车租赁")
        activity.type("工程费用金额", "")
        // The remark alone still keeps the fee type required.
        assertEquals("请选择(必填)", feeTypeHint())
        activity.type("费用情况说明", "")
        assertEquals("请选择", feeTypeHint())

        // Opens the date picker; the confirm calls accept the date and then the time picker that
        // follows it.
        activity.row("发生时间").performClick()
        activity.confirm("datePicker", com.google.android.material.R.id.confirm_button)
        activity.confirm("timePicker", com.google.android.material.R.id.material_timepicker_ok_button)
        activity.type("施工部位", "屋面东区")
        activity.type("工程费用金额", "300")
        activity.submit()
        // Submitting with an amount but no fee type names the fee type in the toast.
        assertEquals("你需要选择”工程费用类型“", ShadowToast.getTextOfLatestToast())
        activity.pick("工程费用类型", "设备费用")
        activity.submit()
        TestSupport.idleUntil { activity.isFinishing }
        // The log is read from the same order object added above, so the backend changed that
        // object in place. It is the single entry under node_data's node_69.
        val log = order.getAsJsonObject("node_data")["node_69"].objects().single()
        assertEquals("屋面东区", log.str("position"))
        // 设备费用 is stored as code 2.
        assertEquals("2", log.str("fee_type"))
        assertEquals("300", log.str("fee_money"))
    }

    private fun AppCompatActivity.confirm(tag: String, button: Int) {
        // Idles first so the dialog fragment is attached and can be found by its tag. The idle
        // afterwards lets the confirmation take effect.
        TestSupport.idle()
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<View>(button).performClick()
        TestSupport.idle()
    }
}
