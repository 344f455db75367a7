/*
 * Fuel efficiency in three units, each bound by Gson to its JSON key and passable as Parcelable or
 * Serializable.
 */
package com.dranonia.CarCareNetwork.api.receive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelEfficiency(

    @SerializedName("mpg")
    val mpg: Float,

    @SerializedName("kmpL")
    val kmpL: Float,

    @SerializedName("Lp100km")
    val Lp100km: Float

) : Parcelable, Serializable
