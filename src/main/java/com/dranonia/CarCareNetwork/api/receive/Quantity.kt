/*
 * Carries a fluid amount in gallons and/or liters and passes it between Android components as a
 * Parcelable or Serializable.
 */
package com.dranonia.CarCareNetwork.api.receive

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Quantity(
    @SerializedName("gallons") val gallons: Float? = null,
    @SerializedName("liters") val liters: Float? = null
) : Parcelable, Serializable {
    override fun describeContents() = 0
    /**
     * Each amount is written as a flag int, 0 when null, else 1 followed by the float, so a
     * missing unit stays null after the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (gallons == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeFloat(gallons)
        }

        if (liters == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeFloat(liters)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quantity> = object : Parcelable.Creator<Quantity> {
            // Must read in the order written; gallons and liters here hold the flags, so 0, then 1
            // and 3.5, gives gallons null and liters 3.5.
            override fun createFromParcel(parcel: Parcel): Quantity {
                val gallons = parcel.readInt()
                val hasGallons = if (gallons == 0) null else parcel.readFloat()
                val liters = parcel.readInt()
                val hasLiters = if (liters == 0) null else parcel.readFloat()

                return Quantity(hasGallons, hasLiters)
            }

            override fun newArray(size: Int): Array<Quantity?> = arrayOfNulls(size)
        }
    }
}
