/*
 * Carries a push's template, campaign and message identifiers through Android Parcels. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, so both must change
 * together.
 */
package com.dranonia.tormerex.notification.iterable

import android.os.Parcel
import android.os.Parcelable

data class OpenPushRateLoad(var templateId: Int, var campaignId: Int, var messageId: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(templateId)
        parcel.writeInt(campaignId)
        parcel.writeString(messageId)
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<OpenPushRateLoad> {
        override fun createFromParcel(parcel: Parcel) = OpenPushRateLoad(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OpenPushRateLoad>(size)
    }
}
