/*
 * A customer's id, username and phone, parcelled by hand: writeToParcel and createFromParcel must
 * keep the same order of id, username and phone, or the values would swap on the way through.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

class CustomerInfoEntity(val id: String?, val username: String?, val phone: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(phone)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable lookup needs.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerInfoEntity> {
            override fun createFromParcel(parcel: Parcel) =
                CustomerInfoEntity(parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<CustomerInfoEntity>(size)
        }
    }
}
