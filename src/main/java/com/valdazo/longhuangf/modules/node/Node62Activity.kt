/*
 * Builds the editable form for node 62 records, prefilled from nodeEntity.node_62, as one nested
 * basic-information section of contact, project and building fields. The project address field has
 * a linkage callback. When both the address text and its third content part are set, it geocodes
 * them through a lazily created Baidu GeoCoder and writes the returned longitude and latitude into
 * the pw_longitude and pw_latitude fields; otherwise it clears them. The GeoCoder is destroyed in
 * onDestroy before the base class teardown.
 */
package com.valdazo.longhuangf.modules.node

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity

class Node62Activity : BaseNodeActivity() {
    /**
     * 地理信息检索服务类，可以进行正地理编码和反地理编码服务
     */

    val geoCoder by lazy { GeoCoder.newInstance() }

    /**
     * Replaces the adapter's form contents; when node_62 is null, each field receives null as its
     * initial value through the safe calls.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node = nodeEntity.node_62
            addNested("基本资料", null, null, null, FormArrayList {
                addInputMust("业主联系人姓名", "contacts", node?.contacts)
                addInputMust("业主联系人职务", "contacts_duties", node?.contacts_duties)
                addInputMust("业主联系人电话", "contacts_phone", node?.contacts_phone, inputType = 4)
                addInputMust("居间人姓名", "middle_name", node?.middle_name)
                addInputMust("居间人电话", "middle_phone", node?.middle_phone, inputType = 4)
                addInput("通讯地址", "contact_address", node?.contact_address)
                addInput("业主EMAIL", "email", node?.email)
                addInputMust("项目名称", "company_name", node?.company_name)
                addAddressMust(
                    "项目地址",
                    "address",
                    node?.address,
                    "area_id",
                    node?.area_id,
                    "area_text",
                    node?.area_text
                ).contentLinkageCallback = { linkageForm, form, area_text ->
                    if (form.content != null && form.contentThird != null) {
                        // The listener is set again on every callback, replacing the previous one
                        // on the shared geoCoder, and results arrive asynchronously after geocode
                        // is called.
                        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                            override fun onGetGeoCodeResult(p0: GeoCodeResult?) {
                                // A null result or any error code is ignored, so the coordinate
                                // fields keep whatever they held before.
                                if (p0 != null && p0.error == SearchResult.ERRORNO.NO_ERROR) {
                                    // Coordinates are stored as Double.toString text, so a
                                    // longitude of 121.5 becomes "121.5".
                                    linkageForm.find("pw_longitude") { it.content = p0.location.longitude.toString() }
                                    linkageForm.find("pw_latitude") { it.content = p0.location.latitude.toString() }
                                }
                            }

                            override fun onGetReverseGeoCodeResult(p0: ReverseGeoCodeResult?) {}
                        })
                        // The third content part is used as the city and is also prefixed to the
                        // address text, so "杭州市" and "文三路1号" are sent as "杭州市文三路1号".
                        geoCoder.geocode(GeoCodeOption().apply {
                            city(form.contentThird?.toString())
                            address("${form.contentThird ?: ""}${form.content}")
                        })
                    } else {
                        // Clearing both coordinates when either address part is missing keeps
                        // values from an earlier address from remaining.
                        linkageForm.find("pw_longitude") { it.content = null }
                        linkageForm.find("pw_latitude") { it.content = null }
                    }
                }
                // These keys must match the strings the address callback searches for, or geocoded
                // coordinates are not written anywhere.
                addInputMust("项目经度", "pw_longitude", node?.pw_longitude)
                addInputMust("项目纬度", "pw_latitude", node?.pw_latitude)
                addInputMust("预计装机规模", "component_all", node?.component_all, inputType = 5)
                // Options are stored as string codes; company_type codes start at "0" while
                // build_type codes start at "1".
                addSelectMust(
                    "业主企业类型", "company_type", node?.company_type, null, arrayListOf(
                        SelectItem("0", "党政机关"),
                        SelectItem("1", "科教文卫事业单位"),
                        SelectItem("2", "集体企业"),
                        SelectItem("3", "上市公司"),
                        SelectItem("4", "民企"),
                        SelectItem("5", "国企")
                    )
                )
                addSelect(
                    "建筑物性质", "build_type", node?.build_type, null, arrayListOf(
                        SelectItem("1", "民用住址"),
                        SelectItem("2", "商业建筑"),
                        SelectItem("3", "工业建筑"),
                        SelectItem("4", "公共事业建筑(如医院、学校、政府机关、科研单位等)"),
                        SelectItem("5", "新建/改"),
                        SelectItem("6", "扩建/现有建筑")
                    )
                )
            }, R.drawable.ic_form_edit, false, 1)
        }

    }

    /**
     * Reading the lazy property here creates a GeoCoder if none was used yet, and then destroys
     * it.
     */
    override fun onDestroy() {
        geoCoder.destroy()
        super.onDestroy()
    }
}
