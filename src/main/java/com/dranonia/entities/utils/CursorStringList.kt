/*
 * Packs a string list into one text column joined by "@@" and splits it back out of a cursor row.
 */
package com.dranonia.entities.utils

import android.content.ContentValues
import android.database.Cursor

class CursorStringList {
    fun readStringList(cursor: Cursor, columnName:String): List<String> {
        val columnIndex = cursor.getColumnIndex(columnName)
        val itemsValue:String? = cursor.getString(columnIndex)
        // Null or empty text gives an empty list, which matches the "" that an empty list is
        // written as.
        return if (!itemsValue.isNullOrEmpty()) {
            itemsValue.split("@@")
        } else {
            emptyList()
        }
    }

    fun putStringList(input: ContentValues, columnName: String, list: List<String>) {
        input.put(columnName, list.joinToString("@@"))
    }
}
