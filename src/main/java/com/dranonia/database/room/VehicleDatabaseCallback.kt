package com.dranonia.database.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dranonia.CarCareNetwork.repository.MD5Persistence

/**
 * A new or destructively migrated database starts empty, so both clear every stored MD5 value and
 * the next sync fetches everything again.
 */
class VehicleDatabaseCallback(val persistence: MD5Persistence) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        persistence.clearAllMd5s()
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        super.onDestructiveMigration(db)
        persistence.clearAllMd5s()
    }
}
