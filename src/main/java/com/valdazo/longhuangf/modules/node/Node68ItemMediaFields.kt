/*
 * Adds the installation photo fields to a form list, taking each starting value from the matching
 * property of a nullable Node68Entity. A null entity leaves every field empty through the safe
 * calls. Every key equals the entity property it reads, so a new photo field needs both a key and
 * a property with the same name.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node68Entity

internal class Node68ItemMediaFields(
    private val data: Node68Entity?
) : Function1<FormArrayList, Unit> {
    override operator fun invoke(receiver: FormArrayList) {
        receiver.addMediaMust("基础定位照片", "basic_positioning_pic", data?.basic_positioning_pic)
        receiver.addMediaMust("方阵支架照片", "overall_support_pic", data?.overall_support_pic)
        // The longer titles are split over several lines, but the call has the same three
        // arguments as the single-line calls.
        receiver.addMediaMust(
            "方阵整体航拍全景照片",
            "matrix_pic",
            data?.matrix_pic
        )
        receiver.addMediaMust(
            "方阵倾角、方位角照片",
            "square_bevel_pic",
            data?.square_bevel_pic
        )
        receiver.addMediaMust(
            "逆变器照片",
            "inverter_nameplate_pic",
            data?.inverter_nameplate_pic
        )
        receiver.addMediaMust(
            "电气设备照片",
            "electrical_equipment_pic",
            data?.electrical_equipment_pic
        )
        receiver.addMediaMust(
            "方阵接地照片",
            "square_grounding_pic",
            data?.square_grounding_pic
        )
        receiver.addMediaMust(
            "电气接地照片",
            "grounding_pic",
            data?.grounding_pic
        )
        receiver.addMediaMust("电缆桥架照片", "cable_pic", data?.cable_pic)
        receiver.addMediaMust("防水照片", "waterproof_pic", data?.waterproof_pic)
        // Only the last two fields, reinforcement and monitoring, use addMedia instead of
        // addMediaMust.
        receiver.addMedia("加固照片", "reinforce_pic", data?.reinforce_pic)
        receiver.addMedia("监控照片", "monitoring_pic", data?.monitoring_pic)
    }
}
