/*
 * Builds an in-memory Room VehicleDatabase, writes rows straight into its tables through the open
 * helper, and reads them back through VehicleStore, which is given both the Room database and a
 * SqlBrite wrapper of the same helper. The trampoline scheduler runs the store's queries on the
 * calling thread, so blockingFirst returns the first emission without waiting on another thread.
 * Each test closes its database at the end.
 */
package com.dranonia.database.util

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.common.type.DashboardEventType
import com.squareup.sqlbrite3.SqlBrite
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleStoreTest {

    /** Only the vehicle's events of the asked types come back; the types are bound, not spliced. */
    @Test
    fun dashboardEventsByTypesKeepsOnlyTheAskedTypes() {
        val room = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VehicleDatabase::class.java)
            .allowMainThreadQueries().build()
        // Wrapping room.openHelper rather than a separate helper makes SqlBrite read the same
        // in-memory database the rows are written to.
        val brite = SqlBrite.Builder().build().wrapDatabaseHelper(room.openHelper, Schedulers.trampoline())
        val db = room.openHelper.writableDatabase
        // The vehicle rows are written first, as the rows below point at these ids.
        for (id in listOf(7L, 8L)) {
            db.insert("vehicle", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("_id", id) })
        }
        // Four events: vehicle 7 has OIL, TIR and REG, and vehicle 8 has OIL. Asking for vehicle 7
        // with OIL and REG must drop TIR and vehicle 8's OIL, which leaves two events.
        for ((vehicle, type) in listOf(7L to DashboardEventType.OIL, 7L to DashboardEventType.TIR, 7L to DashboardEventType.REG, 8L to DashboardEventType.OIL)) {
            db.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("vehicle_id", vehicle)
                put("event_type", type.name)
                put("event_label", type.name)
                put("status_display", "")
            })
        }

        val events = VehicleStore(brite, room)
            .observeDashboardEventsByTypes(7L, listOf(DashboardEventType.OIL, DashboardEventType.REG)).blockingFirst()

        assertEquals(setOf(DashboardEventType.OIL, DashboardEventType.REG), events.map { it.type() }.toSet())
        assertEquals(2, events.size)
        room.close()
    }

    /** A shop that serviced two of the user's cars is still found by its code (service record details). */
    @Test
    fun shopOfTwoCarsIsFoundByCode() {
        val room = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VehicleDatabase::class.java)
            .allowMainThreadQueries().build()
        val brite = SqlBrite.Builder().build().wrapDatabaseHelper(room.openHelper, Schedulers.trampoline())
        val db = room.openHelper.writableDatabase
        db.insert("shop", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("comp_code", "SHOP001"); put("company_name", "Main Street Auto") })
        for (id in listOf(7L, 8L)) {
            db.insert("vehicle", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("_id", id) })
            // Both cars link to SHOP001, so the shop appears in two relation rows; the store must
            // still return it as one Optional value carrying that code.
            db.insert("vehicle_shop_rel", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("vehicle_id", id); put("shop_comp_code", "SHOP001"); put("recent", 1) })
        }

        val shop = VehicleStore(brite, room).observeShopByCode("SHOP001").blockingFirst()

        assertEquals("SHOP001", shop.orNull()?.compCode())
        room.close()
    }
}
