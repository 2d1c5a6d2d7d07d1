package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

class Node52Entity : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Node52Entity> {
            override fun createFromParcel(parcel: Parcel) = Node52Entity()
            override fun newArray(size: Int) = arrayOfNulls<Node52Entity>(size)
        }
    }
}
