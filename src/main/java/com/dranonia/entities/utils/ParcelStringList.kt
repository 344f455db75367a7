/*
 * Writes a string list to a parcel and reads it back; the read must come at the same point in the
 * parcel as the write.
 */
package com.dranonia.entities.utils

import android.os.Parcel

class ParcelStringList {
    fun readStringList(parcel: Parcel): List<String> {
        val itemsValue:List<String>? = parcel.createStringArrayList()
        // Null reads as an empty list.
        return if (itemsValue != null) {
            itemsValue
        } else {
            emptyList()
        }
    }

    fun writeStringList(list : List<String>, dest: Parcel) {
        dest.writeStringList(list)
    }
}
