/*
 * Builds one VehicleRecord through createFromSource and three with-copies. It checks that the
 * copies kept each value that was set. It also checks that the record survives a round trip
 * through its ContentValues row form, read back via a MatrixCursor, and through a Parcel.
 */
package com.dranonia.entities.autovalue

import android.database.MatrixCursor
import android.os.Parcel
import com.dranonia.entities.common.type.VehicleRecordType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class VehicleRecordTest {

    private val record = VehicleRecord.createFromSource(7L, VehicleRecordType.service, Date(1_700_000_000_000L), null,
        "body", Date(1_700_000_100_000L), true, null)
        .withComments("left a note")
        .withDetails("Oil changed<br/>Filter replaced")
        .withOdometer(42_000)

    /** Each copy method changes its own value and keeps the others. */
    @Test
    fun copiesChangeTheNamedValue() {
        assertEquals("left a note", record.comments())
        assertEquals("Oil changed<br/>Filter replaced", record.details())
        assertEquals(42_000, record.odometer())
        assertEquals(7L, record.vehicleId())
    }

    /** What the record writes to its row, the cursor form reads back; the parcel form likewise. */
    @Test
    fun rowAndParcelRoundTrips() {
        val values = record.toBaseContentValues()
        val columns = values.keySet().toTypedArray()
        // The cursor's columns are exactly the keys the record wrote, in the same order as the row
        // values, so each value sits under the column name it was written with.
        val cursor = MatrixCursor(columns).apply { addRow(columns.map { values.get(it) }.toTypedArray()) }
        cursor.moveToFirst()
        val fromRow = VehicleRecord.fromCursor(cursor)
        assertEquals(record.comments(), fromRow.comments())
        assertEquals(record.details(), fromRow.details())
        assertEquals(record.odometer(), fromRow.odometer())
        assertEquals(record.date(), fromRow.date())

        val parcel = Parcel.obtain()
        record.writeToParcel(parcel, 0)
        // Rewinding to 0 is needed before reading, because writeToParcel leaves the position at
        // the end of what it wrote.
        parcel.setDataPosition(0)
        assertEquals(record, VehicleRecord.fromParcel(parcel))
        parcel.recycle()
    }
}
