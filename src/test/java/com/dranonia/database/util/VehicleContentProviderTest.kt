/*
 * Checks through the app's ContentResolver, under Robolectric, that a row inserted at
 * VehicleContentProvider.vehicleUri comes back as a URI carrying the given _id, and that a query
 * on that URI yields exactly that one row with its values.
 */
package com.dranonia.database.util

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local provider stores a car under vehicle/ and gives it back by its content URI. */
@RunWith(RobolectricTestRunner::class)
class VehicleContentProviderTest {

    @Test
    fun insertedCarIsReadBackByItsUri() {
        val resolver = ApplicationProvider.getApplicationContext<Application>().contentResolver

        val uri = resolver.insert(VehicleContentProvider.vehicleUri, ContentValues().apply {
            put("_id", 42L); put("vin", "1HGCM82633A004352"); put("make", "Honda"); put("model", "Accord"); put("year", "2003")
        })!!

        // parseId reads the last path segment, so 42 here shows the provider built the returned
        // URI from the _id value that was put in.
        assertEquals(42L, ContentUris.parseId(uri))
        resolver.query(uri, null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Accord", it.getString(it.getColumnIndexOrThrow("model")))
        }
    }
}
