/*
 * Runs one schema migration step on an in-memory database that a raw open helper creates at
 * version 110, then checks both the rebuilt table and the stored hashes. Hashes for vehicle 7 are
 * seeded before migrating, so the test can tell a hash that was cleared from one that was never
 * set.
 */
package com.dranonia.database.room

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationsTest {

    /** 110 -> 111 rebuilds tire_set with the new columns and forgets the tire and history hashes. */
    @Test
    fun step110RebuildsTireSetsAndClearsTheirHashes() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val md5s = MD5Persistence(context)
        md5s.setMd5(7L, MD5Persistence.Md5Type.HISTORY_MD5, "history")
        md5s.setMd5(7L, MD5Persistence.Md5Type.SCHEDULE_MD5, "schedule")
        // name(null) makes the helper open an in-memory database, so nothing persists between
        // runs.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(110) {
                    // onCreate builds only the tables the step touches, with one tire_set row for
                    // vehicle 7, the same id the hashes use.
                    override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE tire_set (_id INTEGER PRIMARY KEY, vehicle_id INTEGER)")
                        db.execSQL("INSERT INTO tire_set (_id, vehicle_id) VALUES (1, 7)")
                        db.execSQL("CREATE TABLE dashboard_event (_id INTEGER PRIMARY KEY, vehicle_id INTEGER)")
                    }

                    // Upgrades are a no-op here because the step under test is run by hand below,
                    // not by the helper.
                    override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build())
        val db = helper.writableDatabase

        // single fails the test unless exactly one migration starts at 110.
        DatabaseMigrations(md5s).migrations.single { it.startVersion == 110 }.migrate(db)

        // The seeded row is gone and an isNew column exists, which shows the table was replaced
        // rather than kept with its rows.
        db.query("SELECT * FROM tire_set").use { cursor ->
            assertEquals(0, cursor.count)
            assertTrue(cursor.getColumnIndex("isNew") >= 0)
        }
        assertNull(md5s.getMd5(7L, MD5Persistence.Md5Type.HISTORY_MD5))
        // The schedule hash keeps its value while the history hash is cleared, so the step clears
        // only some hash types.
        assertEquals("schedule", md5s.getMd5(7L, MD5Persistence.Md5Type.SCHEDULE_MD5))
        helper.close()
    }
}
