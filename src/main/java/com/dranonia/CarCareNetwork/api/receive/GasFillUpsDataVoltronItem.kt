/*
 * Holds one fuel fill-up record that Gson builds from JSON field names, and lets it pass between
 * Android components as a Parcel or through Java serialization. The secondary constructor reads
 * the fields in exactly the order writeToParcel writes them, so the two must change together.
 * CREATOR exposes that constructor to the platform.
 */
package com.dranonia.CarCareNetwork.api.receive

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

data class GasFillUpsDataVoltronItem(@SerializedName("date") val date: String,
                                     @SerializedName("fuelEfficiency") val fuelEfficiency: FuelEfficiency?,
                                     @SerializedName("cost") val cost: Float,
                                     @SerializedName("quantity") val quantity: Quantity,
                                     @SerializedName("odometer") val odometer: Odometer,
                                     @SerializedName("missedFillUp") val missedFillUp: Boolean,
                                     @SerializedName("partialTank") val partialTank: Boolean,
                                     @SerializedName("id") val id: Int) : Parcelable, Serializable {
    /**
     * fuelEfficiency is preceded by an int flag: 0 means null and nothing follows, while any other
     * value means a FuelEfficiency is read next. Booleans come back from ints, where nonzero means
     * true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcelableCreator<FuelEfficiency>().createFromParcel(parcel) },
            parcel.readFloat(),
            Quantity.CREATOR.createFromParcel(parcel),
            Odometer.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // The 0/1 marker tells the constructor whether a nested FuelEfficiency follows. Writing
        // nothing for null would shift every later field.
        if (fuelEfficiency == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            fuelEfficiency.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(cost)
        quantity.writeToParcel(parcel, flags)
        odometer.writeToParcel(parcel, flags)
        parcel.writeInt(if (missedFillUp) 1 else 0)
        parcel.writeInt(if (partialTank) 1 else 0)
        parcel.writeInt(id)
    }

    /**
     * 0 means the parcel carries no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasFillUpsDataVoltronItem> = object : Parcelable.Creator<GasFillUpsDataVoltronItem> {
            override fun createFromParcel(parcel: Parcel): GasFillUpsDataVoltronItem {
                return GasFillUpsDataVoltronItem(parcel)
            }

            override fun newArray(size: Int): Array<GasFillUpsDataVoltronItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
