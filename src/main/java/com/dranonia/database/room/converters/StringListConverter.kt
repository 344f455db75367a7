/*
 * Stores a string list as one string joined with "@@".
 */
package com.dranonia.database.room.converters

import androidx.room.TypeConverter

class StringListConverter {

    @TypeConverter
    fun stringToList(string: String?): List<String> {
        // Null or "" reads as empty, so a one-item list holding "" also reads back empty.
        return if (string.isNullOrEmpty()) {
            listOf()
        } else {
            string.split("@@")
        }
    }

    @TypeConverter
    fun listToString(value: List<String>?): String? {
        return value?.joinToString("@@")
    }
}
