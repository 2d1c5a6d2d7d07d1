package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

class CustomerInfoEntity : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerInfoEntity> {
            override fun createFromParcel(parcel: Parcel) = CustomerInfoEntity()
            override fun newArray(size: Int) = arrayOfNulls<CustomerInfoEntity>(size)
        }
    }
}
