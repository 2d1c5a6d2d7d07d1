/*
 * Makes a roof entry Parcelable, writing four values: two strings, the photo list, then remarks.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of node 52: a roof, its structure, area, photos and remarks.
 */
data class Node52Entity(
    val roof_structure: String?,
    val roof_area: String?,
    val roof_pic: List<String>?,
    val remarks: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roof_structure)
        parcel.writeString(roof_area)
        // Pairs with createStringArrayList in createFromParcel; a null roof_pic is written as null
        // and read back as null, not as an empty list.
        parcel.writeStringList(roof_pic)
        parcel.writeString(remarks)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Node52Entity> {
            // Reads structure, area, photo list and remarks, the same order in which writeToParcel
            // writes them.
            override fun createFromParcel(parcel: Parcel) = Node52Entity(
                parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Node52Entity>(size)
        }
    }
}
