/*
 * Carries an odometer reading in kilometres and/or miles and passes it between Android components
 * as a Parcelable or Serializable.
 */
package com.dranonia.CarCareNetwork.api.receive

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Odometer(
    @SerializedName("km") val km: Int? = null,
    @SerializedName("mi") val mi: Int? = null
) : Parcelable, Serializable {
    override fun describeContents() = 0
    /**
     * Each field is written as a flag int, 0 for null or 1 followed by the value, so a null
     * reading stays null after parcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (km == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(km)
        }

        if (mi == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(mi)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Odometer> = object : Parcelable.Creator<Odometer> {
            // Reads in the same order writeToParcel writes; the km and mi locals hold the flags,
            // not readings, so 1 then 42000 gives km 42000.
            override fun createFromParcel(parcel: Parcel): Odometer {
                val km = parcel.readInt()
                val hasKm = if (km == 0) null else parcel.readInt()
                val mi = parcel.readInt()
                val hasMi = if (mi == 0) null else parcel.readInt()

                return Odometer(hasKm, hasMi)
            }

            override fun newArray(size: Int): Array<Odometer?> = arrayOfNulls(size)
        }
    }
}
