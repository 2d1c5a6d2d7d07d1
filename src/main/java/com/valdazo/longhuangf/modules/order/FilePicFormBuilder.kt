/*
 * Appends the drawing and photo upload fields to the order form. The builder is a singleton with
 * no entity, so every field starts with null content.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.FormArrayList

/**
 * description: 上传图片
 */
object FilePicFormBuilder : (FormArrayList) -> Unit {
    /**
     * Three fields are added with addFile: layout, structure and electrical drawings. Six are
     * added with addMedia: aerial view, south, southeast and southwest views, inside eaves, and
     * obstructions.
     */
    override fun invoke(formList: FormArrayList) {
        //总平面图
        formList.addFile("总平面图", "general_layout_pic", null)
        //建筑结构图
        formList.addFile("建筑结构图", "building_structure_pic", null)
        //电气系统图
        formList.addFile("电气系统图",  "electrical_system_pic", null)
        //航拍俯视图
        formList.addMedia("航拍俯视图", "hp_roof_pic", null)
        //安装位置正南图
        formList.addMedia("安装位置正南图", "roof_south_pic", null)
        //安装位置东南图
        formList.addMedia("安装位置东南图", "roof_southeast_pic", null)
        //安装位置西南图
        formList.addMedia("安装位置西南图", "roof_southwest_pic", null)
        //内部屋顶结构
        formList.addMedia("内部屋顶结构", "inside_eaves_pic", null)
        //遮挡物照片
        formList.addMedia("遮挡物照片", "screen_pic", null)
    }
}
