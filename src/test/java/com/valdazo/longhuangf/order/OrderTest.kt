/*
 * Tests the order screens under Robolectric: the household and industrial lists with paging, tabs
 * and search, the order info screen and its node list, and the edit screen. It also covers adding
 * orders as agent and as customer, accept mode, and late load-more answers. Each next screen is
 * built from shadowOf(...).nextStartedActivity, and waits use idleUntil. layout measures a form
 * list into a fixed frame so every row gets a view before row searches it. pick, pickArea and
 * pickContract drive the select dialogs and the area picker, and results are read from Backend.db.
 */
package com.valdazo.longhuangf.order

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import backend.Backend
import backend.addOrder
import backend.objects
import backend.order
import backend.str
import com.chooongg.common.status.ErrorStatus
import com.chooongg.http.ext.toRequestBody
import com.chooongg.statusLayout.status.ProgressStatus
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.IndustryAPI
import kotlinx.coroutines.runBlocking
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.TestSupport.idleUntil
import com.valdazo.longhuangf.databinding.ItemOrderBinding
import com.valdazo.longhuangf.modules.node.Node80Activity
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.modules.customer.TempCustomerInfoActivity
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.main.MainUserActivity
import com.valdazo.longhuangf.modules.order.AddOrderActivity
import com.valdazo.longhuangf.modules.other.PickerAddressActivity
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.valdazo.longhuangf.modules.order.OrderListActivity
import com.valdazo.longhuangf.modules.order.adapter.OrderAdapter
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderTest {

    /**
     * Each test starts the backend, resets it and logs in as system; a test may then log in again
     * as another identity.
     */
    @Before
    fun setUp() {
        TestSupport.startBackend()
        Backend.reset()
        TestSupport.login("system")
    }

    /** Lays out every row of a form list */
    private fun layout(view: RecyclerView) {
        // Idles first so that pending adapter changes are bound before measuring.
        TestSupport.idle()
        // A height of 60000 px lets the list lay out rows far past one screen, so rows searched
        // later exist as views.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 60000)
    }

    /**
     * Walks the view tree in pre-order: the view, then each child's subtree.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    /** The form row labelled [name] */
    private fun RecyclerView.row(name: String): View {
        // Searches the tv_name labels, so a row is found only if it was laid out first.
        var view = all().first { it.id == R.id.tv_name && (it as TextView).text == name }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * Returns the controller so that a test can later step the screen's lifecycle.
     */
    private fun info(orderId: String) = Robolectric.buildActivity(
        OrderInfoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity::class.java).putExtra("order_id", orderId)
    ).setup()

    @Test
    fun householdListShowsOrdersByTabAndPages() {
        val admin = Backend.users().first { it.str("identity") == "system" }
        // Adds twelve orders by the system user, more than the first page of 10 holds.
        repeat(12) { addOrder(JsonObject().apply { addProperty("user_name", "客户$it") }, admin) }
        // Household orders are those whose order_type is not "10", the type the industrial list
        // counts.
        val household = Backend.db["orders"].objects().count { it.str("order_type") != "10" }
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val adapter = activity.binding.recyclerView.adapter as OrderAdapter
        // The first page stops at 10, and the tab row holds 4 tabs.
        idleUntil { adapter.data.size == 10 && activity.binding.tabLayout.tabCount == 4 }
        adapter.loadMoreModule.loadMoreToLoading()
        // Loading more must bring the list to every household order: those already stored plus the
        // twelve added.
        idleUntil { adapter.data.size == household }
        // the 施工 tab: the household orders at the build step only
        val building = Backend.db["orders"].objects().filter { it.str("order_type") != "10" && it.str("workflow_unique") == "build" }
        // Tab index 2 narrows the list to household orders at workflow_unique build.
        activity.binding.tabLayout.getTabAt(2)!!.select()
        // The expected order is by id as a number, descending, so 12 comes before 9, which a text
        // sort would reverse.
        idleUntil { adapter.data.map { it.id } == building.map { it.str("id") }.sortedByDescending { it!!.toInt() } }
        idleUntil { activity.binding.recyclerView.childCount > 0 }
        // The first bound row shows the first item's user_name.
        val row = ItemOrderBinding.bind(activity.binding.recyclerView.getChildAt(0))
        assertEquals(adapter.data[0].user_name, row.tvName.text.toString())
    }

    @Test
    fun industrialListShowsANewOrderAndItsSearchNarrowsIt() {
        // an industrial order as AddOrderIndustryActivity sends it
        runBlocking {
            // Added through IndustryAPI rather than the add screen, so the list must find it on
            // its own load.
            IndustryAPI.service.add(JsonObject().apply {
                addProperty("order_type", "10"); addProperty("company_name", "新建光伏园")
            }.toRequestBody())
        }
        val activity = Robolectric.buildActivity(OrderIndustryListActivity::class.java).setup().get()
        val adapter = activity.binding.recyclerView.adapter as OrderAdapter
        idleUntil { adapter.data.size == Backend.db["orders"].objects().count { it.str("order_type") == "10" } }
        // The new order comes first in the list.
        assertEquals("新建光伏园", adapter.data[0].company_name)
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        activity.onPrepareOptionsMenu(menu)
        menu.performIdentifierAction(R.id.search, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Part of a company name narrows the list to the single match, order 4.
        dialog.findViewById<EditText>(R.id.edit_company_name)!!.setText("明光")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { adapter.data.size == 1 }
        assertEquals("4", adapter.data[0].id)
        // an industrial order that is past its info step opens its info screen with order_id
        adapter.getOnItemClickListener()!!.onItemClick(adapter, activity.binding.recyclerView, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderInfoActivity::class.java.name, next.component!!.className)
        assertEquals("4", next.getStringExtra("order_id"))
    }

    @Test
    fun orderInfoShowsCardAndNodesWithWritableOnesMarked() {
        val activity = info("4").get()
        // Order 4 lists four nodes.
        idleUntil { activity.nodeAdapter.data.size == 4 }
        with(activity.binding) {
            assertEquals("杭州明光纺织有限公司", tvName.text.toString())
            assertEquals("施工中", tvStatus.text.toString())
            assertEquals("NO000004", tvNo.text.toString())
            // The capacity shows in MW with three decimals.
            assertEquals("装机容量：1.500MW", tvCapacity.text.toString())
        }
        // the system identity may fill in 72, 78 and 80; 79 is read-only
        assertEquals(listOf("72" to 1, "78" to 1, "79" to 0, "80" to 1), activity.nodeAdapter.data.map { it.id to it.itemType })
    }

    @Test
    fun writableNodeOpensItsScreenAndTheSaveShowsAfterComingBack() {
        // The controller is kept so that the info screen can later be stepped through a return.
        val controller = info("4")
        val activity = controller.get()
        idleUntil { activity.nodeAdapter.data.size == 4 }
        // Index 3 holds node 80, which is still unfinished.
        assertEquals("未完成", activity.nodeAdapter.data[3].status)
        activity.nodeAdapter.getOnItemClickListener()!!.onItemClick(activity.nodeAdapter, activity.binding.recyclerNodeView, 3)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Node80Activity::class.java.name, next.component!!.className)
        assertEquals("4", next.getStringExtra("order_id"))
        assertEquals("80", next.getStringExtra("node_id"))
        assertEquals("产权信息", next.getStringExtra("title"))
        // With getBooleanExtra defaulting to false, the check fails if is_write is missing.
        assertEquals(true, next.getBooleanExtra("is_write", false))
        val node = Robolectric.buildActivity(Node80Activity::class.java, next).setup().get()
        // Content must show and the form must hold items before layout, so that the save button
        // has a view to find.
        idleUntil { node.binding.statusLayout.currentStatus == null && node.formAdapter.itemCount > 0 }
        layout(node.binding.recyclerView)
        // findViewById gives the first btn_operation in the list, which is the save button.
        node.binding.recyclerView.findViewById<View>(R.id.btn_operation).performClick()
        idleUntil { node.isFinishing }
        // Steps through a stop and a restart, as when returning from node 80; after that, node 80
        // must read as completed.
        controller.pause().stop().restart().start().resume()
        idleUntil { activity.nodeAdapter.data.getOrNull(3)?.status == "已完成" }
    }

    @Test
    fun orderBeforeItsWorkflowOpensTheEditScreenWhichSaves() {
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val adapter = list.binding.recyclerView.adapter as OrderAdapter
        idleUntil { adapter.data.any { it.id == "2" } }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list.binding.recyclerView, adapter.data.indexOfFirst { it.id == "2" })
        val next = shadowOf(list).nextStartedActivity
        // Order 2, which is before its workflow, opens the edit screen instead of the info screen.
        assertEquals(OrderInfoEditActivity::class.java.name, next.component!!.className)
        val edit = Robolectric.buildActivity(OrderInfoEditActivity::class.java, next).setup().get()
        idleUntil { (edit.binding.recyclerView.adapter?.itemCount ?: 0) > 0 && edit.binding.statusLayout.currentStatus == null }
        val form = edit.binding.recyclerView
        layout(form)
        form.row("联系电话").findViewById<EditText>(R.id.edit_content).setText("13911112222")
        form.findViewById<View>(R.id.btn_operation).performClick()
        idleUntil { edit.isFinishing }
        assertEquals("13911112222", order("2").str("user_phone"))
        // Only the phone changes; the stored name stays.
        assertEquals("李四", order("2").str("user_name"))
    }

    /** Picks [option] in the select row [name] of [form], whose options load from the server */
    private fun pick(form: RecyclerView, name: String, option: String) {
        form.row(name).performClick()
        // Waits for the dialog and for options in it, since they load after the tap.
        idleUntil {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && (it.listView?.adapter?.count ?: 0) > 0 } == true
        }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == option }
        // The position also serves as the id, and no item view is passed.
        list.performItemClick(null, position, position.toLong())
        // Lays out again so that rows the pick changed get views.
        layout(form)
    }

    /** Picks contract term, contract and power of the household order form */
    private fun pickContract(form: RecyclerView, contract: String) {
        pick(form, "合同年限", "25年")
        pick(form, "合同", contract)
        // only the contracts of this agent and area
        assertEquals(1, (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.count)
        pick(form, "装机容量", "540W")
    }

    /** Picks the area [names] of the order form's address in the area picker */
    private fun pickArea(activity: AddOrderActivity, form: RecyclerView, vararg names: String) {
        // Tapping the address row's view_click starts the area picker.
        form.row("电站地址").findViewById<View>(R.id.view_click).performClick()
        val picker = Robolectric.buildActivity(PickerAddressActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = picker.findViewById<ListView>(R.id.list_view)
        for (name in names) {
            // Each level's list loads after the previous tap, so this waits until the list offers
            // the name.
            idleUntil { list.adapter?.let { (0 until it.count).any { i -> it.getItem(i) == name } } == true }
            val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
            list.performItemClick(null, position, 0)
            // Clearing the adapter keeps the next wait from matching the previous level's list,
            // since a name can repeat across levels, as 北京市 does.
            list.adapter = null
        }
        layout(form)
    }

    @Test
    fun agentAddsAHouseholdOrderForANewCustomerFromTheHomePage() {
        TestSupport.login("agent")
        val main = Robolectric.buildActivity(MainAgentActivity::class.java).setup().get()
        TestSupport.idle()
        main.findViewById<View>(R.id.btn_add_order).performClick()
        val customer = Robolectric.buildActivity(TempCustomerInfoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        customer.binding.editName.setText("钱七")
        customer.binding.btnNext.performClick()
        // A name without a phone is refused with a toast.
        assertEquals("请输入客户电话", ShadowToast.getTextOfLatestToast())
        customer.binding.editPhone.setText("13800000009")
        customer.binding.btnNext.performClick()
        // With both name and phone, the customer screen finishes and starts the add-order screen.
        assertTrue(customer.isFinishing)
        val activity = Robolectric.buildActivity(AddOrderActivity::class.java, shadowOf(customer).nextStartedActivity).setup().get()
        val form = activity.binding.recyclerView
        layout(form)
        pick(form, "产品类型", "户用光伏租赁")
        pickArea(activity, form, "北京市", "北京市", "东城区")
        form.row("电站地址").findViewById<EditText>(R.id.edit_content).setText("景山前街4号")
        pickContract(form, "户用租赁合同(25年·北京)")
        // another area clears the contract; that area has none to offer, and the form is not sent
        pickArea(activity, form, "上海市", "上海市", "黄浦区")
        form.row("合同").performClick()
        // The second area's contract_id options, inside the form's first FormNested, load empty.
        idleUntil { (form.adapter as FormAdapter).let { ((it.data[0] as FormNested).forms.first { f -> f.field == "contract_id" }).options?.isEmpty() == true } }
        assertEquals("", form.row("合同").findViewById<TextView>(R.id.tv_content).text.toString())
        val count = Backend.db["orders"].asJsonArray.size()
        form.findViewById<View>(R.id.btn_operation).performClick()
        // The send is refused with a toast asking for a contract, and no order is added.
        assertEquals("你需要选择”合同“", ShadowToast.getTextOfLatestToast())
        assertEquals(count, Backend.db["orders"].asJsonArray.size())
        pickArea(activity, form, "北京市", "北京市", "东城区")
        // Back in the first area, the contract is offered again and picked.
        pick(form, "合同", "户用租赁合同(25年·北京)")
        form.findViewById<View>(R.id.btn_operation).performClick()
        idleUntil { activity.isFinishing }
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())
        // the temp customer by name and phone, at the location of the picked district
        val order = Backend.db["orders"].objects().last()
        // Stored in the listed order: area_id and area_text from the picker, the typed address,
        // and the district's latitude 39.9288 and longitude 116.4164.
        assertEquals(listOf("钱七", "13800000009", "1", "1", "110101", "北京市北京市东城区", "景山前街4号", "4", "39.9288", "116.4164"),
            listOf("user_name", "user_phone", "is_temp_customer", "product_id", "area_id", "area_text", "address", "contract_id", "pw_latitude", "pw_longitude").map { order.str(it) })
    }

    @Test
    fun customerOrdersForThemselvesAndAnUnknownPlaceIsNotSent() {
        TestSupport.login("user")
        val main = Robolectric.buildActivity(MainUserActivity::class.java).setup().get()
        TestSupport.idle()
        main.findViewById<View>(R.id.btn_add_order).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val customer = intent.getParcelableExtra<CustomerInfoEntity>("data")!!
        // For a customer, the add button passes their own CustomerInfoEntity in the data extra.
        assertEquals(listOf("1", "张三", "13800000001"), listOf(customer.id, customer.username, customer.phone))
        val activity = Robolectric.buildActivity(AddOrderActivity::class.java, intent).setup().get()
        val form = activity.binding.recyclerView
        layout(form)
        pick(form, "产品类型", "户用光伏租赁")
        // The address field is set directly, skipping the area picker.
        val address = ((form.adapter as FormAdapter).data[0] as FormNested).forms.first { it.field == "address" }.apply {
            // a known area's contracts, an address naming no known place
            content = "无名路1号"; contentSecond = "330102"; contentThird = "某省某市某区"
        }
        pickContract(form, "户用租赁合同(25年)")
        val count = Backend.db["orders"].asJsonArray.size()
        assertEquals("新增电站", form.findViewById<TextView>(R.id.btn_operation).text.toString())
        form.findViewById<View>(R.id.btn_operation).performClick()
        // The address fails to geocode, so nothing is sent and the screen stays open.
        idleUntil { ShadowToast.getTextOfLatestToast() == "地址解析失败" }
        assertFalse(activity.isFinishing)
        assertEquals(count, Backend.db["orders"].asJsonArray.size())
        // a known place: the order is the customer's, filed under their agent, whose list shows it
        address.contentThird = "浙江省杭州市上城区"
        // Sends again, now with a known area text.
        form.findViewById<View>(R.id.btn_operation).performClick()
        idleUntil { activity.isFinishing }
        val order = Backend.db["orders"].objects().last()
        TestSupport.login("agent")
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // The agent's list shows the new order first.
        idleUntil { (list.binding.recyclerView.adapter as OrderAdapter).data.firstOrNull()?.id == order.str("id") }
    }

    @Test
    fun acceptModeExaminesTheAcceptRecord() {
        // Adds an accept record with status "0" for the accept_id passed below.
        Backend.db.add("accepts", JsonArray().apply { add(JsonObject().apply { addProperty("accept_id", "7"); addProperty("status", "0") }) })
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity::class.java)
            .putExtra("order_id", "1").putExtra("accept_id", "7").putExtra("isAccept", true)
        val activity = Robolectric.buildActivity(OrderInfoActivity::class.java, intent).setup().get()
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        // Selects the accept item and confirms its dialog.
        activity.onOptionsItemSelected(menu.findItem(R.id.accept))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        // Confirming sets the record's status to "1".
        assertEquals("1", Backend.db["accepts"].objects()[0].str("status"))
    }

    @Test
    fun aRefreshCancelsTheLoadMoreStillRunning() {
        // Both list screens run the same check.
        listOf(OrderListActivity::class.java, OrderIndustryListActivity::class.java).forEach { cls ->
            val activity = Robolectric.buildActivity(cls).setup().get()
            val adapter = activity.binding.recyclerView.adapter as OrderAdapter
            idleUntil { adapter.data.isNotEmpty() && activity.binding.statusLayout.currentStatus != ProgressStatus::class }
            val shown = adapter.data.map { it.id }
            // holdRequest gets page 2's body and the block that asks for page 2, and returns
            // answer, which is called only after the refresh.
            val answer = TestSupport.holdRequest("""{"code":200,"msg":"成功","data":{"list":[{"id":"999"}]}}""") {
                adapter.loadMoreModule.loadMoreToLoading()
            }
            // The refresh runs while page 2 is still unanswered.
            activity.onRefresh()
            idleUntil { activity.binding.statusLayout.currentStatus != ProgressStatus::class }
            // the late answer of page 2 neither replaces nor extends the refreshed page 1
            answer()
            // The late page 2, carrying order 999, leaves the list as it was shown before.
            assertEquals(cls.simpleName, shown, adapter.data.map { it.id })
        }
    }

    @Test
    fun failedLoadShowsTheErrorState() {
        val activity = info("999").get()
        // Order 999 is not stored, so the info screen ends in ErrorStatus.
        idleUntil { activity.binding.statusLayout.currentStatus == ErrorStatus::class }
    }
}
