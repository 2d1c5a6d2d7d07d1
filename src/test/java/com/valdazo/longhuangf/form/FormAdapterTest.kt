/*
 * Robolectric tests that build forms with FormAdapter's builder calls, put them in a RecyclerView
 * on a bare activity, and drive the rows the way a user would. show must run first, because it
 * sets the activity and recyclerView fields that row, type and layout read. Each later interaction
 * is followed by layout, so that rebound rows show the adapter's current state. Assertions read
 * contentData, the JSON the form yields, and checkDataIsComplete, whose failure names the missing
 * field in a toast. Rows are found by their label text, so a changed label breaks the lookup
 * itself.
 */
package com.valdazo.longhuangf.form

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chooongg.http.ext.gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.TestSupport
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.Node71Entity
import com.valdazo.longhuangf.modules.node.Node71FormFields
import com.valdazo.longhuangf.modules.order.FeeMoneyLinkage
import com.valdazo.longhuangf.modules.order.IsELinkageCallback
import com.valdazo.longhuangf.modules.order.SetIndustryFormBuilder
import com.valdazo.longhuangf.modules.other.PickerAddressActivity
import com.valdazo.longhuangf.modules.other.PickerMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FormAdapterTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var recyclerView: RecyclerView

    /** The form on a screen, every row laid out */
    private fun show(adapter: FormAdapter): FormAdapter {
        // Each call builds a fresh activity, so every test's form starts on its own screen.
        // Returning the adapter lets a test build and show it in one expression.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        recyclerView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // With no item animator, rebinding after a change takes effect at once instead of
            // waiting on animations.
            itemAnimator = null
        }
        activity.setContentView(recyclerView)
        recyclerView.adapter = adapter
        layout()
        return adapter
    }

    private fun layout() {
        // Posted work runs first. The list is then measured 60000 pixels tall with exact specs, so
        // every row of these forms is bound and laid out and none is left off screen.
        TestSupport.idle()
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY)
        )
        recyclerView.layout(0, 0, 1080, 60000)
    }

    /**
     * Walks depth first and lists the view itself before its descendants; a view that is not a
     * group yields only itself.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    /** The row named [name], nested rows included */
    private fun row(name: String): View {
        // first throws if no name label carries this text. Rows inside nested lists are reached
        // too, because all walks every descendant.
        var view = recyclerView.all().first { it.id == R.id.tv_name && (it as TextView).text == name }
        // Climbs from the label to the direct child of the nearest RecyclerView. For a nested row
        // this is the inner list's item view, not the outer group.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text?.toString()

    private fun type(name: String, text: String) {
        // The form picks the new text up from the edit field. layout then rebinds, so rows linked
        // to this field reflect the change.
        row(name).findViewById<EditText>(R.id.edit_content).setText(text)
        layout()
    }

    /**
     * Returns null both for a missing key and for a JSON null, so str cannot tell them apart; the
     * tests use has where that matters.
     */
    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it is JsonNull }?.asString

    /**
     * An editable form shows each field kind with its own widget, and required fields carry the
     * (必填) suffix on their hint.
     */
    @Test
    fun editableFormShowsEachFieldType() {
        show(FormAdapter(true, "保存").apply {
            setNewInstance {
                SetIndustryFormBuilder(this)
                addAddressMust("项目地址", "address", null, "area_id", null, "area_text", null)
                addSelectYesNoMust("是否有小E", "is_e", null)
                addNested("资料", null, null, null, FormArrayList(Node71FormFields(null)), android.R.drawable.ic_menu_edit, false, 1)
            }
        })
        assertEquals("请选择(必填)", row("发生时间").findViewById<TextView>(R.id.tv_content).hint)
        assertEquals("请输入", row("施工部位").findViewById<EditText>(R.id.edit_content).hint)
        assertTrue(row("施工情况图片").findViewById<View>(R.id.recycler_media_view) is RecyclerView)
        // With no fee amount entered, the fee type is optional, so its hint has no required
        // suffix.
        assertEquals("请选择", row("工程费用类型").findViewById<TextView>(R.id.tv_content).hint)
        assertEquals("请选择省市区(必填)", row("项目地址").findViewById<TextView>(R.id.tv_content).hint)
        assertEquals(listOf("是", "否"), row("是否有小E").all().filterIsInstance<RadioButton>().map { it.text })
        // the nested group: its label, then Node71's file, media and input rows
        assertTrue(row("资料").findViewById<View>(R.id.iv_icon).isShown)
        assertTrue(row("环评登记表").findViewById<View>(R.id.recycler_media_view) is RecyclerView)
        assertTrue(row("营业执照").findViewById<View>(R.id.recycler_media_view) is RecyclerView)
        assertEquals("请输入", row("备注").findViewById<EditText>(R.id.edit_content).hint)
        // The operation button shows the label passed to the adapter's constructor.
        assertEquals("保存", recyclerView.findViewById<TextView>(R.id.btn_operation).text)
    }

    /**
     * Each kind of input writes back into contentData under its field key.
     */
    @Test
    fun typingAndSelectingChangeContentData() {
        val adapter = show(FormAdapter(true).apply {
            setNewInstance {
                SetIndustryFormBuilder(this)
                addSelectYesNoMust("是否有小E", "is_e", null)
            }
        })
        type("施工部位", "二楼屋面")
        row("工程费用类型").performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Picks the second option; the row then stores its id "1" and shows its label.
        dialog.listView.performItemClick(null, 1, 1)
        row("是否有小E").all().filterIsInstance<RadioButton>().first { it.text == "是" }.performClick()
        layout()
        val data = adapter.contentData
        assertEquals("二楼屋面", data.str("position"))
        assertEquals("1", data.str("fee_type"))
        assertEquals("人工费用", row("工程费用类型").text(R.id.tv_content))
        assertEquals("1", data.str("is_e"))
        // Untouched fields still appear in contentData, as JSON null rather than a missing key.
        assertTrue(data.has("weather") && data["weather"] is JsonNull)
    }

    @Test
    fun checkDataIsCompleteNamesTheFirstMissingRequiredField() {
        val adapter = show(FormAdapter(true).apply { setNewInstance { SetIndustryFormBuilder(this) } })
        // The empty form fails first on the 发生时间 row, field occur_time.
        assertFalse(adapter.checkDataIsComplete())
        assertEquals("你需要选择”发生时间“", ShadowToast.getTextOfLatestToast())
        // Setting content directly, without the picker, is enough to satisfy the check.
        adapter.data.first { it.field == "occur_time" }.content = "1700000000"
        assertTrue(adapter.checkDataIsComplete())
        // FeeMoneyLinkage: a fee amount makes the fee type required
        type("工程费用金额", "100")
        assertFalse(adapter.checkDataIsComplete())
        assertEquals("你需要选择”工程费用类型“", ShadowToast.getTextOfLatestToast())
        // Clearing the amount makes the fee type optional again.
        type("工程费用金额", "")
        assertTrue(adapter.checkDataIsComplete())
    }

    @Test
    fun linkageCallbackShowsAndHidesFields() {
        val adapter = show(FormAdapter(true).apply {
            setNewInstance {
                // With the callback assigned, the answer on this yes/no row shows or hides the 小E
                // rows.
                addSelectYesNoMust("是否有小E", "is_e", null).contentLinkageCallback = IsELinkageCallback
                addInputMust("小E预计费用(元/W)", "e_price", "1.5", 6)
                addSelectMust("小E合伙人", "partner_id", "p1", null, arrayListOf(SelectItem("p1", "甲")))
            }
        })
        // The reference is taken before the click; after layout its visibility is read again to
        // see the change.
        val ePrice = row("小E预计费用(元/W)")
        row("是否有小E").all().filterIsInstance<RadioButton>().first { it.text == "否" }.performClick()
        layout()
        assertEquals(View.GONE, ePrice.visibility)
        assertEquals(View.GONE, row("小E合伙人").visibility)
        // Hiding the row clears its value, so the "1.5" set at build time is gone from
        // contentData.
        assertTrue(adapter.contentData["e_price"] is JsonNull)
        // Hidden required rows are not checked.
        assertTrue(adapter.checkDataIsComplete())
        row("是否有小E").all().filterIsInstance<RadioButton>().first { it.text == "是" }.performClick()
        layout()
        assertEquals(View.VISIBLE, ePrice.visibility)
        // Showing the row again does not restore the cleared value, so the required check now
        // fails on it.
        assertFalse(adapter.checkDataIsComplete())
        assertEquals("你需要填写”小E预计费用(元/W)“", ShadowToast.getTextOfLatestToast())
    }

    /**
     * A read-only adapter, built with no arguments, renders values as text. Setting isEditable
     * switches the same rows to their input widgets.
     */
    @Test
    fun readOnlyShowsSelectDateAndAddressValuesAsText() {
        val adapter = show(FormAdapter().apply {
            setNewInstance {
                addSelectMust("合作模式", "mode", "3", null, arrayListOf(SelectItem("3", "模式三")))
                // The trailing lambda hands the options to the callback it receives. The row then
                // shows the label whose id matches the value.
                addSelect("组件", "power", "550", null, null) { it(arrayListOf(SelectItem("550", "550W"))) }
                addDateMust("备案日期", "filing_date", "1700000000", "yyyy")
                addAddressMust("项目地址", "address", "XX路1号", "area_id", "110101", "area_text", "北京市东城区")
                addSelectYesNoMust("是否齐全", "is_ok", "1")
            }
        })
        assertEquals("模式三", row("合作模式").text(R.id.tv_content))
        assertEquals("550W", row("组件").text(R.id.tv_content))
        // The stored number is rendered through the yyyy pattern, so the row shows a year rather
        // than the raw value.
        assertEquals("2023", row("备案日期").text(R.id.tv_content))
        // In read-only mode the address row shows the area text followed by the street address.
        assertEquals("北京市东城区XX路1号", row("项目地址").text(R.id.tv_content))
        assertEquals("是", row("是否齐全").text(R.id.tv_content))
        assertTrue(row("是否齐全").all().none { it is RadioButton })
        adapter.isEditable = true
        layout()
        assertTrue(row("是否齐全").all().filterIsInstance<RadioButton>().first { it.text == "是" }.isChecked)
        // In edit mode the edit field holds only the street part, without the area text.
        assertEquals("XX路1号", row("项目地址").text(R.id.edit_content))
    }

    @Test
    fun nestedFormsCollectTheirChildren() {
        // The nested rows take their content from this entity, so its stored values appear in
        // contentData.
        val node71 = gson.fromJson("""{"business_license_pic":["a.jpg"],"endremark":"无"}""", Node71Entity::class.java)
        val adapter = show(FormAdapter(true).apply {
            setNewInstance {
                addNested("资料", null, null, null, FormArrayList(Node71FormFields(node71)), null, false, 1)
                addNestedList("场地信息", null, "scene", FormArrayList {
                    addNested(null, null, null, null, FormArrayList { addInputMust("安装面积", "roof_area", "12") })
                }) { FormNested(null, null, null, null, FormArrayList { addInputMust("安装面积", "roof_area", null) }) }
                addNestedList("电表号", null, null, FormArrayList {
                    listOf("g1", "g2").forEach { addNested(null, null, null, null, FormArrayList { addInput("发电户号", "generator_number", it) }) }
                })
            }
        })
        val data = adapter.contentData
        // A nested group with no field of its own puts its children's keys at the top level of
        // contentData.
        assertEquals("a.jpg", data.getAsJsonArray("business_license_pic")[0].asString)
        assertEquals("无", data.str("endremark"))
        // A list with a field, here scene, yields an array with one object per entry.
        assertEquals("12", data.getAsJsonArray("scene")[0].asJsonObject.str("roof_area"))
        // A list with no field gathers each child's value into one array under the child's field
        // name.
        assertEquals(listOf("g1", "g2"), data.getAsJsonArray("generator_number").map { it.asString })
        assertTrue(adapter.checkDataIsComplete())
        // a new, empty row of the list is checked too
        row("场地信息").findViewById<View>(R.id.btn_add).performClick()
        layout()
        // The add button appended an entry built by the factory lambda, whose roof_area starts
        // null.
        assertEquals(2, adapter.contentData.getAsJsonArray("scene").size())
        assertFalse(adapter.checkDataIsComplete())
        assertEquals("你需要填写”安装面积“", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The address row starts PickerAddressActivity, which loads its areas from the backend. The
     * picked area comes back as area_id and area_text.
     */
    @Test
    fun addressPickerPicksTheAreaFromTheServer() {
        TestSupport.login()
        val adapter = show(FormAdapter(true).apply {
            setNewInstance { addAddressMust("项目地址", "address", null, "area_id", null, "area_text", null) }
        })
        row("项目地址").findViewById<View>(R.id.view_click).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val picker = Robolectric.buildActivity(PickerAddressActivity::class.java, intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.list_view)
        // The names are clicked level by level; 北京市 appears twice because that same name is picked
        // at two levels.
        for (name in listOf("北京市", "北京市", "东城区")) {
            // Waits until the list holds the next name, which may need a server reply first.
            TestSupport.idleUntil { list.adapter?.let { (0 until it.count).any { i -> it.getItem(i) == name } } == true }
            val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
            list.performItemClick(null, position, 0)
            // Clearing the adapter makes the next wait match only the list loaded after this
            // click, not the current one that already holds the name.
            list.adapter = null
        }
        // The click on the last level closes the picker.
        assertTrue(picker.isFinishing)
        layout()
        assertEquals("110101", adapter.contentData.str("area_id"))
        // The area text is the picked names joined with no separator.
        assertEquals("北京市北京市东城区", adapter.contentData.str("area_text"))
        assertEquals("北京市北京市东城区", row("项目地址").text(R.id.tv_content))
    }

    /**
     * Setting childType to 1 makes the address row open PickerMapActivity. The address typed there
     * comes back into the address field.
     */
    @Test
    fun mapPickerReturnsTheTypedAddress() {
        val adapter = show(FormAdapter(true).apply {
            setNewInstance {
                addAddressMust("项目地址", "address", null, "area_id", null, "area_text", null).childType = 1
            }
        })
        // Location permissions are granted before the click, so the picker starts with location
        // access.
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        row("项目地址").findViewById<View>(R.id.view_click).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val picker = Robolectric.buildActivity(PickerMapActivity::class.java, intent).setup().get()
        picker.findViewById<EditText>(R.id.edit_address).setText("XX路1号")
        picker.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(picker.isFinishing)
        // The result is already in contentData before layout runs; layout is needed only for the
        // row to show it.
        assertEquals("XX路1号", adapter.contentData.str("address"))
        layout()
        assertEquals("XX路1号", row("项目地址").text(R.id.edit_content))
    }
}
