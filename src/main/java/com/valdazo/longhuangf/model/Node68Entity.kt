/*
 * Node68Entity carries a set of string lists plus a list of SNCodeEntity, and it can be passed
 * through an Android Parcel. writeToParcel flattens every field in declaration order, and
 * CREATOR.createFromParcel reads the fields back in exactly that order to rebuild the object. The
 * two sequences must stay in step field for field. Adding, removing or reordering a property means
 * changing both places together.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Any of the lists may be null, and the data class generates equals, hashCode and copy from all 24
 * constructor properties.
 */
data class Node68Entity(
    val construction_plan: List<String>?,
    val disclosure_record: List<String>?,
    val security_measures_pic: List<String>?,
    val bill_materials: List<String>?,
    val certificate_pic: List<String>?,
    val information_pic: List<String>?,
    val stage_acceptance: List<String>?,
    val other_file: List<String>?,
    val basic_positioning_pic: List<String>?,
    val overall_support_pic: List<String>?,
    val matrix_pic: List<String>?,
    val square_bevel_pic: List<String>?,
    val distributor_pic: List<String>?,
    val cable_pic: List<String>?,
    val electrical_equipment_pic: List<String>?,
    val inverter_nameplate_pic: List<String>?,
    val dc_voltage_pic: List<String>?,
    val square_grounding_pic: List<String>?,
    val grounding_pic: List<String>?,
    val reinforce_pic: List<String>?,
    val waterproof_pic: List<String>?,
    val completion_report: List<String>?,
    val monitoring_pic: List<String>?,
    val sncode: List<SNCodeEntity>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a null list, writeStringList writes a -1 length marker and createStringArrayList
        // returns null on reading it, so both null and empty lists survive the round trip.
        parcel.writeStringList(construction_plan)
        parcel.writeStringList(disclosure_record)
        parcel.writeStringList(security_measures_pic)
        parcel.writeStringList(bill_materials)
        parcel.writeStringList(certificate_pic)
        parcel.writeStringList(information_pic)
        parcel.writeStringList(stage_acceptance)
        parcel.writeStringList(other_file)
        parcel.writeStringList(basic_positioning_pic)
        parcel.writeStringList(overall_support_pic)
        parcel.writeStringList(matrix_pic)
        parcel.writeStringList(square_bevel_pic)
        parcel.writeStringList(distributor_pic)
        parcel.writeStringList(cable_pic)
        parcel.writeStringList(electrical_equipment_pic)
        parcel.writeStringList(inverter_nameplate_pic)
        parcel.writeStringList(dc_voltage_pic)
        parcel.writeStringList(square_grounding_pic)
        parcel.writeStringList(grounding_pic)
        parcel.writeStringList(reinforce_pic)
        parcel.writeStringList(waterproof_pic)
        parcel.writeStringList(completion_report)
        parcel.writeStringList(monitoring_pic)
        // Presence flag, then the size and each item
        if (sncode == null) {
            // A flag of 0 stands for null, so an empty list (flag 1, size 0) still comes back as
            // an empty list rather than null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sncode.size)
            for (item in sncode) {
                // Items are written back to back with no per-item length, so reading them depends
                // on SNCodeEntity.CREATOR consuming exactly what this call writes.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel looks up a static field named CREATOR to rebuild the object, and naming the companion
     * CREATOR is what provides that field.
     */
    companion object CREATOR : Parcelable.Creator<Node68Entity> {
        override fun createFromParcel(parcel: Parcel): Node68Entity {
            // Every one of these fields is a string list, so swapping two reads would still run
            // but would silently put data into the wrong properties.
            val construction_plan = parcel.createStringArrayList()
            val disclosure_record = parcel.createStringArrayList()
            val security_measures_pic = parcel.createStringArrayList()
            val bill_materials = parcel.createStringArrayList()
            val certificate_pic = parcel.createStringArrayList()
            val information_pic = parcel.createStringArrayList()
            val stage_acceptance = parcel.createStringArrayList()
            val other_file = parcel.createStringArrayList()
            val basic_positioning_pic = parcel.createStringArrayList()
            val overall_support_pic = parcel.createStringArrayList()
            val matrix_pic = parcel.createStringArrayList()
            val square_bevel_pic = parcel.createStringArrayList()
            val distributor_pic = parcel.createStringArrayList()
            val cable_pic = parcel.createStringArrayList()
            val electrical_equipment_pic = parcel.createStringArrayList()
            val inverter_nameplate_pic = parcel.createStringArrayList()
            val dc_voltage_pic = parcel.createStringArrayList()
            val square_grounding_pic = parcel.createStringArrayList()
            val grounding_pic = parcel.createStringArrayList()
            val reinforce_pic = parcel.createStringArrayList()
            val waterproof_pic = parcel.createStringArrayList()
            val completion_report = parcel.createStringArrayList()
            val monitoring_pic = parcel.createStringArrayList()
            // For example, two codes were written as 1, 2, item, item, and this branch reads the
            // flag 1 and the size 2, then decodes two items.
            val sncode: ArrayList<SNCodeEntity>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size that was read is used as the initial capacity, so the list never grows
                // while it is filled.
                val list: ArrayList<SNCodeEntity> =  ArrayList<SNCodeEntity>(size)
                for (i in 0 until size) {
                    list.add(SNCodeEntity.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The arguments are passed by position in constructor order, which must match the
            // order of the reads above.
            return Node68Entity(
                construction_plan,
                disclosure_record,
                security_measures_pic,
                bill_materials,
                certificate_pic,
                information_pic,
                stage_acceptance,
                other_file,
                basic_positioning_pic,
                overall_support_pic,
                matrix_pic,
                square_bevel_pic,
                distributor_pic,
                cable_pic,
                electrical_equipment_pic,
                inverter_nameplate_pic,
                dc_voltage_pic,
                square_grounding_pic,
                grounding_pic,
                reinforce_pic,
                waterproof_pic,
                completion_report,
                monitoring_pic,
                sncode
            )
        }

        /**
         * The array starts out all null and is sized for the Parcel to fill when it reads arrays
         * of Node68Entity.
         */
        override fun newArray(size: Int): Array<Node68Entity?> {
            return arrayOfNulls(size)
        }
    }
}
