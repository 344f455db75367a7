/*
 * Builds the singleton database stack for Dagger: a Room database, its SQLite open helper, and
 * SqlBrite wrappers over that helper and over the app's content resolver. Room is built first,
 * provideOpenHelper takes its openHelper, and provideBriteDatabase wraps that same helper, so Room
 * and the reactive BriteDatabase share one underlying database. SqlBrite's log output goes to
 * Timber under a fixed tag.
 */
package com.dranonia.database.injection.module

import android.content.Context

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.dranonia.database.room.DatabaseMigrations
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.room.VehicleDatabaseCallback
import com.squareup.sqlbrite3.BriteContentResolver
import com.squareup.sqlbrite3.BriteDatabase
import com.squareup.sqlbrite3.SqlBrite

import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

import timber.log.Timber

/**
 * Creates dependencies required for the Database layer.
 */
@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun provideVehicleDatabase(context: Context, callback: VehicleDatabaseCallback, migrations: DatabaseMigrations): VehicleDatabase {
        return Room.databaseBuilder(context, VehicleDatabase::class.java, "vehicle.db")
                .addCallback(callback)
                .addMigrations(*migrations.migrations)
                .fallbackToDestructiveMigration()
                .build()
    }

    @Provides
    @Singleton
    fun provideBriteDatabase(sqlBrite: SqlBrite, vehicleDbHelper: SupportSQLiteOpenHelper): BriteDatabase {
        // Query results and change notifications are delivered on the IO scheduler, and SQL
        // logging is switched off.
        return sqlBrite.wrapDatabaseHelper(vehicleDbHelper, Schedulers.io()).also { it.setLoggingEnabled(false) }
    }

    @Provides
    @Singleton
    fun provideBriteContentProvider(sqlBrite: SqlBrite, context: Context): BriteContentResolver {
        return sqlBrite.wrapContentProvider(context.contentResolver, Schedulers.io())
    }


    @Provides
    @Singleton
    fun provideSqlBrite(): SqlBrite {
        val sqlBrite: SqlBrite = SqlBrite.Builder().logger { message -> logMessage(message) }.build()
        return sqlBrite
    }

    @Provides
    @Singleton
    fun provideOpenHelper(roomDb: VehicleDatabase): SupportSQLiteOpenHelper {
        return roomDb.openHelper
    }

    companion object {

        private fun logMessage(message: String) {
            // Logged at verbose level under the "Database" tag.
            Timber.tag("Database").v(message)
        }
    }
}
