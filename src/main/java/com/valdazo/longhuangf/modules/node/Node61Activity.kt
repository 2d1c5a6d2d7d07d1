/*
 * Builds an installation form with a repeatable list of site entries and a project section, and
 * keeps running totals of two numeric site fields. configForm fills one nested entry per stored
 * scene from nodeEntity.node_61 and supplies a blank template for entries the user adds. The
 * project section shows totals computed once from the stored data, and the "refresh" operation
 * recomputes them from the live form content. Two selects load their options asynchronously
 * through lifecycleScope and get them back via callbacks, which receive null when the request
 * fails.
 */
package com.valdazo.longhuangf.modules.node

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chooongg.ext.logE
import com.chooongg.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import java.math.BigDecimal

class Node61Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val data = nodeEntity.node_61
            // The "scene" key names the JSON array that the refresh handler reads back from
            // formAdapter.contentData, and the trailing lambda builds each newly added entry.
            addNestedList("场地信息", null, "scene", FormArrayList {
                data?.scene?.forEach { config ->
                    addNested("工程资料", null, null, null, FormArrayList {
                        addSelectMust("拟安装位置", "install_position", config.install_position, null, arrayListOf(
                            SelectItem("0", "屋顶"), SelectItem("1", "地面"), SelectItem("2", "倾斜角"), SelectItem("3", "其他")
                        ))
                        addSelectMust("安装基础结构", "roof_structure", config.roof_structure) {
                            getRoofStructure(it)
                        }
                        addSelectMust("屋顶荷载计算确认", "roof_load", config.roof_load, null, arrayListOf(
                            SelectItem("0", "符合要求"), SelectItem("1", "需要加固"),SelectItem("2", "无法安装")
                        ))
                        addInputMust("安装规模", "buildings_num", config.buildings_num, 5)
                        addInputMust("安装面积", "roof_area", config.roof_area, 6)
                        addInput("预安装角度", "install_angle", config.install_angle, 6)
                        addSelectYesNoMust("房屋周围遮挡物", "house_shelter", config.house_shelter, arrayListOf(
                            SelectItem("1", "是"), SelectItem("0", "否")
                        ))
                            .contentLinkageCallback = { linkage, _, value ->
                                linkage.find("remove_house_shelter") {
                                    // For stored entries the linkage only toggles visibility and
                                    // leaves the saved remove_house_shelter value as it is.
                                    it.isVisible = value == "1"
                                }
                            }
                        // A missing stored value defaults to "0", matching the template's starting
                        // state.
                        addSelectYesNoMust("遮挡物可去除", "remove_house_shelter", config.remove_house_shelter ?: "0", arrayListOf(
                            SelectItem("1", "是"), SelectItem("0", "否")
                        ))
                        addInputMust("方位角", "azimuth", config.azimuth, 6)
                        addFileMust("组件排布图", "component_pic", config.component_pic)
                    }, R.drawable.ic_form_edit, false, 1)
                }
            }) {
                // Template for a newly added scene entry
                FormNested(null, null, null, null, FormArrayList {
                    addSelectMust("拟安装位置", "install_position", null, null, arrayListOf(
                        SelectItem("0", "屋顶"), SelectItem("1", "地面"), SelectItem("2", "倾斜角"), SelectItem("3", "其他")
                    ))
                    addSelectMust("安装基础结构", "roof_structure", null) {
                        getRoofStructure(it)
                    }
                    addSelectMust("屋顶荷载计算确认", "roof_load", null, null, arrayListOf(
                        SelectItem("0", "符合要求"), SelectItem("1", "需要加固"),SelectItem("2", "无法安装")
                    ))
                    addInputMust("安装规模", "buildings_num", null, 5)
                    addInputMust("安装面积", "roof_area", null, 6)
                    addInput("预安装角度", "install_angle", null, 6)
                    addSelectYesNoMust("房屋周围遮挡物", "house_shelter", null, arrayListOf(
                        SelectItem("1", "是"), SelectItem("0", "否")
                    ))
                        .contentLinkageCallback = { linkage, _, value ->
                            linkage.find("remove_house_shelter") {
                                // In new entries, picking "1" shows the field and clears it so the
                                // user must choose, while any other value hides it and forces "0"
                                // so the hidden item still carries content.
                                it.isVisible = value == "1"
                                if (value == "1") {
                                    it.content = null
                                } else {
                                    it.content = "0"
                                }
                            }
                        }
                    // Starts hidden because house_shelter starts with no value, and the linkage
                    // only runs once that value changes.
                    addSelectYesNoMust("遮挡物可去除", "remove_house_shelter", "0", arrayListOf(
                        SelectItem("1", "是"), SelectItem("0", "否")
                    )).isVisible = false
                    addInputMust("方位角", "azimuth", null, 6)
                    addMediaMust("组件排布图", "component_pic", null)
                }, R.drawable.ic_form_edit, false, 1)
            }

            addNested("项目信息", null, null, null, FormArrayList {
                addFile("项目建议书", "recommendation_pic", data?.recommendation_pic)
                addFileMust("荷载初测", "load_report_bf", data?.load_report_bf)
                addInput("加固情况", "reinforce", data?.reinforce)
                addInput("预计加固费用", "reinforce_fee", data?.reinforce_fee, 6)
                addSelect("预安装组件型号", "component_power", data?.component_power, null) {
                    getOptionalPower(it)
                }
                // Clicks on this item arrive in onOperationClickChild under the field "refresh".
                addOperation("点击刷新预装规模和面积", true, "refresh", 1)

                val scene = data?.scene
                if (scene != null) {
                    // Summed as BigDecimal, and entries whose values are null or not numeric are
                    // skipped one field at a time. For example, buildings_num values "10", "abc"
                    // and "2.5" give "12.5".
                    var buildings_num: BigDecimal = BigDecimal(0)
                    var roof_area: BigDecimal = BigDecimal(0)
                    scene.forEach { config ->
                        val bn = config.buildings_num?.toBigDecimalOrNull()
                        val ra = config.roof_area?.toBigDecimalOrNull()
                        bn?.let { buildings_num += it }
                        ra?.let { roof_area += it }
                    }
                    addText("预装机规模", "all_buildings_num", buildings_num.toString())
                    addText("预装机面积", "all_roof_area", roof_area.toString())
                } else {
                    // With no stored scene list, the two total items start with null content.
                    addText("预装机规模", "all_buildings_num", null)
                    addText("预装机面积", "all_roof_area", null)
                }
            }, R.drawable.ic_form_image, false, 1)
        }
    }

    /**
     * Requests options under the "roof_structure" key. The callback receives the list on success
     * and null on failure, so the select always gets an answer.
     */
    fun getRoofStructure(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndexAPI.service.getConfigNew("roof_structure", 10) }
            onSuccess { data -> block(data) }
            onFailed { block(null) }
        }
    }

    override fun onOperationClickChild(
        currentAdapter: FormAdapter?,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        when (item.field) {
            "refresh" -> {
                // contentData holds the whole form, and the scene list appears under its
                // nested-list key as an array of objects.
                val jsonObject = formAdapter.contentData
                val jsonArray = jsonObject.getAsJsonArray("scene")
                // Logs the full form JSON at error level before summing.
                jsonObject.toString().logE()
                // Totals here are Doubles, unlike the BigDecimal totals built at load. Stored
                // values 10 and 2 show "12" at first but "12.0" after a refresh.
                var buildings_num = 0.0
                var roof_area = 0.0
                for (json in jsonArray) {
                    // Both fields are parsed before either is added, so if either one is missing
                    // or not numeric, the whole entry is dropped. For example, buildings_num "5"
                    // with an empty roof_area adds nothing to either total.
                    try {
                        val bn = json.asJsonObject["buildings_num"].asString.toDouble()
                        val ra = json.asJsonObject["roof_area"].asString.toDouble()
                        buildings_num += bn
                        roof_area += ra
                    } catch (e: Exception) {

                    }
                }
                // Only the adapter that raised the click is searched, and that is the nested
                // project list holding the two total items.
                currentAdapter?.data?.forEach {
                    when(it.field) {
                        "all_buildings_num" -> {
                            it.content = "$buildings_num"
                        }
                        "all_roof_area" -> {
                            it.content = "$roof_area"
                        }
                    }
                }
                // Every row is rebound because the positions of the total items are not tracked.
                currentAdapter?.notifyItemRangeChanged(0, currentAdapter.itemCount)
            }
        }
    }

    /**
     * Hands the request, callback and lifecycle steps to shared optionalPower helpers. The start
     * and end steps receive this activity, and the success and failure steps receive the select's
     * callback.
     */
    fun getOptionalPower(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api(optionalPowerApi())
            onStart(optionalPowerStart(this@Node61Activity))
            onSuccess(optionalPowerSuccess(block))
            onFailed(optionalPowerFailed(block))
            onEnd(optionalPowerEnd(this@Node61Activity))
        }
    }

}
