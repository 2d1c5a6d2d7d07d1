package com.valdazo.longhuangf.model

data class MaintainMaterialGroupEntity(
    val info: ArrayList<MaintainMaterialItemEntity>?
)
