/*
 * Builds the editable form for one node step from a NodeEntity, prefilling each field from its
 * node_60 data. Fields sit in three nested sections. Two select fields carry linkage callbacks
 * that show or hide dependent fields by key and clear them when hidden. Select options are not
 * built in: each select is handed a private loader that launches a request in lifecycleScope and
 * passes the resulting list, or null on failure, to the callback the form supplies.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.api.PublicAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.NodeEntity

class Node60Activity : BaseNodeActivity() {
    /**
     * Called with the node's entity; all three sections are built inside one setNewInstance block,
     * so the section order here is the order the form shows.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node60 may be null, in which case every node60?. read below yields null and the
            // fields start empty.
            val node60 = nodeEntity.node_60
            addNested(
                "基本信息",
                null,
                null,
                null,
                FormArrayList {
                    // The linkage callback gets the selected value as a string and compares it by
                    // value. For example, selecting "3" or "4" shows discounts and
                    // electricity_bill; selecting "1", or clearing the selection, hides both.
                    addSelectMust(
                        "合作模式",
                        "internet_access_mode",
                        node60?.internet_access_mode
                    ) {
                        getInternetAccessMode(it)
                    }.contentLinkageCallback = { linkage, _, selectedItem ->
                        if (selectedItem == "3" || selectedItem == "4") {
                            linkage.find("discounts") { it.isVisible = true }
                            linkage.find("electricity_bill") { it.isVisible = true }
                        } else {
                            // Hiding alone would leave a stale value in the field, so the content
                            // is also set to null whenever the field is hidden.
                            linkage.find("discounts") {
                                it.isVisible = false
                                it.content = null
                            }
                            linkage.find("electricity_bill") {
                                it.isVisible = false
                                it.content = null
                            }
                        }
                    }
                    addInput("项目名称", "company_name", node60?.company_name)
                    addAddressMust(
                        "项目地址",
                        "address",
                        node60?.address,
                        "area_id",
                        node60?.area_id,
                        "area_text",
                        node60?.area_text
                    )
                    addInputMust("变压器容量(KVA)", "transformer_capacity", node60?.transformer_capacity, 6)
                    addInputMust("变压器台数", "transformer_num", node60?.transformer_num, 5)
                    addInputMust("燃煤基准价", "coal_price", node60?.coal_price, 6)
                    addInputMust("居间费用", "middle_price", node60?.middle_price, 6)
                    addSelectMust(
                        "安装基础结构",
                        "roof_structure",
                        node60?.roof_structure,
                        null
                    ) { getRoofStructure(it) }
                    addInputMust("预安装角度(°)", "install_angle", node60?.install_angle, 6)
                    addInputMust("预安装面积(㎡)", "roof_area", node60?.roof_area, 6)
                    addInputMust("预装机规模", "component_all", node60?.component_all, 5)
                    addInput("业主意向租金(元/W)", "rent", node60?.rent, 6)
                    addSelectYesNoMust("业主手续是否齐全", "is_routine", node60?.is_routine)
                    addSelectYesNoMust("电网接入条件是否允许", "is_ok", node60?.is_ok)
                    // This field's visibility is driven only by the linkage callback on
                    // internet_access_mode above, found through its key "discounts"; renaming the
                    // key here would break that lookup.
                    addInputMust("意向打折电价(元/kW·h)", "discounts", node60?.discounts, 6)
                    addFileMust(
                        "十二个月峰平谷电费清单",
                        "electricity_bill",
                        node60?.electricity_bill
                    )
                },
                R.drawable.ic_form_edit,
                false,
                1
            )
            addNested(
                "居间方意向",
                null,
                null,
                null,
                FormArrayList {
                    // Only the value "1" shows e_price and partner_id; any other value hides them
                    // and nulls their content, mirroring the internet_access_mode linkage.
                    addSelectYesNoMust("是否有小E", "is_e", node60?.is_e)
                        .contentLinkageCallback = { linkage, _, selectedItem ->
                        if (selectedItem == "1") {
                            linkage.find("e_price") { it.isVisible = true }
                            linkage.find("partner_id") { it.isVisible = true }
                        } else {
                            linkage.find("e_price") {
                                it.isVisible = false
                                it.content = null
                            }
                            linkage.find("partner_id") {
                                it.isVisible = false
                                it.content = null
                            }
                        }
                    }
                    addInputMust("小E预计费用(元/W)", "e_price", node60?.e_price, 6)
                    // Options come from getPartner, which, unlike the other two loaders, shows a
                    // loading indicator while the request runs.
                    addSelectMust("小E合伙人", "partner_id", node60?.partner_id, null, null) {
                        getPartner(it)
                    }
                    addInput("特殊情况说明", "remarks", node60?.remarks)
                },
                R.drawable.ic_form_edit,
                false,
                1
            )
            addNested(
                "厂区基本情况",
                null,
                null,
                null,
                FormArrayList {
                    // This section has no linkage and none of its file or media fields use the
                    // Must variants.
                    addFile("总平面图", "general_layout_pic", node60?.general_layout_pic)
                    addFile("建筑结构图", "building_structure_pic", node60?.building_structure_pic)
                    addFile("电气系统图", "electrical_system_pic", node60?.electrical_system_pic)
                    addMedia("航拍俯视图", "hp_roof_pic", node60?.hp_roof_pic)
                    addMedia("安装位置正南图", "roof_south_pic", node60?.roof_south_pic)
                    addMedia("安装位置东南图", "roof_southeast_pic", node60?.roof_southeast_pic)
                    addMedia("安装位置西南图", "roof_southwest_pic", node60?.roof_southwest_pic)
                    addMedia("内部屋顶结构", "inside_eaves_pic", node60?.inside_eaves_pic)
                    addMedia("遮挡物照片", "screen_pic", node60?.screen_pic)
                },
                R.drawable.ic_form_edit,
                false,
                1
            )
        }
    }

    private fun getPartner(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        // showLoading runs in onStart and hideLoading in onEnd, so both the success path and the
        // failure path sit between the two calls.
        lifecycleScope.launchRequest {
            api { PublicAPI.service.getPartner() }
            onStart { showLoading() }
            onSuccess { block(it.list) }
            // Failure passes null, as the other loaders do.
            onFailed { block(null) }
            onEnd { hideLoading() }
        }
    }

    /**
     * Passes the response itself to the form rather than a list field within it, and shows no
     * loading indicator.
     */
    private fun getInternetAccessMode(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("internet_access_mode") }
            onSuccess { block(it) }
            onFailed { block(null) }
        }
    }
    private fun getRoofStructure(block: (ArrayList<out BaseSelectItem>?) -> Unit){
        lifecycleScope.launchRequest {
            // Same config endpoint as getInternetAccessMode, but called with an extra second
            // argument of 10.
            api { IndexAPI.service.getConfigNew("roof_structure",10) }
            onSuccess { block(it) }
            onFailed { block(null) }
        }
    }
}
