/*
 * Carries one onboarding slide's header, description and two drawable ids, one default and one
 * French, and implements Parcelable by hand. The Parcel constructor reads two strings and then two
 * ints, in the same order writeToParcel writes them. Changing either order without the other would
 * put values into the wrong fields.
 */
package com.quamevo.fragments

import android.os.Parcel
import android.os.Parcelable

data class ScreenSlidePagerDataModel(
    val header: String?,
    val description: String?,
    val resourceID: Int,
    val resourceIdFR: Int
) :
    Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(description)
        parcel.writeInt(resourceID)
        parcel.writeInt(resourceIdFR)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenSlidePagerDataModel> {
        override fun createFromParcel(parcel: Parcel): ScreenSlidePagerDataModel {
            return ScreenSlidePagerDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ScreenSlidePagerDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
