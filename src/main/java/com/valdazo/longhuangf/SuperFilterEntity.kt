/*
 * Holds one shared, mutable filter instance for the process, reached from Java through
 * superFilter().
 */
package com.valdazo.longhuangf

/**
 * 首页超级筛选条件，列表与统计接口共用，退出登录时重置
 */
class SuperFilterEntity(
    var super_filter_type: Int = 0,
    var super_filter_id: String = "",
    var super_filter_name: String? = null
)

val superFilterEntity = SuperFilterEntity()

@JvmName("superFilter")
fun getSuperFilterEntity() = superFilterEntity
