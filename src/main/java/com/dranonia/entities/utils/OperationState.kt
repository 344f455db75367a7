/*
 * Names the operation a stored record is in and stores it as its ordinal integer in database
 * columns and Parcels. The companion object does the cursor and ContentValues work,
 * DatabaseAccessor only delegates to it, and ParcelHelper follows the same scheme. Reads turn -1
 * into NONE and writes turn null into NONE's ordinal, so reordering the constants would change the
 * meaning of values already stored.
 */
package com.dranonia.entities.utils

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel

enum class OperationState {
    NONE,
    POSTING,
    UPDATING,
    DELETING,
    GETTING;

    class DatabaseAccessor {
        fun readFromCursor(cursor: Cursor, columnName: String): OperationState {
            return OperationState.readFromCursor(cursor, columnName)
        }

        fun writeToContentValues(values: ContentValues, columnName: String, value: OperationState) {
            OperationState.writeToContentValues(values, columnName, value)
        }
    }

    class ParcelHelper {
        fun readFromParcel(parcel: Parcel): OperationState? {
            val ordinal = parcel.readInt()
            // Any other ordinal goes through fromOrdinal, which throws for values outside 0..4.
            return if (ordinal == -1) NONE else fromOrdinal(ordinal)
        }

        fun writeToParcel(value: OperationState?, dest: Parcel) {
            dest.writeInt(value?.ordinal ?: defaultOrdinal)
        }
    }

    companion object {
        val defaultOrdinal: Int = NONE.ordinal

        fun toContentValues(columnName: String, operationState: OperationState): ContentValues {
            val contentValues = ContentValues()
            contentValues.put(columnName, operationState.ordinal)
            return contentValues
        }

        fun readFromCursor(cursor: Cursor, columnName: String): OperationState {
            // The column must exist; getColumnIndex returns -1 when it is missing.
            val columnIdx = cursor.getColumnIndex(columnName)
            val ordinal = cursor.getInt(columnIdx)
            return if (ordinal == -1) NONE else fromOrdinal(ordinal)
        }

        fun writeToContentValues(values: ContentValues, columnName: String, value: OperationState?): ContentValues {
            values.put(columnName, value?.ordinal ?: defaultOrdinal)
            return values
        }

        fun fromOrdinal(ordinal: Int): OperationState = values()[ordinal]

        /**
         * Builds a fragment such as "state IS NOT 3", which drops rows being deleted; in SQL, NULL
         * IS NOT 3 is true, so NULL rows are kept.
         */
        fun notDeletedSelection(columnName: String) =
            "$columnName IS NOT ${DELETING.ordinal}"
    }
}
