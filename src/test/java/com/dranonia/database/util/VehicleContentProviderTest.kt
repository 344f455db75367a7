package com.dranonia.database.util

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import androidx.room.Room
import com.dranonia.database.injection.component.InjectorProvider
import com.dranonia.database.injection.component.VehicleContentProviderInjector
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.common.type.VehicleRecordType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Stands in for TormeRexApplication's InjectorProvider: the provider's own injectors over an in-memory vehicle.db. */
class ProviderTestApp : Application(), InjectorProvider {
    val room: VehicleDatabase by lazy {
        Room.inMemoryDatabaseBuilder(this, VehicleDatabase::class.java).allowMainThreadQueries().build()
    }

    override fun provideInjector() = object : VehicleContentProviderInjector {
        override fun inject(contentProvider: VehicleContentProvider) {
            val store = VehicleStore2(this@ProviderTestApp, room.openHelper)
            VehicleDatabaseHelperInjector.injectVehicleDatabase(store, room)
            VehicleContentProviderMembersInjector.injectHelper(contentProvider, store)
            VehicleContentProviderMembersInjector.injectVehicleDatabase(contentProvider, room)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ProviderTestApp::class)
class VehicleContentProviderTest {

    private val app get() = RuntimeEnvironment.getApplication() as ProviderTestApp
    private val resolver get() = app.contentResolver

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(VehicleContentProvider::class.java, "com.dranonia.provider.VehicleProvider")
    }

    @After
    fun tearDown() = app.room.close()

    private fun insertVehicle(vin: String): Long {
        val uri = resolver.insert(VehicleContentProvider.vehicleUri, ContentValues().apply { put("vin", vin) })!!
        return ContentUris.parseId(uri)
    }

    private fun vehicleInt(vehicleId: Long, column: String): Int =
        resolver.query(VehicleContentProvider.getVehicleIdUri(vehicleId), null, null, null, null)!!.use {
            it.moveToFirst()
            it.getInt(it.getColumnIndexOrThrow(column))
        }

    /** BG-15: a vehicle written through the resolver is read back, updated in place, and its watchers are told. */
    @Test
    fun vehicleIsInsertedQueriedAndUpdatedThroughTheResolver() {
        val id = insertVehicle("1HGCM82633A004352")
        var changed: Uri? = null
        resolver.registerContentObserver(VehicleContentProvider.vehicleUri, true, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean, uri: Uri?) { changed = uri }
        })

        val rows = resolver.update(VehicleContentProvider.getVehicleIdUri(id), ContentValues().apply { put("nickname", "Blue") }, null, null)

        assertEquals(1, rows)
        resolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("1HGCM82633A004352", it.getString(it.getColumnIndexOrThrow("vin")))
            assertEquals("Blue", it.getString(it.getColumnIndexOrThrow("nickname")))
        }
        assertEquals(VehicleContentProvider.getVehicleIdUri(id), changed)
    }

    /** A deleted vehicle is only marked DELETING, and the vehicle list leaves it out. */
    @Test
    fun deletedVehicleDropsOutOfTheList() {
        val kept = insertVehicle("KEPT")
        val gone = insertVehicle("GONE")

        assertEquals(1, resolver.delete(VehicleContentProvider.getVehicleIdUri(gone), null, null))

        resolver.query(VehicleContentProvider.vehicleUri, arrayOf("_id"), null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(kept, it.getLong(0))
        }
    }

    /** A recall record raises the vehicle's recall and alert counts; deleting it lowers them again. */
    @Test
    fun recallRecordKeepsTheVehicleCountsInStep() {
        val id = insertVehicle("RECALL")
        val values = ContentValues().apply {
            put("vehicle_id", id)
            VehicleRecordType.fillContentValues(this, "record_type", VehicleRecordType.recall)
        }

        val recordUri = resolver.insert(VehicleContentProvider.getRecordUri(id), values)!!

        assertTrue(ContentUris.parseId(recordUri) > 0)
        assertEquals(1, vehicleInt(id, "nbrRecalls"))
        assertEquals(1, vehicleInt(id, "alert_count"))

        assertEquals(2, resolver.delete(VehicleContentProvider.getVehicleRecordUri(id, ContentUris.parseId(recordUri)), null, null))
        assertEquals(0, vehicleInt(id, "nbrRecalls"))
        assertEquals(0, vehicleInt(id, "alert_count"))
    }
}
