/*
 * Checks which shops InvitedShopsViewModel lists for a car. Three shops are written straight into
 * an in-memory Room database. Links from cars to those shops are added in entered_shop_rel. The
 * view model's flow is read once for car 7.
 */
package com.dranonia.tormerex.feature.vehiclesummary.invitedshops

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.room.VehicleDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InvitedShopsViewModelTest {

    /** The shops entered for the car are listed; another car's and blank comp codes are not. */
    @Test
    fun listsTheShopsEnteredForTheVehicle() = runBlocking {
        // allowMainThreadQueries is needed because runBlocking runs the queries on the test
        // thread.
        val room = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VehicleDatabase::class.java)
            .allowMainThreadQueries().build()
        val db = room.openHelper.writableDatabase
        // The blank code " " is a real shop row, so its absence from the result comes from the
        // view model's filter, not from a missing row.
        for ((code, name) in listOf("C1" to "Main St Auto", "C2" to "Other Car Shop", " " to "No Code")) {
            db.insert("shop", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("comp_code", code)
                put("company_name", name)
                put("city", "Reno")
                put("has_service_advantage", 0)
                put("average_rating", 4.5)
                put("number_of_reviews", 3)
                put("active", 1)
            })
        }
        // Car 7 is linked to C1 and " ", and car 8 to C2. Only "Main St Auto" may appear for car
        // 7, because C2 belongs to another car and " " is blank.
        for ((vehicle, code) in listOf(7L to "C1", 8L to "C2", 7L to " ")) {
            db.insert("entered_shop_rel", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                put("vehicle_id_rel", vehicle)
                put("comp_code_rel", code)
            })
        }

        // first() takes the flow's first emission, which already reflects the rows inserted above.
        val shops = InvitedShopsViewModel(room).getInvitedShopsFlow(7L).first()

        assertEquals(listOf("Main St Auto"), shops.map { it.companyName() })
        // The database is closed only when the assertion passes, since a failure throws first.
        room.close()
    }
}
