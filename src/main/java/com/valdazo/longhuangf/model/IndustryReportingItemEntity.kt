/*
 * Holds one industry reporting record as nullable strings plus a list of area items and a string
 * list, and lets Android pass it between components as a Parcelable. writeToParcel flattens the
 * fields in declaration order, and Creator.createFromParcel rebuilds the object by reading them
 * back in exactly that order. The static CREATOR field exposes the Creator, and Android uses it to
 * unparcel the record.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable. createFromParcel fills the constructor by position, so reordering,
 * adding or removing a property means changing both the write and read sequences at the same spot.
 */
data class IndustryReportingItemEntity(
    val company_name: String?,
    val address: String?,
    val admin_id: String?,
    val admin_id_text: String?,
    val area_id: String?,
    val area_list: List<AreaEntity.AreaItem>?,
    val area_text: String?,
    val component_all: String?,
    val component_all_text: String?,
    val consumption_ratio: String?,
    val create_time: String?,
    val data_id: String?,
    val data_id_text: String?,
    val discounts: String?,
    val e_price: String?,
    val electricity_bill: List<String>?,
    val filing_date: String?,
    val filing_date_text: String?,
    val filing_department: String?,
    val id: String?,
    val internet_access_mode: String?,
    val internet_access_mode_text: String?,
    val is_e: String?,
    val is_project_proposal: String?,
    val is_reinforce: String?,
    val middle_price: String?,
    val remarks: String?,
    val rent: String?,
    val roof_area: String?,
    val roof_structure: String?,
    val roof_structure_text: String?,
    val transformer_capacity: String?,
    val transformer_num: String?,
    val type: String?,
    val type_text: String?
): Parcelable {

    /**
     * Zero says the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. Any field moved or added must be mirrored at the
     * same position in createFromParcel, or later reads shift onto the wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(company_name)
            writeString(address)
            writeString(admin_id)
            writeString(admin_id_text)
            writeString(area_id)
            // A leading flag marks whether the area list is present
            if (area_list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count precedes the items so the reader knows how many to rebuild. A
                // three-item list writes 1, 3, then three items, while an empty list writes 1, 0
                // and reads back as an empty list rather than null.
                writeInt(area_list.size)
                for (element in area_list) {
                    // Each item writes its own fields into the same parcel.
                    // AreaEntity.AreaItem.CREATOR reads them back, so those two must consume
                    // identical data.
                    element.writeToParcel(out, flags)
                }
            }
            writeString(area_text)
            writeString(component_all)
            writeString(component_all_text)
            writeString(consumption_ratio)
            writeString(create_time)
            writeString(data_id)
            writeString(data_id_text)
            writeString(discounts)
            writeString(e_price)
            // Android's writeStringList records null distinctly, and createStringArrayList on the
            // read side returns null again, so no separate presence flag is needed.
            writeStringList(electricity_bill)
            writeString(filing_date)
            writeString(filing_date_text)
            writeString(filing_department)
            writeString(id)
            writeString(internet_access_mode)
            writeString(internet_access_mode_text)
            writeString(is_e)
            writeString(is_project_proposal)
            writeString(is_reinforce)
            writeString(middle_price)
            writeString(remarks)
            writeString(rent)
            writeString(roof_area)
            writeString(roof_structure)
            writeString(roof_structure_text)
            writeString(transformer_capacity)
            writeString(transformer_num)
            writeString(type)
            writeString(type_text)
        }
    }

    class Creator : Parcelable.Creator<IndustryReportingItemEntity> {

        /**
         * The arguments are read positionally. Each readString matches one writeString above, and
         * the block for area_list is the sixth argument.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            IndustryReportingItemEntity(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    ArrayList<AreaEntity.AreaItem>(size)
                        .also { i ->
                            repeat(size) {
                                // The same parcel is passed on so each item continues reading from
                                // the current position.
                                i.add(AreaEntity.AreaItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                },
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                createStringArrayList(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        /**
         * Android uses this to allocate typed arrays when unparceling arrays of this type.
         */
        override fun newArray(size: Int): Array<IndustryReportingItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndustryReportingItemEntity> = Creator()
    }
}
