/*
 * Lets Room store a Date as epoch milliseconds, with null passed through unchanged in both
 * directions.
 */
package com.dranonia.database.room.converters

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {

    @TypeConverter
    fun millisToDate(value: Long?): Date? {
        return value?.let { Date(value) }
    }

    @TypeConverter
    fun dateToMillis(date: Date?): Long? {
        return date?.time
    }
}
