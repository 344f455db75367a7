/*
 * Checks that each DashboardEventType converts back to itself through its int form, through a
 * ContentValues column read via a MatrixCursor, and through a Parcel, including a null written to
 * the parcel.
 */
package com.dranonia.entities.common.type

import android.content.ContentValues
import android.database.MatrixCursor
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardEventTypeTest {

    /** Notification intents carry the ordinal; the service and the alarm receiver read it back. */
    @Test
    fun notificationIdsReadBackAsTheirType() {
        // Looping over values() covers every constant, so adding one fails here if fromInt does
        // not map its ordinal back to it.
        for (type in DashboardEventType.values()) {
            assertEquals(type, DashboardEventType.fromInt(type.ordinal))
        }
    }

    /** Rows keep the constant's name, parcels a presence flag and the ordinal. */
    @Test
    fun rowsAndParcelsKeepTheType() {
        val values = ContentValues()
        DashboardEventType.fillContentValues(values, "dashboard_event_type", DashboardEventType.BRAKE)
        val cursor = MatrixCursor(arrayOf("dashboard_event_type")).apply { addRow(arrayOf(values.get("dashboard_event_type"))) }
        cursor.moveToFirst()
        assertEquals(DashboardEventType.BRAKE, DashboardEventType.createFromCursor(cursor, "dashboard_event_type"))

        val parcel = Parcel.obtain()
        DashboardEventType.toParcel(DashboardEventType.MAJOR_SERVICE, parcel)
        // Two values are written back to back, so each read below must consume exactly its own
        // entry; the second one, null, must come back as null.
        DashboardEventType.toParcel(null, parcel)
        parcel.setDataPosition(0)
        assertEquals(DashboardEventType.MAJOR_SERVICE, DashboardEventType.fromParcel(parcel))
        assertNull(DashboardEventType.fromParcel(parcel))
        parcel.recycle()
    }
}
