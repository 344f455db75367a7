/*
 * Holds a vehicle's price, odometer, condition, sale type and display strings, converting them to
 * and from the autovalue VehiclePrice and across an Android Parcel. Only formattedPrice and
 * displayStatus are public, and the other fields are passed on through toAutoValue and
 * writeToParcel.
 */
package com.dranonia.entities.kotlin

import android.os.Parcel
import android.os.Parcelable
import com.dranonia.entities.common.type.VehicleCondition
import com.dranonia.entities.common.type.VehicleSaleType

data class VehiclePrice(
    private val price: Int,
    val formattedPrice: String?,
    private val odometer: Int,
    private val condition: VehicleCondition?,
    private val typeOfSale: VehicleSaleType?,
    val displayStatus: String?
): Parcelable {
    fun toAutoValue(): com.dranonia.entities.autovalue.VehiclePrice = com.dranonia.entities.autovalue.VehiclePrice.create(
        price,
        formattedPrice,
        odometer,
        condition,
        typeOfSale,
        displayStatus
    )

    override fun describeContents() = 0
    /**
     * Each nullable enum is written as a 0/1 presence flag followed, when present, by its constant
     * name, and this sequence must mirror createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(price)
        writeString(formattedPrice)
        writeInt(odometer)
        if (condition == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(condition.name)
        }

        if (typeOfSale == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(typeOfSale.name)
        }

        writeString(displayStatus)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<VehiclePrice> {
            // Kotlin evaluates arguments left to right, so each presence flag is read before its
            // enum name. A flag of 0 means no name follows and gives null.
            override fun createFromParcel(parcel: Parcel) = VehiclePrice(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else VehicleCondition.valueOf(parcel.readString()),
                if (parcel.readInt() == 0) null else VehicleSaleType.valueOf(parcel.readString()),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<VehiclePrice>(size)
        }

        /**
         * A null source gives VehiclePrice(0, null, 0, null, null, null), and a null price or
         * odometer alone also becomes 0.
         */
        fun fromAutoValue(oldVehiclePrice: com.dranonia.entities.autovalue.VehiclePrice?) = VehiclePrice(
            oldVehiclePrice?.price() ?: 0,
            oldVehiclePrice?.formattedPrice(),
            oldVehiclePrice?.odometer() ?: 0,
            oldVehiclePrice?.condition(),
            oldVehiclePrice?.typeOfSale(),
            oldVehiclePrice?.displayStatus()
        )
    }
}
