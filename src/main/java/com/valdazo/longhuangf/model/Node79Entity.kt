/*
 * Describes a record whose order_other entries can be passed between Android components as
 * Parcels. Only OrderOtherEntity is Parcelable: writeToParcel writes its six fields in a fixed
 * order, and Creator reads them back in that same order to rebuild an instance.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

data class Node79Entity(
    val component_all: String?,
    val power_bank_no: String?,
    val power_bank_name: String?,
    val power_bank_title: String?,
    val order_other: List<OrderOtherEntity>?
) {
    data class OrderOtherEntity(
        val generator_number: List<String>?,
        val ele_number: List<String>?,
        val bank_no: String?,
        val scheduling_protocol: List<String>?,
        val electricity_sales: List<String>?,
        val electricity_pic: List<String>?
    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reads in createFromParcel must mirror this sequence, so swapping any two writes would
         * shift every later field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(generator_number)
            parcel.writeStringList(ele_number)
            parcel.writeString(bank_no)
            parcel.writeStringList(scheduling_protocol)
            parcel.writeStringList(electricity_sales)
            parcel.writeStringList(electricity_pic)
        }

        class Creator:Parcelable.Creator<OrderOtherEntity>{
            /**
             * A null list written by writeStringList comes back as null here, so absent lists
             * round-trip unchanged.
             */
            override fun createFromParcel(parcel: Parcel): OrderOtherEntity =
                OrderOtherEntity(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )

            override fun newArray(size: Int): Array<OrderOtherEntity?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField val CREATOR:Parcelable.Creator<OrderOtherEntity> = Creator()
        }
    }
}
