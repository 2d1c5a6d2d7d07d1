/*
 * Models an area list response: a status plus a nullable list of nullable area items. Each item
 * can be passed through a Parcel, where writeToParcel writes its five strings in field order and
 * the Creator reads them back in that same order. If the fields change, both methods must change
 * together.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AreaEntity(
    @SerializedName("data")
    val data: List<AreaItem?>?,
    val status: String?
) {
    data class AreaItem(
        val area_code: String?,
        val id: String?,
        val lat: String?,
        val lng: String?,
        val name: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(area_code)
            out.writeString(id)
            out.writeString(lat)
            out.writeString(lng)
            out.writeString(name)
        }

        class Creator : Parcelable.Creator<AreaItem> {
            override fun createFromParcel(parcel: Parcel): AreaItem {
                return AreaItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    )
            }

            override fun newArray(size: Int): Array<AreaItem?> {
                // Every slot starts as null, which is why the array type is nullable.
                return Array(size){null}
            }

        }

        companion object {
            /**
             * JvmField makes CREATOR a plain static field, which is where Parcelable unparceling
             * looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AreaItem> = Creator()

        }
    }
}
