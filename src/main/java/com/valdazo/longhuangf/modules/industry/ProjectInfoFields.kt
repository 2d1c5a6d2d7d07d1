/*
 * Appends the project-info section to a form, prefilling each field from the activity's data.
 * Required inputs and selects come first, then optional transformer and pricing inputs. The two
 * selects get their options through loaders bound to the activity. The address field's region
 * label is built here from the stored area list.
 */
package com.valdazo.longhuangf.modules.industry

import com.valdazo.longhuangf.form.FormArrayList

internal class ProjectInfoFields(private val activity: BusinessReportingActivity) :
    (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
            form.addInputMust(
                "项目名称",
                "company_name",
                activity.data?.company_name,
            )

            // Joins the area names with no separator: names A, B and C give ABC. A null data
            // object or a null area list gives an empty string.
            val area_text = StringBuilder()
            activity.data?.area_list?.forEach {
                area_text.append(it.name)
            }
            // A single address field carries three keys: address, area_id and area_text, each with
            // its own prefilled value.
            form.addAddressMust(
                "项目地址",
                "address",
                activity.data?.address,
                "area_id",
                activity.data?.area_id,
                "area_text",
                area_text.toString()
            )

            // The cooperation-mode and mounting-structure selects take their options from the
            // activity, through InternetAccessModeLoader and RoofStructureLoader.
            form.addSelectMust(
                "合作模式",
                "internet_access_mode",
                activity.data?.internet_access_mode,
                activity.data?.internet_access_mode_text
            ) { InternetAccessModeLoader(activity)(it) }

            form.addInputMust(
                "预装机规模(MW)",
                "component_all",
                activity.data?.component_all,
            )

            form.addInputMust(
                "预安装面积(㎡)",
                "roof_area",
                activity.data?.roof_area,
            )

            form.addSelectMust(
                "安装基础结构",
                "roof_structure",
                activity.data?.roof_structure,
                activity.data?.roof_structure_text
            ) { RoofStructureLoader(activity)(it) }

            form.addInputMust(
                "业主意向租金(元/W)",
                "rent",
                activity.data?.rent,
                6
            )

            // The fields from here to the end use addInput rather than addInputMust.
            form.addInput(
                "变压器容量(KVA)",
                "transformer_capacity",
                activity.data?.transformer_capacity
            )

            form.addInput(
                "变压器台数",
                "transformer_num",
                activity.data?.transformer_num
            )

            form.addInput(
                "消纳比例(预估)",
                "consumption_ratio",
                activity.data?.consumption_ratio,
                6,
                "%"
            )

            form.addInput(
                "折后电价(元/kW·h)",
                "discounts",
                activity.data?.discounts,
                6
            )
    }
}
