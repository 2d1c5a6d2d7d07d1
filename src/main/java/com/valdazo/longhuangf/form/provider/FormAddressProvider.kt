/*
 * Binds the form's address row, which picks a location one of two ways by childType: 1 opens a map
 * picker once location permission is granted, any other value opens an area list picker. Picked
 * values go into the item's three content slots through the base change methods so linkage runs,
 * while the edit field's watcher keeps content in step with typing.
 */
package com.valdazo.longhuangf.form.provider

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chooongg.ext.doOnClick
import com.chooongg.ext.showToast
import com.google.android.material.textfield.TextInputEditText
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormAddress
import com.valdazo.longhuangf.modules.other.PickerAddressActivity
import com.valdazo.longhuangf.modules.other.PickerMapActivity

class FormAddressProvider : BaseFormProvider() {

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_form_address

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item is FormAddress) {
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            tvContent.hint = if (item.childType == 1) {
                if (item.isMust) {
                    "请选择详细位置(必填)"
                } else {
                    "请选择详细位置"
                }
            } else {
                if (item.isMust) {
                    "请选择省市区(必填)"
                } else {
                    "请选择省市区"
                }
            }
            // The label shows the area name kept in contentThird, and the edit field below shows
            // the detailed address kept in content.
            tvContent.text = item.contentThird
            val editContent = helper.getView<TextInputEditText>(R.id.edit_content)
            // 复用时先移除旧的监听，避免回调到旧的表单项
            (editContent.tag as? TextWatcher)?.let { editContent.removeTextChangedListener(it) }
            // The old watcher is removed and the new one added only after setText, so filling in
            // the stored value while binding does not write back or trigger linkage.
            editContent.setText(item.content)
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Cleared text is stored as null rather than an empty string.
                    if (editContent.text.isNullOrEmpty()) {
                        changeContent(item, null)
                    } else {
                        changeContent(item, editContent.text.toString())
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            editContent.addTextChangedListener(textWatcher)
            // The watcher is kept in the view's tag so the next bind of this recycled view can
            // find and remove it.
            editContent.tag = textWatcher
            helper.getView<View>(R.id.view_click).doOnClick {
                getRootAdapter()?.get()?.recyclerViewOrNull?.clearFocus()
                // childType 为 1 时在地图上选择详细位置，否则选择省市区
                if (item.childType == 1) {
                    XXPermissions.with(context)
                        .permission(
                            Permission.ACCESS_FINE_LOCATION,
                            Permission.ACCESS_COARSE_LOCATION,
                        )
                        .request { _, all ->
                            if (all) {
                                // The picker starts only when all is true, meaning every requested
                                // permission was granted; otherwise the toast asks for location
                                // access.
                                PickerMapActivity.startPicker(
                                    context,
                                    item.latitude,
                                    item.longitude
                                ) { address, areaName, areaId, latitude, longitude ->
                                    item.latitude = latitude
                                    item.longitude = longitude
                                    // Latitude and longitude go straight to the item without
                                    // linkage. Setting the edit text below runs the watcher again,
                                    // whose changeContent call returns early when the text equals
                                    // the stored content.
                                    changeContent(item, address)
                                    changeContentSecond(item, areaId.toString())
                                    changeContentThird(item, areaName)
                                    helper.getView<TextView>(R.id.tv_content).text = areaName
                                    helper.getView<TextInputEditText>(R.id.edit_content)
                                        .setText(address)
                                }
                            } else {
                                showToast("你需要开启定位权限")
                            }
                        }
                } else {
                    PickerAddressActivity.startPicker(
                        context, item.contentThird, 3,
                        if (item.childType == 2) {
                            4
                        } else {
                            3
                        }
                    ) { province, city, district, town ->
                        val areaId = town?.id ?: district?.id ?: city?.id ?: province.id
                        changeContentSecond(item, areaId)
                        val areaName =
                            province.name + (city?.name ?: "") + (district?.name ?: "") +
                                    (town?.name ?: "")
                        changeContentThird(item, areaName)
                        // This branch leaves content, the detailed address in the edit field,
                        // unchanged.
                        helper.getView<TextView>(R.id.tv_content).text = item.contentThird
                    }
                }
            }
        }
    }
}
