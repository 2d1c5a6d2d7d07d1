/*
 * Appends the four licence and certificate image fields to the order form, each added with
 * addMedia and null content.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.FormArrayList

/**
 * description: 证照信息
 */
object LicensePicFormBuilder : (FormArrayList) -> Unit {
    /**
     * These fields take no entity, so they always start empty.
     */
    override fun invoke(formList: FormArrayList) {

        //证照信息

        //营业执照
        formList.addMedia("营业执照", "business_license_pic", null)
        //不动产权证
        formList.addMedia("不动产权证", "real_estate_certificate_pic", null)
        //建设规划许可证
        formList.addMedia("建设规划许可证", "construction_planning_permit_pic", null)
        //土地证
        formList.addMedia("土地证", "land_certificates_pic", null)
    }
}
