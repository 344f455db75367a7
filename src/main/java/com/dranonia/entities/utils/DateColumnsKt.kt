/*
 * Stores dates in content values as epoch milliseconds and reads them back from cursor columns,
 * giving null for SQL null.
 */
@file:JvmName("DateColumnsKt")

package com.dranonia.entities.utils

import android.content.ContentValues
import android.database.Cursor

import java.util.Date

fun Cursor.readDate(columnName: String): Date? {
    val columnIndex = getColumnIndexOrThrow(columnName)
    return if (isNull(columnIndex)) {
        null
    } else {
        val date = getLong(columnIndex)
        // A stored 0 is treated like a missing date and also gives null.
        if (date != 0L) Date(date) else null
    }
}

fun ContentValues.putDate(columnName: String, value: Date?) = if (value != null) {
    put(columnName, value.time)
} else {
    putNull(columnName)
}
