package com.dranonia.entities.utils

import android.os.Parcel

class ParcelStringList {
    fun readStringList(parcel: Parcel): List<String> {
        val itemsValue:String? = parcel.readString()
        // Null or empty reads as an empty list, matching what an empty list writes.
        return if (!itemsValue.isNullOrEmpty()) {
            itemsValue.split("@@")
        } else {
            emptyList()
        }
    }

    fun writeStringList(list : List<String>, dest: Parcel) {
        dest.writeString(list.joinToString("@@"))
    }
}
