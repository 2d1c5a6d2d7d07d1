/*
 * A maintenance material line (names, brand, group text, unit and a mutable count num) that can be
 * passed through a Parcel.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

data class MaintainMaterialItemEntity(
    val materiel_id: String?,
    val materiel_name: String?,
    val brand_name: String?,
    val materiel_group_text: String?,
    val unit: String?,
    var num: Int
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so any field change must update both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(materiel_id)
        parcel.writeString(materiel_name)
        parcel.writeString(brand_name)
        parcel.writeString(materiel_group_text)
        parcel.writeString(unit)
        parcel.writeInt(num)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaintainMaterialItemEntity> {
            // Reads five strings and then one int, mirroring writeToParcel. If the order of the
            // strings were swapped, the values would land in the wrong fields without any error.
            override fun createFromParcel(parcel: Parcel) = MaintainMaterialItemEntity(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<MaintainMaterialItemEntity>(size)
        }
    }
}
