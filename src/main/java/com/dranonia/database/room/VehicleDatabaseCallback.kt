package com.dranonia.database.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dranonia.CarCareNetwork.repository.MD5Persistence

/**
 * Both overrides clear every stored MD5 value, so hashes recorded earlier are not reused after
 * these events.
 */
class VehicleDatabaseCallback(val persistence: MD5Persistence) : RoomDatabase.Callback() {

    override fun b(db: SupportSQLiteDatabase) {
        super.b(db)
        persistence.clearAllMd5s()
    }

    override fun d(db: SupportSQLiteDatabase) {
        super.d(db)
        persistence.clearAllMd5s()
    }
}
