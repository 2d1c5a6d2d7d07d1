/*
 * Serial and check codes of an inverter and a collector, passed through a Parcel as four nullable
 * strings.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

data class SNCodeEntity(
    val inverter_sn_code: String?,
    val inverter_check_code: String?,
    val collector_sn_code: String?,
    val collector_check_code: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the fields in declaration order. createFromParcel must read them in this same order,
     * and because all four are strings, a swap would compile and run while silently exchanging
     * codes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inverter_sn_code)
        parcel.writeString(inverter_check_code)
        parcel.writeString(collector_sn_code)
        parcel.writeString(collector_check_code)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SNCodeEntity> {
            // Reads the four strings positionally, in the same order that writeToParcel writes
            // them.
            override fun createFromParcel(parcel: Parcel) = SNCodeEntity(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SNCodeEntity>(size)
        }
    }
}
