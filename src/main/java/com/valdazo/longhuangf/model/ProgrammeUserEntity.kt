/*
 * Holds the agent list as data-id items; the list itself may be null.
 */
package com.valdazo.longhuangf.model

data class ProgrammeUserEntity(
    val agent: ArrayList<DataIdItemEntity>?
)
