/*
 * Stores a list of Longs as a JSON array string using Gson.
 */
package com.dranonia.database.room.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class LongListConverter {

    @TypeConverter
    fun jsonToLongList(value: String?): List<Long>? {
        val listType = Array<Long>::class.java
        // A null stored value makes Gson return null, giving a null list.
        return Gson().fromJson(value, listType)?.toList()
    }

    @TypeConverter
    fun longListToJson(value: List<Long>?): String {
        // Null is written as "[]", so it reads back as an empty list.
        return Gson().toJson(value ?: listOf<Long>())
    }
}
