/*
 * Builds the basic-information section of the industry order form by appending fields to a
 * FormArrayList in a fixed order. Each field is prefilled from the optional
 * IndustryReportingItemEntity. The three select fields get their options from loaders that call
 * back into AddOrderIndustryActivity, and the cooperation-mode select also gets a linkage
 * callback.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.IndustryReportingItemEntity

/**
 * description: 基本信息
 */
class BasicInfoFormBuilder(private val entity: IndustryReportingItemEntity?, private val activity:AddOrderIndustryActivity) : (FormArrayList) -> Unit {
    /**
     * Fields appear in the order they are added. When entity is null, every entity?.x read gives
     * null, so all fields start empty.
     */
    override fun invoke(formList: FormArrayList) {
        //基本信息
        //所属大区
        formList.addSelectMust("所属大区", "data_id", entity?.data_id, entity?.data_id_text) { DataIdLoader(activity)(it) }
        //合作模式
        formList.addSelectMust("合作模式", "internet_access_mode", entity?.internet_access_mode, entity?.internet_access_mode_text) { InternetAccessModeLoader(activity)(it) }.contentLinkageCallback = InternetAccessModeLinkage()
        //项目名称
        formList.addInput("项目名称", "company_name", entity?.company_name)
        // Area names are joined with no separator: names "A", "B" and "C" give "ABC". A null or
        // empty area_list gives "".
        val areaName = StringBuilder()
        entity?.area_list?.forEach {
            areaName.append(it.name)
        }
        //项目地址
        formList.addAddressMust("项目地址", "address", entity?.address, "area_id", entity?.area_id, "area_text", areaName.toString())
        //transformer_capacity
        formList.addInputMust("变压器容量(KVA)",   "transformer_capacity", entity?.transformer_capacity, 6)
        //变压器台数
        formList.addInputMust("变压器台数",  "transformer_num", entity?.transformer_num, 5)

        //燃煤基准价
        formList.addInputMust("燃煤基准价", "coal_price",null, 6)
        //居间费用
        formList.addInputMust("居间费用", "middle_price", entity?.middle_price, 6)
        //安装基础结构
        formList.addSelectMust("安装基础结构", "roof_structure", entity?.roof_structure, entity?.roof_structure_text) { RoofStructureLoader(activity)(it) }
        //预安装角度
        formList.addInputMust("预安装角度(°)",  "install_angle",null, 6)
        //预安装面积
        formList.addInputMust("预安装面积(㎡)", "roof_area", entity?.roof_area, 6)
        //预装机规模
        formList.addInputMust("预装机规模",  "component_all", entity?.component_all, 5)
        //业主意向租金
        formList.addInput("业主意向租金(元/W)", "rent", entity?.rent, 6)
        //业主手续是否齐全
        formList.addSelectYesNoMust("业主手续是否齐全", "is_routine", null)
        //电网接入条件是否允许
        formList.addSelectYesNoMust("电网接入条件是否允许", "is_ok", null)
        //意向打折电价
        formList.addInputMust("意向打折电价(元/kW·h)", "discounts", entity?.discounts, 6)
        //十二个月峰平谷电费清单
        formList.addFileMust("十二个月峰平谷电费清单", "electricity_bill", entity?.electricity_bill)


    }

}
