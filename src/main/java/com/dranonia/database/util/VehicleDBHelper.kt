/*
 * Reads and writes vehicle, record, dashboard, schedule, repair, price and shop tables through a
 * SupportSQLiteOpenHelper, and writes co-branding image URLs through the Room VehicleDatabase.
 * Sync methods open one transaction on writableDb and call private helpers that take the open db
 * and return affected-row counts, which the caller sums. Cursor getters open a fixed filter with
 * openParenthesis, append any caller selection through buildWhereClause, and run buildQuery's
 * result on readableDb; callers close the cursor. MD5Persistence is cleared or pruned when
 * vehicles are removed, and written after a vehicle update lands. vehicleDb must be set before
 * co-branding shops are saved.
 */
package com.dranonia.database.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.autovalue.EnteredShopRel
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.PreviousService
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.Schedule
import com.dranonia.entities.autovalue.ScheduleRecord
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.ShopProfile
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehiclePrice
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.common.CoBrandingShop
import com.dranonia.entities.common.FullPriceTrim
import com.dranonia.entities.common.FullRepairCategory
import com.dranonia.entities.common.FullServiceSchedule
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.FullVehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.ServiceScheduleType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.OperationState
import com.dranonia.util.helper.QuantityConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Arrays

/**
 * Wraps one SupportSQLiteOpenHelper; the context is used only to build the MD5Persistence store.
 * Every read and write goes through the writableDb and readableDb getters, so no database
 * connection is kept in the instance.
 */
class VehicleDBHelper(context: Context, helper: SupportSQLiteOpenHelper) {

    /**
     * Mutable: both database getters read this field on each access, so assigning a new helper
     * redirects every later call, while a method that already holds a db local keeps using it.
     */
    var openHelper: SupportSQLiteOpenHelper = helper
    /**
     * Holds hash values keyed by vehicle id. replaceVehicles and deleteAllData clear it,
     * replaceVehicleList removes the keys of deleted vehicles, and updateVehicle saves the history
     * hash after a successful update.
     */
    val md5Persistence = MD5Persistence(context)
    /**
     * Asks the helper for its writable database on every access rather than storing it.
     */
    val writableDb: SupportSQLiteDatabase
        get() = openHelper.writableDatabase

    /**
     * Only saveCoBrandingShops uses it. Reaching that path before assignment throws
     * UninitializedPropertyAccessException, which updateVehicle catches and logs.
     */
    lateinit var vehicleDb: VehicleDatabase

    /**
     * Saves each co-branding shop in its own transaction, so a shop that fails is logged and
     * rolled back without undoing the others, then stores its image URL through Room. Returns the
     * sum of saveShop counts for the shops whose save did not throw; a null list returns 0.
     * updateVehicle calls it after its own transaction has ended.
     */
    private fun saveCoBrandingShops(fullVehicle: FullVehicle, db: SupportSQLiteDatabase): Int {
        var resultCount = 0
        val coBrandingShops = fullVehicle.coBrandingShops ?: return resultCount

        for (newCoBrandingShop in coBrandingShops) {
            // Entries without a shop are skipped before any transaction is opened.
            val coBrandingShop = newCoBrandingShop.shop ?: continue
            db.beginTransaction()
            try {
                // Copies the wrapper's compCode into the ServiceShop so every shop write below
                // keys on that code.
                coBrandingShop.serviceShop = coBrandingShop.serviceShop.withCompCode(coBrandingShop.compCode)
                resultCount += saveShop(coBrandingShop, db)
                // Reached only when saveShop returned normally; if it throws, the catch logs and
                // endTransaction discards this shop's changes.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Timber.e(e, "Error when inserting coBranding shop (compCode=${coBrandingShop.serviceShop.compCode()}) into a table of shops")
            } finally {
                db.endTransaction()
            }

            // runBlocking holds the calling thread until the IO job has written the URL, so shops
            // are processed strictly one after another. This step runs whether or not the shop's
            // transaction committed.
            runBlocking {
                launch(Dispatchers.IO) {
                    val imageUrl = CoBrandingShop.getImageFullUrl(coBrandingShop,
                            fullVehicle.getModelYearMake(), fullVehicle.getVin())
                    vehicleDb.shopCoBrandDao().replace(coBrandingShop.compCode, imageUrl)
                }
            }
        }
        return resultCount
    }

    /**
     * Writes the shop row, then its details, and returns a row count. A shop with a location is
     * updated by comp_code, or inserted when no row has that code. A shop without one first
     * updates only the non-location columns on a row matching comp_code plus the full address,
     * which keeps its stored location. Only when no such row exists does it fall back to the full
     * update-or-insert. Details go through saveShopDetails when an md5 is present; otherwise only
     * the profile id and the updated time are written.
     */
    private fun saveShop(coBrandingShop: CoBrandingShop, db: SupportSQLiteDatabase): Int {
        var resultCount: Int
        // save shop locations
        val serviceShop = coBrandingShop.serviceShop
        val shopContentValues = serviceShop.toContentValues()
        if (serviceShop.hasLocation()) {
            // update returns the number of rows changed, and zero means no row has this comp_code
            // yet, so the insert creates it. Either way the shop counts as one row.
            if (db.update("shop", SQLiteDatabase.CONFLICT_REPLACE, shopContentValues,
                            "comp_code=?", arrayOf(serviceShop.compCode())) <= 0) {
                db.insert("shop", SQLiteDatabase.CONFLICT_REPLACE, shopContentValues)
            }
            resultCount = 1
        } else {
            val shopContentValuesShopWithoutLocation = serviceShop.toContentValuesWithoutLocation()
            // Matching on the whole address means a shop whose stored address differs is not
            // touched here and goes to the fallback below.
            resultCount = db.update("shop", SQLiteDatabase.CONFLICT_REPLACE, shopContentValuesShopWithoutLocation,
                    "comp_code=? AND address=? AND city=? AND state=? AND zip_code=?",
                    arrayOf(serviceShop.compCode(),
                            serviceShop.address(), serviceShop.city(), serviceShop.state(),
                            serviceShop.zipCode()))
            // Example: the address matches no stored row, so the full values are written by
            // comp_code through an update or an insert, and the count becomes 1.
            if (resultCount == 0) {
                if (db.update("shop", SQLiteDatabase.CONFLICT_REPLACE, shopContentValues,
                                "comp_code=?", arrayOf(serviceShop.compCode())) <= 0) {
                    db.insert("shop", SQLiteDatabase.CONFLICT_REPLACE, shopContentValues)
                }
                resultCount++
            }
        }

        // save shop details
        resultCount += if (serviceShop.md5() != null) {
            // An md5 means full details came with the shop: its coupons are replaced and the
            // profile columns plus the md5 are rewritten.
            saveShopDetails(coBrandingShop, db)
        } else {
            // Without an md5 only these two values are written, so stored coupons and profile
            // columns stay as they were. The update's row count is added.
            val updateContentValues = ShopProfile.fromNullable(serviceShop.profileId(), serviceShop.updated())
            db.update("shop", SQLiteDatabase.CONFLICT_REPLACE, updateContentValues,
                    "comp_code=?", arrayOf(coBrandingShop.compCode))
        }
        return resultCount
    }

    /**
     * Replaces every coupon of the shop and rewrites its profile columns and md5. The count is the
     * deleted coupons, plus one per coupon insert attempted, plus the shop rows updated. For
     * example, 2 old coupons, 3 new coupons and one shop row give 6.
     */
    private fun saveShopDetails(newCoBrandingShop: CoBrandingShop, db: SupportSQLiteDatabase): Int {
        var resultCount = 0
        val compCode = newCoBrandingShop.compCode
        // delete previous coupons
        resultCount += db.delete("shop_coupon", "coupon_shop_comp_code=?", arrayOf(compCode))
        // insert coupons
        for (newCoupon in newCoBrandingShop.coupons.orEmpty()) {
            // The count rises by one per coupon without looking at the row id that insert returns.
            val couponContentValues = newCoupon.toContentValues()
            db.insert("shop_coupon", SQLiteDatabase.CONFLICT_NONE, couponContentValues)
            resultCount++
        }
        // save shop updated data
        val profile = newCoBrandingShop.serviceShop.profile()
        // A missing profile writes ShopProfile's null values, which clears profile data stored
        // earlier. The md5 is put afterwards, so it is stored in either case.
        val shopContentValues: ContentValues = profile?.toContentValues() ?: ShopProfile.toNullContentValues()
        shopContentValues.put("md5", newCoBrandingShop.serviceShop.md5())
        resultCount += db.update("shop", SQLiteDatabase.CONFLICT_REPLACE, shopContentValues,
                "comp_code=?", arrayOf(compCode))
        return resultCount
    }

    /**
     * Selects only _id and checks the row count; use closes the cursor. Rows marked DELETING still
     * count, because no state filter is applied.
     */
    fun isVehicleTableEmpty(): Boolean {
        val queryBuilder = SupportSQLiteQueryBuilder.builder("vehicle").columns(arrayOf("_id"))
        val query = queryBuilder.create()
        return readableDb.query(query).use { it.count == 0 }
    }

    /**
     * Replaces the whole vehicle table inside one transaction: all rows are deleted, then each
     * ContentValues is inserted. Returns deleted rows plus successful inserts; for example, 3
     * stored rows and 2 inserted rows give 5. If anything throws, the transaction rolls back and
     * the exception propagates.
     */
    fun replaceVehicles(arrayValues: Array<ContentValues>): Int {
        var resultCount = 0
        val db = writableDb
        db.beginTransaction()
        try {
            // Delete all
            resultCount += db.delete("vehicle", null, null)

            // Add every vehicle
            for (vehicle in arrayValues) {
                // insert returns -1 when the row could not be written, so failed rows are left out
                // of the count.
                if (db.insert("vehicle", SQLiteDatabase.CONFLICT_NONE, vehicle) != -1L) {
                    resultCount++
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Runs after the transaction has ended, and only when nothing threw. Every stored hash is
        // discarded together with the replaced vehicle rows.
        md5Persistence.clear()

        return resultCount
    }

    /**
     * Reconciles the stored vehicles with the list received for dateRequest in one transaction.
     * Returns the ids of inserted vehicles and of updated ones whose data changed. Stored vehicles
     * are loaded into a map by id, and each incoming vehicle removes its entry and is then updated
     * or inserted. The entries left over are vehicles absent from the list, and they are deleted
     * together with their dependent rows. A null list therefore deletes every stored vehicle.
     */
    fun replaceVehicleList(vehicles: Array<Vehicle>?, dateRequest: Long): Collection<Long> {
        val db = writableDb
        val updateVehicleList = ArrayList<Long>()
        db.beginTransaction()
        try {
            // Built from every stored row, including rows marked DELETING.
            val mapVehicleIdToVehicle = HashMap<Long, Vehicle>()
            db.query(SupportSQLiteQueryBuilder.builder("vehicle").create()).use { cur ->
                while (cur.moveToNext()) {
                    val oldVehicle = Vehicle.fromCursor(cur)
                    mapVehicleIdToVehicle[oldVehicle.id()] = oldVehicle
                }
            }
            if (vehicles != null) {
                for (vehicle in vehicles) {
                    // remove both finds the stored copy and marks the id as still present, so it
                    // is not deleted below.
                    val oldVehicle = mapVehicleIdToVehicle.remove(vehicle.id())
                    if (oldVehicle != null) {
                        // remove md5 with postalCode and costs
                        clearRepairJobCosts(db, vehicle.id(), vehicle.postalCode())
                        // Built with false as the second argument, whereas updateVehicle passes
                        // true.
                        val vehicleContentValues = vehicle.toContentValues(dateRequest, false)
                        // The lastUpdateTime guard keeps a newer stored row. With a stored time of
                        // 2000 and a dateRequest of 1500, nothing is written and updated is false.
                        // The result is only logged.
                        val updated = db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, vehicleContentValues,
                                "_id=? AND lastUpdateTime < ?",
                                arrayOf(vehicle.id().toString(), dateRequest.toString())) > 0
                        // Compared against the row read before the update, so the id is reported
                        // whenever the incoming data differs, even if the guard skipped the write.
                        if (oldVehicle.isChangedBy(vehicle)) {
                            updateVehicleList.add(vehicle.id())
                        }
                        Timber.d("replaceVehicleList: vehicleId = ${vehicle.id()} & updated = $updated")
                    } else {
                        // New vehicles get dateRequest as their time and are always reported.
                        val vehicleContentValues = vehicle.toContentValuesAt(dateRequest)
                        db.insert("vehicle", SQLiteDatabase.CONFLICT_NONE, vehicleContentValues)
                        updateVehicleList.add(vehicle.id())
                    }
                }
            }
            // The ids left here are the ones missing from the incoming list.
            if (mapVehicleIdToVehicle.isNotEmpty()) {
                val vehicleIds = mapVehicleIdToVehicle.keys
                // Ids are longs and go into the IN list unquoted, e.g. _id IN (4, 9). The same id
                // set is removed from five dependent tables and from MD5Persistence.
                db.delete("vehicle", buildInClause("_id", vehicleIds), null)
                db.delete("dashboard_event", buildInClause("vehicle_id", vehicleIds), null)
                db.delete("dashboard_event_interval", buildInClause("vehicle_id", vehicleIds), null)
                db.delete("dashboard_event_previous_service", buildInClause("vehicle_id", vehicleIds), null)
                db.delete("trim_level", buildInClause("vehicle_id", vehicleIds), null)
                db.delete("record", buildInClause("vehicle_id", vehicleIds), null)
                // Drops the stored hashes for the deleted vehicle ids.
                md5Persistence.removeKeys(vehicleIds)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return updateVehicleList
    }

    /**
     * Marks the vehicle as DELETING instead of removing its row. The row stays until something
     * else removes it, for example removeVehicle, or replaceVehicleList when the id is absent from
     * the incoming list. Returns the number of rows updated, which is 0 for an unknown id.
     */
    @Throws(SQLException::class)
    fun deleteVehicle(vehicleId: Long): Int {
        val values = OperationState.contentValuesWithState("vehicle_state", OperationState.DELETING)
        val db = writableDb
        db.beginTransaction()
        try {
            // Returning inside try still runs finally, so endTransaction commits because
            // setTransactionSuccessful has already been called.
            val result = db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", arrayOf(vehicleId.toString()))
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the first matching row as a Vehicle, or null when no row has this id.
     */
    fun getVehicleById(vehicleId: Long): Vehicle? {
        val queryBuilder = SupportSQLiteQueryBuilder
                .builder("vehicle")
                .selection("_id=?", arrayOf(vehicleId.toString()))
        val query = queryBuilder.create()
        val cursor = readableDb.query(query)
        val vehicle = if (cursor.moveToFirst()) Vehicle.fromCursor(cursor) else null
        cursor.close()
        return vehicle
    }

    /**
     * Empties every table listed in sqlite_master except SQLite and Android internal tables,
     * room_master_table and motor_operation, whose rows are kept. The deletes run one by one
     * outside any transaction, and then all stored hashes are cleared.
     */
    fun deleteAllData() {
        Timber.w("delete all data from existing tables")
        val db = writableDb
        getTableNamesCursor(db).use { cursor ->
            while (cursor.moveToNext()) {
                val tableName = cursor.getString(0)
                // The prefix checks cover tables such as sqlite_sequence and android_metadata; the
                // other two tables are kept by name.
                if (tableName.startsWith("sqlite_") || tableName.startsWith("android_")
                        || tableName == "room_master_table"
                        || tableName == "motor_operation") {
                    Timber.v("Found a non-account related table: $tableName")
                } else {
                    db.delete(tableName, null, null)
                    Timber.i("Deleted all data from table: $tableName")
                }
            }
        }

        md5Persistence.clear()
    }

    /**
     * Returns a cursor with one column, the table name; the caller must close it.
     */
    fun getTableNamesCursor(db: SupportSQLiteDatabase): Cursor {
        return db.query("SELECT name FROM sqlite_master WHERE type='table'")
    }

    /**
     * Same soft delete as deleteVehicle, applied to a caller selection. A null selection marks
     * every vehicle row as DELETING.
     */
    @Throws(SQLException::class)
    fun deleteVehicles(selection: String?, selectionArgs: Array<String>?): Int {
        val values = OperationState.contentValuesWithState("vehicle_state", OperationState.DELETING)
        val db = writableDb
        db.beginTransaction()
        try {
            val result = db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Removes only the vehicle row itself, with no transaction. The vehicle's record, event and
     * trim rows are left in their tables.
     */
    fun removeVehicle(vehicleId: Long) {
        writableDb.delete("vehicle", "_id = $vehicleId", null)
    }

    /**
     * Applies a full vehicle payload. Inside one transaction it clears repair costs if the postal
     * code changed, then writes the vehicle row only when the stored lastUpdateTime is older than
     * dateRequest. When that write lands, it replaces photo state, dashboard events, records and
     * entered shops, resets vehicle_state to NONE and saves the history hash. Co-branding shops
     * are saved afterwards in their own transactions. Returns the summed row counts; a stale
     * request returns only what the co-branding step adds.
     */
    fun updateVehicle(fullVehicle: FullVehicle, dateRequest: Long): Int {
        val db = writableDb
        var resultCount = 0
        val baseVehicle = fullVehicle.vehicle
        db.beginTransaction()
        try {
            // Called before the vehicle row is written, so it compares the new postal code with
            // the one still stored. The cleared costs are committed even when the guarded update
            // below writes nothing.
            val clearedCosts = clearRepairJobCosts(db, baseVehicle.id(), baseVehicle.postalCode())
            val vehicleContentValues = baseVehicle.toContentValues(dateRequest, true)
            val updated = db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, vehicleContentValues,
                    "_id=? AND lastUpdateTime < ?",
                    arrayOf(baseVehicle.id().toString(), dateRequest.toString())) > 0
            Timber.d("updateVehicle: vehicleId = ${baseVehicle.id()} & canOverride = $updated")
            // A stale request leaves every dependent table as it was.
            if (updated) {
                resultCount++
                resultCount += clearedCosts
                // Each helper returns its own row count, which is added here. An exception in any
                // of them skips setTransactionSuccessful and rolls back the whole update.
                resultCount += updatePhotoState(db, baseVehicle)
                resultCount += replaceDashboardEvents(db, fullVehicle)
                resultCount += updateRecordsForVehicle(db, fullVehicle)
                resultCount += insertEnteredShops(db, fullVehicle)
                // Sets vehicle_state to NONE, replacing any earlier state such as DELETING.
                db.update("vehicle", SQLiteDatabase.CONFLICT_NONE,
                        OperationState.contentValuesWithState("vehicle_state", OperationState.NONE),
                        "_id=? ", arrayOf(baseVehicle.id().toString()))
                // Saved only on this path, so a stale request keeps the previous history hash.
                md5Persistence.save(baseVehicle.id(), MD5Persistence.Md5Type.HISTORY_MD5, fullVehicle.historyMd5)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Runs after the transaction has ended, so a co-branding failure cannot roll back the
        // vehicle data. Errors are logged and swallowed, and the count gathered so far is
        // returned.
        try {
            resultCount += saveCoBrandingShops(fullVehicle, db)
        } catch (e: Exception) {
            Timber.e(e, "Failure to update DB with Co-Branding shops!\n")
        }
        return resultCount
    }

    /**
     * A null recordPairs leaves every stored record untouched. Otherwise user records are
     * reconciled from the first items of the pairs, and display records from the full pairs
     * together with their operations.
     */
    private fun updateRecordsForVehicle(db: SupportSQLiteDatabase, fullVehicle: FullVehicle): Int {
        var resultCount = 0
        val recordPairs = fullVehicle.recordPairs
        if (recordPairs != null) {
            val vehicleId = fullVehicle.vehicle.id()
            val records = ArrayList<VehicleRecord>(recordPairs.size)
            for (recordPair in recordPairs) {
                records.add(recordPair.first)
            }
            resultCount += updateUserRecords(db, vehicleId, records)
            resultCount += updateDisplayRecords(db, fullVehicle.vehicle.id(), recordPairs, fullVehicle.recallsHidden)
        }
        return resultCount
    }

    /**
     * Reconciles user-entered records by user_record_id. Stored ids are loaded into a set. Each
     * incoming user record updates its row and leaves the set if its id was there, or is inserted
     * if not. Ids still in the set afterwards are deleted. Example: stored ids {5, 7} with
     * incoming records 5 and 9 give an update of 5, an insert of 9 and a delete of 7.
     */
    private fun updateUserRecords(db: SupportSQLiteDatabase, vehicleId: Long, records: List<VehicleRecord>): Int {
        var resultCount = 0
        val userRecordIds = getUserRecordIds(db, vehicleId)
        for (record in records) {
            if (!record.isUserRecord()) {
                continue
            }
            val recordContentValues = record.toContentValues()
            // remove is both the membership test and the mark that the id is still present.
            if (userRecordIds.remove(record.userRecordId())) {
                Timber.d("updateUserRecords: update USER vehicle record = $record")
                resultCount += db.update("record", SQLiteDatabase.CONFLICT_NONE, recordContentValues,
                        "vehicle_id = " + record.vehicleId() + " AND user_record_id = " + record.userRecordId(),
                        null)
                continue
            }
            Timber.d("updateUserRecords: insert USER vehicle record = $record")
            // Counted as one regardless of the row id that insert returns.
            db.insert("record", SQLiteDatabase.CONFLICT_NONE, recordContentValues)
            resultCount++
        }
        // The remaining ids were not in the incoming list.
        if (userRecordIds.isNotEmpty()) {
            Timber.d("updateUserRecords: delete USER vehicle records = $userRecordIds")
            resultCount += db.delete("record", buildInClause("user_record_id", userRecordIds), null)
        }
        return resultCount
    }

    /**
     * Reconciles server-provided records of one vehicle, keyed by vhdbid. Records that still carry
     * an offline review are updated without their review columns, so the local review is kept.
     * Other records are updated if stored and inserted if not. Each record's operations are then
     * replaced using its local _id, and stored vhdbids missing from the list are deleted.
     */
    private fun updateDisplayRecords(db: SupportSQLiteDatabase, vehicleId: Long,
                                     recordPairs: List<Pair<VehicleRecord, List<VehicleRecordOperation>>>,
                                     recallsHidden: Boolean): Int {
        var resultCount = 0
        // All display-record vhdbids of the vehicle; entries are removed as records are matched.
        val currentVhdbIds: MutableSet<String> = getRecordVhdbIds(db, vehicleId)

        // The subset whose review has comments but a review_id of 0.
        val vhdbIdsWithOfflineReview: MutableSet<String> = getRecordVhdbIds(db, vehicleId, true)
        for (vehicleRecordPair in recordPairs) {
            val vehicleRecord = vehicleRecordPair.first
            if (vehicleRecord.isUserRecord()) {
                continue
            }
            val vhdbId = vehicleRecord.vhdbId()
            // Removing the id from both sets keeps this record from being deleted at the end.
            if (vhdbIdsWithOfflineReview.remove(vhdbId)) {
                currentVhdbIds.remove(vhdbId)
                Timber.d("updateDisplayRecords: update DISPLAY record that has offline review = $vehicleRecord")
                val recordContentValuesNoCheckReview = vehicleRecord.toWithoutReviewContentValues()
                resultCount += db.update("record", SQLiteDatabase.CONFLICT_NONE, recordContentValuesNoCheckReview,
                        "vehicle_id = ? AND vhdbid = ?",
                        arrayOf(vehicleRecord.vehicleId().toString(), vehicleRecord.vhdbId()))
            } else {
                val recordContentValues = vehicleRecord.toContentValues()
                // A stored vhdbid is updated with the new values. A new one is inserted with
                // displayed set to 0 only for a recall while recallsHidden is true, and 1
                // otherwise.
                if (currentVhdbIds.remove(vhdbId)) {
                    // update display record
                    Timber.d("updateDisplayRecords: update DISPLAY record = $vehicleRecord")
                    db.update("record", SQLiteDatabase.CONFLICT_NONE, recordContentValues,
                            "vehicle_id = ? AND vhdbid = ?",
                            arrayOf(vehicleRecord.vehicleId().toString(), vehicleRecord.vhdbId()))
                } else {
                    // insert display record
                    recordContentValues.put("displayed", if (recallsHidden && vehicleRecord.type() === VehicleRecordType.recall) 0 else 1)
                    Timber.d("updateDisplayRecords: insert DISPLAY record = $vehicleRecord")
                    db.insert("record", SQLiteDatabase.CONFLICT_NONE, recordContentValues)
                }
                // Adds one per record on this branch, whatever the update or insert reported.
                resultCount++
            }
            // Operations reference the record by its local _id, so the id is read back after the
            // write. When no row is found, the operations are left unchanged.
            val cursor = db.query("SELECT _id FROM record WHERE vehicle_id = ? AND vhdbid = ?",
                    arrayOf(vehicleRecord.vehicleId().toString(), vehicleRecord.vhdbId()))
            if (cursor.moveToFirst()) {
                val vehicleRecordId = cursor.getLong(0)
                replaceVehicleRecordOperations(db, vehicleRecordId, vehicleRecordPair.second)
            }
            cursor.close()
        }
        if (!currentVhdbIds.isEmpty()) {
            // delete display records
            Timber.d("updateDisplayRecords: delete DISPLAY records = $vhdbIdsWithOfflineReview")
            // Deletes the records whose vhdbid was not in the incoming list.
            resultCount += db.delete("record",
                    buildQuotedInClause("vhdbid", currentVhdbIds),
                    null)
        }
        return resultCount
    }

    /**
     * Returns the vhdbids of rows with user_record_id 0, which are the rows updateDisplayRecords
     * treats as display records. The flag narrows them to rows with review_id 0 and non-null
     * review_comments. The set is mutable because callers remove matched ids from it.
     */
    private fun getRecordVhdbIds(db: SupportSQLiteDatabase, dranoniaVehicleId: Long, hideOfflineReviews: Boolean = false): MutableSet<String> {
        var condition = "vehicle_id = " + dranoniaVehicleId + " AND user_record_id=0"

        if (hideOfflineReviews) {
            condition += " AND review_id=0 AND review_comments IS NOT NULL"
        }

        val queryBuilder = SupportSQLiteQueryBuilder
                .builder("record")
                .columns(arrayOf("vhdbid"))
                .selection(condition, null)
        val query = queryBuilder.create()
        val contentValuesSet = java.util.HashSet<String>()
        db.query(query).use { cursor ->
            val columnIndexVhdbId = cursor.getColumnIndexOrThrow("vhdbid")
            while (cursor.moveToNext()) {
                val vhdbId = cursor.getString(columnIndexVhdbId)
                contentValuesSet.add(vhdbId)
            }
        }
        return contentValuesSet
    }

    /**
     * Reads the user_record_id of rows where it is neither 0 nor -1; these are the ids
     * updateUserRecords reconciles against.
     */
    private fun getUserRecordIds(db: SupportSQLiteDatabase, vehicleId: Long): MutableSet<Long> {
        val query = SupportSQLiteQueryBuilder
                .builder("record")
                .columns(arrayOf("user_record_id"))
                .selection("vehicle_id = $vehicleId AND user_record_id!=0 AND user_record_id!=-1", null)
                .create()
        val userRecordIds = java.util.HashSet<Long>()
        db.query(query).use { cursor ->
            val columnIndex = cursor.getColumnIndex("user_record_id")
            while (cursor.moveToNext()) {
                userRecordIds.add(cursor.getLong(columnIndex))
            }
        }
        return userRecordIds
    }

    /**
     * Deletes every operation of the record, then inserts the given list; an empty list just
     * clears them. Insert results are not checked and nothing is counted.
     */
    private fun replaceVehicleRecordOperations(db: SupportSQLiteDatabase, recordLocalId: Long,
                                               vehicleRecordOperations: List<VehicleRecordOperation>) {
        db.delete("vehicle_record_operation", "record_local_id=$recordLocalId", null)
        for (vehicleRecordOperation in vehicleRecordOperations) {
            val values = vehicleRecordOperation.toContentValues(recordLocalId)
            db.insert("vehicle_record_operation", SQLiteDatabase.CONFLICT_NONE, values)
        }
    }

    /**
     * Writes photo_server_id only when it differs from the stored one. When it changed, photoState
     * is set to GETTING unless it is POSTING. Example: stored 10, incoming 12 and photoState not
     * POSTING give 1 + 1 = 2. An unchanged id returns 0 and leaves photoState alone.
     */
    private fun updatePhotoState(db: SupportSQLiteDatabase, vehicle: Vehicle): Int {
        val values = ContentValues()
        values.put("photo_server_id", vehicle.photoServerId())
        val whereArgs = arrayOf(vehicle.id().toString(), vehicle.photoServerId().toString())
        val count = db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, values, "_id=? AND photo_server_id!=?", whereArgs)
        if (count > 0) {
            return count + db.update("vehicle", SQLiteDatabase.CONFLICT_NONE,
                    OperationState.contentValuesWithState("photoState", OperationState.GETTING),
                    "_id=? AND photoState != " + OperationState.POSTING.ordinal,
                    arrayOf(vehicle.id().toString()))
        }
        return count
    }

    /**
     * Delete a vehicle record and update the Vehicle based on type of record deleted
     * The vehicle is updated for number of services and number of recalls.
     * @param vehicleId the vehicle ID the record is associated with
     * @param recordId  the vehicle record ID to delete
     * @return the number of changed rows
     */
    fun deleteVehicleRecord(vehicleId: Long, recordId: Long): Int {
        // Reads the record type first, because the counters to adjust depend on it. A missing
        // record or vehicle returns 0, and the transaction ends without being marked successful.
        val db = writableDb
        db.beginTransaction()
        var cursor: Cursor? = null
        try {
            // read what type of record is being deleted
            val recordCursor = db.query(buildQuery("record", arrayOf("record_type"), "_id = $recordId", null, null))
            // cursor tracks whichever cursor is currently open, so the finally block closes it on
            // every exit, early returns included.
            cursor = recordCursor

            if (!recordCursor.moveToFirst()) {
                return 0
            }
            // get the type of record being deleted
            val type = VehicleRecordType.createFromCursor(recordCursor, "record_type")
            // Closed here because cursor is reassigned below, and finally only closes the last
            // one.
            recordCursor.close()

            // read the vehicle from the db
            val vehicleCursor = db.query(buildQuery("vehicle", null, "_id = $vehicleId", null, null))
            cursor = vehicleCursor

            if (!vehicleCursor.moveToFirst()) {
                return 0
            }
            // from the cursor get the vehicle
            val vehicle = Vehicle.fromCursor(vehicleCursor)

            // delete the vehicle record
            var resultCount = db.delete("record", "vehicle_id = $vehicleId AND _id = $recordId", null)
            // values collects only the counters that change. It stays empty for types other than
            // recall and service, and in that case the vehicle row is not updated.
            val values = ContentValues()

            // decrement the number of recalls if the record being deleted is a recall
            if (type === VehicleRecordType.recall) {
                // Example: recallCount 1 gives nbrRecalls 0 and lowers alert_count by one;
                // recallCount 3 gives 2 and leaves alert_count alone. The counters come from the
                // row read above, not from counting records.
                val decrementRecalls = vehicle.recallCount() - 1
                values.put("nbrRecalls", decrementRecalls)

                // Decrement the number of alerts only if in the current state there are
                // no recalls anymore
                if (decrementRecalls == 0) {
                    values.put("alert_count", vehicle.alertCount() - 1)
                }
            } else if (type === VehicleRecordType.service) {
                values.put("nbrServices", vehicle.serviceCount() - 1)
            }

            // update vehicle (if necessary)
            if (values.size() != 0) {
                // Adds the vehicle row update to the deleted-record count, so one deleted record
                // plus one updated vehicle row return 2.
                resultCount += db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, values, "_id = $vehicleId", null)
            }
            db.setTransactionSuccessful()
            return resultCount
        } finally {
            cursor?.close()
            db.endTransaction()
        }
    }

    /**
     * returns the number of recalls for a given vehicle, only if we have vehicle in DB
     */
    fun getRecallCount(vehicleId: Long): Int {
        // Goes through getVehicleById, so it reads the whole row; an unknown vehicle gives 0.
        val vehicle = getVehicleById(vehicleId)
        return vehicle?.recallCount() ?: 0
    }

    /**
     * returns the number of services for a given vehicle, only if we have vehicle in DB
     */
    fun getServiceCount(vehicleId: Long): Int {
        // Same lookup as getRecallCount, reading nbrServices through serviceCount.
        val vehicle = getVehicleById(vehicleId)
        return vehicle?.serviceCount() ?: 0
    }

    /**
     * Replaces all trim levels stored under vehicleId. The count is the deleted rows plus the
     * inserts that returned a row id.
     */
    private fun saveTrimLevels(db: SupportSQLiteDatabase, vehicleId: Long, trimLevels: Array<TrimLevel>): Int {
        var count = 0
        // Delete
        count += db.delete("trim_level", "vehicle_id = $vehicleId", null)

        // Insert
        for (contentValues in trimLevels) {
            val recordContentValues = contentValues.toContentValues()
            val id = db.insert("trim_level", SQLiteDatabase.CONFLICT_NONE, recordContentValues)
            if (id != -1L) {
                count++
            }
        }
        return count
    }

    /**
     * Replaces a vehicle's schedule records. For MILEAGE_INTERVAL only rows of the same severity
     * are deleted, so the normal and severe sets are kept side by side. For other types every row
     * of the vehicle is deleted. Example: vehicle 7 with severe true gives "vehicle_id = 7 AND
     * severe = 1". A null array only deletes.
     */
    private fun saveScheduleRecords(db: SupportSQLiteDatabase, vehicleId: Long, type: ServiceScheduleType,
                                    severe: Boolean, scheduleRecords: Array<ScheduleRecord>?): Int {
        var resultCount = 0

        // delete previous data for vehicle
        var whereClause = "vehicle_id = $vehicleId"
        if (type === ServiceScheduleType.MILEAGE_INTERVAL) {
            whereClause += " AND severe = " + (if (severe) 1 else 0)
        }
        resultCount += db.delete("schedule_record", whereClause, null)

        // insert current data
        if (scheduleRecords != null) {
            for (scheduleRecord in scheduleRecords) {
                val recordContentValues = scheduleRecord.toContentValues()
                val id = db.insert("schedule_record", SQLiteDatabase.CONFLICT_NONE, recordContentValues)
                if (id != -1L) {
                    resultCount++
                }
            }
        }
        return resultCount
    }

    /**
     * Stores a schedule under localId, then its type-specific children, all in one transaction.
     * Other methods in this class also use the vehicle id as the _id of schedule rows.
     */
    fun saveServiceSchedule(fullServiceSchedule: FullServiceSchedule, localId: Long): Int {
        var resultCount = 0
        val db = writableDb
        db.beginTransaction()
        try {
            val type = fullServiceSchedule.schedule.type()
            // A TRIM_LEVEL schedule whose stored trim_value is already set is left alone. The
            // method returns 0, and the transaction ends without commit and with nothing written.
            if (type === ServiceScheduleType.TRIM_LEVEL) {
                if (hasScheduleTrimValue(db, localId)) {
                    return resultCount
                }
            }

            // update Schedule
            val serviceScheduleContentValues = fullServiceSchedule.schedule.toContentValues()
            // Tries an update first. When no row has this _id, the values are inserted with _id
            // set explicitly.
            resultCount += db.update("schedule", SQLiteDatabase.CONFLICT_NONE, serviceScheduleContentValues,
                    "_id = $localId", null)

            // insert Schedule (if no row is updated)
            if (resultCount == 0) {
                serviceScheduleContentValues.put("_id", localId)
                resultCount += db.insert("schedule", SQLiteDatabase.CONFLICT_NONE, serviceScheduleContentValues).toInt()
            }
            // TRIM_LEVEL replaces trim levels, while INDICATOR_LIGHT and MILEAGE_INTERVAL replace
            // schedule records. Any other type stores only the schedule row.
            when (type) {
                ServiceScheduleType.TRIM_LEVEL -> {
                    val trimLevels = fullServiceSchedule.trimLevels
                    resultCount += saveTrimLevels(db, localId, trimLevels)
                }
                ServiceScheduleType.INDICATOR_LIGHT, ServiceScheduleType.MILEAGE_INTERVAL -> {
                    val severe = fullServiceSchedule.severe
                    val scheduleRecords = fullServiceSchedule.records
                    resultCount += saveScheduleRecords(db, localId, type, severe, scheduleRecords)
                }
                else -> {
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return resultCount
    }

    /**
     * Replaces all repair categories of a vehicle in one transaction and inserts each category's
     * jobs linked to the category's new row id. The count is the deleted categories plus
     * successful category and job inserts; a null array only deletes. A null element makes !!
     * throw, which rolls back everything, the delete included.
     */
    fun insertRepairCategories(dranoniaVehicleId: Long, categories: Array<FullRepairCategory?>?): Int {
        var resultCount = 0
        val db = writableDb
        db.beginTransaction()
        try {
            // delete all repair categories
            resultCount += db.delete("repair_category", "vehicle_id=?", arrayOf(dranoniaVehicleId.toString()))
            if (categories != null) {
                // add all repair categories and jobs
                for (category in categories) {
                    val categoryId = db.insert("repair_category", SQLiteDatabase.CONFLICT_NONE, category!!.repairCategory.toContentValues())
                    // A category that failed to insert has no id, so its jobs are skipped.
                    if (categoryId != -1L) {
                        resultCount++
                        for (job in category.repairJobs) {
                            if (db.insert("repair_job", SQLiteDatabase.CONFLICT_NONE,
                                            job.withCategoryId(categoryId).toContentValues()) != -1L) {
                                resultCount++
                            }
                        }
                    }
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return resultCount
    }

    /**
     * Inserts the intervals and returns how many inserts returned a row id; null returns 0.
     */
    private fun insertDashboardIntervals(db: SupportSQLiteDatabase, intervals: Array<DashboardEventInterval>?): Int {
        var resultCount = 0
        if (intervals != null) {
            val inserted: MutableList<DashboardEventInterval> = ArrayList()
            for (interval in intervals) {
                val intervalContentValues = interval.toContentValues()
                if (db.insert("dashboard_event_interval", SQLiteDatabase.CONFLICT_NONE, intervalContentValues) != -1L) {
                    inserted.add(interval)
                }
            }

            // Inserted properly
            for (interval in inserted) {
                resultCount++
            }
        }
        return resultCount
    }

    /**
     * Same pattern for previous services; null returns 0.
     */
    private fun insertPreviousServices(db: SupportSQLiteDatabase, events: Array<PreviousService>?): Int {
        var resultCount = 0
        if (events != null) {
            for (event in events) {
                val eventContentValues = event.toContentValues()
                if (db.insert("dashboard_event_previous_service", SQLiteDatabase.CONFLICT_NONE, eventContentValues) != -1L) {
                    resultCount++
                }
            }
        }
        return resultCount
    }

    /**
     * Replaces all the dashboard events for a vehicle with a new list
     */
    private fun replaceDashboardEvents(db: SupportSQLiteDatabase, fullVehicles: FullVehicle): Int {
        // Uses the stored event types to decide, per incoming event, whether to update or insert;
        // types left over after the loop are deleted. Intervals and previous services are wiped
        // first and reinserted for every incoming event.
        val vehicleId = fullVehicles.vehicle.id()
        Timber.d("replaceDashboardEvents: vehicleId = $vehicleId & events = ${Arrays.toString(fullVehicles.dashboardEvents)}")

        // Collect the event types already stored for the vehicle
        val query = buildQuery("dashboard_event", arrayOf("event_type"), "vehicle_id=$vehicleId", null, null)
        // Holds the stored types; after the loop only the types missing from the new list remain.
        val processedEvents: MutableSet<DashboardEventType> = HashSet()
        db.query(query).use {
            val eventTypeColumnIndex: Int = it.getColumnIndexOrThrow("event_type")
            while (it.moveToNext()) {
                val type: DashboardEventType = DashboardEventType.fromCursor(it, eventTypeColumnIndex)
                processedEvents.add(type)
            }
        }

        var resultCount = 0

        // Delete the dashboard intervals and previous services, since every time they are new
        resultCount += db.delete("dashboard_event_interval", "vehicle_id = $vehicleId", null)
        resultCount += db.delete("dashboard_event_previous_service", "vehicle_id = $vehicleId", null)

        // Insert the new events
        val cv = fullVehicles.dashboardEvents
        if (cv != null) {
            for (dashboardEvent in cv) {
                // remove is true when the type was stored. That selects the update branch and
                // keeps the type out of the final delete.
                if (processedEvents.remove(dashboardEvent.event.type())) {
                    // If the event is present in db, hide it when its due data changed and update it with the new event details
                    val values = ContentValues()
                    // Applied only where the stored due date or odometer differs from the new one,
                    // so a changed due value hides the event while an unchanged one keeps its
                    // flag. A null due date is compared as 0. Example: stored odometer 30000 and
                    // new odometer 35000 set event_displayed to 0.
                    values.put("event_displayed", 0)
                    val nextDueEvenDate = dashboardEvent.event.nextDueDate()
                    val nextDueDate = nextDueEvenDate?.time ?: 0L
                    db.update("dashboard_event", SQLiteDatabase.CONFLICT_NONE, values,
                            "vehicle_id= ? AND event_type = ? AND (next_due_date != ? OR next_due_odometer != ?)",
                            arrayOf(vehicleId.toString(), dashboardEvent.event.type().name,
                                    nextDueDate.toString(), dashboardEvent.event.nextDueOdometer().toString()))
                    // Then writes the new event values; only this update's row count is added.
                    resultCount += db.update("dashboard_event",
                            SQLiteDatabase.CONFLICT_NONE,
                            dashboardEvent.event.toContentValues(),
                            "vehicle_id=$vehicleId AND event_type='" + dashboardEvent.event.type().name + "'",
                            null)
                } else {
                    // Insert the event in the db
                    val values = dashboardEvent.event.toContentValues()
                    // New events start displayed.
                    values.put("event_displayed", 1)
                    db.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, values)
                    resultCount++
                }
                // Runs for each incoming event on both branches, refilling the tables cleared
                // above.
                resultCount += insertPreviousServices(db, dashboardEvent.previousServices)
                resultCount += insertDashboardIntervals(db, dashboardEvent.intervals)
            }
        }

        // Delete events that were present in the db but not present in the services list
        if (processedEvents.isNotEmpty()) {
            // The event type names are quoted, e.g. event_type IN ('OIL', 'BRAKE'), and the delete
            // is limited to this vehicle.
            resultCount += db.delete("dashboard_event",
                    "vehicle_id=" + vehicleId + " AND " +
                            buildQuotedStringInClause("event_type", processedEvents),
                    null)
        }
        return resultCount
    }

    /**
     * A null values returns -1 without touching the database, the same value insert returns when a
     * row cannot be written.
     */
    @Throws(SQLException::class)
    fun insertTableRow(tableName: String, values: ContentValues?): Long {
        val db = writableDb
        return when {
            values != null -> {
                db.insert(tableName, SQLiteDatabase.CONFLICT_NONE, values)
            }
            else -> -1
        }
    }

    /**
     * A null values returns 0 without touching the database; otherwise the updated row count is
     * returned.
     */
    @Throws(SQLException::class)
    fun updateTableRows(tableName: String, values: ContentValues?,
                        whereClause: String?, whereArgs: Array<String>?): Int {
        val db: SupportSQLiteDatabase = writableDb
        var updatedRows = 0
        when {
            values != null -> {
                updatedRows = db.update(tableName, SQLiteDatabase.CONFLICT_NONE, values, whereClause, whereArgs)
            }
        }
        return updatedRows
    }

    /**
     * Asks the helper for its readable database on every access.
     */
    val readableDb: SupportSQLiteDatabase
        get() = openHelper.readableDatabase

    /**
     * Returns the first event of this type for the vehicle, or null. The selection passed in
     * repeats the default filter with bound arguments; use closes the cursor.
     */
    fun getDashboardEvent(vehicleId: Long, type: DashboardEventType): DashboardEvent? {
        val selectionArgs = arrayOf(vehicleId.toString(), type.name)
        return getDashboardEventCursor(
                vehicleId.toString(),
                type,
                null,
                "vehicle_id = ? AND event_type = ?",
                selectionArgs,
                null
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                DashboardEvent.fromCursor(cursor)
            } else {
                null
            }
        }
    }

    /**
     * gets the dashboard event cursor for vehicle id and type name
     */
    fun getDashboardEventCursor(vehicleId: String, type: DashboardEventType,
                                projection: Array<String>?, selection: String?,
                                selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // Filters on vehicle and event type, with the type name escaped as an SQL string, then
        // ANDs any caller selection. Example: vehicle 7, type OIL and selection "x=?" give
        // "(vehicle_id=7 AND event_type='OIL') AND (x=?)". The default order is _id ascending.
        Timber.d("getDashboardEventCursor: type = $type")
        val defaultSelection = openParenthesis("vehicle_id=$vehicleId AND event_type=")
        DatabaseUtils.appendEscapedSQLString(defaultSelection, type.name)
        return buildQuery("dashboard_event", projection,
                buildWhereClause(defaultSelection, selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder)
                .let {
                    readableDb.query(it)
                }

    }

    /**
     * gets the dashboard cursor for vehicle id
     */
    fun getDashboardEventsCursor(vehicleId: String, projection: Array<String>?,
                                 sortOrder: String?): Cursor {
        // Returns all events of the vehicle plus a computed column, event_extra_sort. The CASE
        // gives each listed type its enum ordinal and any other type the number of enum values, so
        // unlisted types sort after listed ones. Callers get that order only if they pass a
        // sortOrder that uses event_extra_sort; otherwise rows come back in _id order.
        Timber.d("getDashboardEventsCursor: vehicleId = $vehicleId")
        val sql = "SELECT *, " +
                "CASE event_type " +
                "WHEN '" + DashboardEventType.OIL.toString() + "' THEN " + DashboardEventType.OIL.ordinal + " " +
                "WHEN '" + DashboardEventType.BRAKE.toString() + "' THEN " + DashboardEventType.BRAKE.ordinal + " " +
                "WHEN '" + DashboardEventType.TIR.toString() + "' THEN " + DashboardEventType.TIR.ordinal + " " +
                "WHEN '" + DashboardEventType.REG.toString() + "' THEN " + DashboardEventType.REG.ordinal + " " +
                "WHEN '" + DashboardEventType.SAFETY.toString() + "' THEN " + DashboardEventType.SAFETY.ordinal + " " +
                "WHEN '" + DashboardEventType.EMISSION.toString() + "' THEN " + DashboardEventType.EMISSION.ordinal + " " +
                "WHEN '" + DashboardEventType.TIR_MOUNTED.toString() + "' THEN " + DashboardEventType.TIR_MOUNTED.ordinal + " " +
                "WHEN '" + DashboardEventType.TIR_WTY.toString() + "' THEN " + DashboardEventType.TIR_WTY.ordinal + " " +
                "ELSE " + DashboardEventType.values().size + " " +
                "END AS event_extra_sort " +
                "FROM dashboard_event " +
                "WHERE vehicle_id=" + vehicleId + " " +
                "ORDER BY " + if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        Timber.d("getDashboardEventsCursor: sql = $sql")
        return if (projection != null) {
            readableDb.query(sql, projection)
        } else {
            readableDb.query(sql)
        }
    }

    /**
     * gets the dashboard event intervals cursor for vehicle id and type name
     */
    fun getDashboardEventIntervalsCursor(vehicleId: String, type: DashboardEventType, projection: Array<String>?,
                                         selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // Same filter shape as getDashboardEventCursor, applied to dashboard_event_interval, whose
        // type column is dashboard_event_type.
        Timber.d("getDashboardEventIntervalsCursor")
        val defaultSelection = openParenthesis("vehicle_id=$vehicleId AND dashboard_event_type=")
        DatabaseUtils.appendEscapedSQLString(defaultSelection, type.name)
        return buildQuery("dashboard_event_interval", projection,
                buildWhereClause(defaultSelection, selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder)
                .let {
                    readableDb.query(it)
                }
    }

    /**
     * gets the dashboard event previous services cursor for vehicle id and type name
     */
    private fun getDashboardEventPreviousServicesCursor(vehicleId: String, type: DashboardEventType): Cursor {
        // Takes no caller selection or sort: it returns every previous service of the vehicle and
        // type, in _id order.
        Timber.d("getDashboardEventPreviousServicesCursor")
        val defaultSelection = openParenthesis("vehicle_id=$vehicleId AND dashboard_event_type=")
        DatabaseUtils.appendEscapedSQLString(defaultSelection, type.name)
        return buildQuery("dashboard_event_previous_service", null,
                buildWhereClause(defaultSelection, null), null,
                "_id ASC").let {
            readableDb.query(it)
        }

    }

    /**
     * gets the schedule record cursor for vehicle id and schedule records
     */
    fun getScheduleRecordCursor(vehicleId: String, selection: String?,
                                selectionArgs: Array<String>?): Cursor {
        // Has three modes. No args gives every schedule record of the vehicle. A selection with
        // args is ANDed to the vehicle filter. Args without a selection are treated as keys, and
        // rows come back in the order of the args.
        Timber.d("getScheduleRecordCursor: vehicleId = $vehicleId")
        var args = selectionArgs
        val sql = StringBuilder()
        if (selectionArgs == null) {
            sql.append("SELECT * FROM schedule_record WHERE vehicle_id=$vehicleId")
            args = null
        } else if (selection != null) {
            sql.append("SELECT * FROM schedule_record WHERE vehicle_id=$vehicleId AND $selection")
        } else {
            // keep the same ordering as the args
            sql.append("SELECT _id, vehicle_id, key, value, severe, 0 AS codeIndex FROM schedule_record WHERE vehicle_id=" + vehicleId +
                    " AND key IN (?)")
            // Builds one SELECT per key, tagged with the key's position as codeIndex, joins them
            // with UNION and sorts by codeIndex. Example: args "30000" and "60000" give two
            // branches with codeIndex 0 and 1, so the rows of the first key come first. codeIndex
            // also keeps rows from different branches distinct under UNION.
            for (i in 1 until selectionArgs.size) {
                sql.append(" UNION SELECT _id, vehicle_id, key, value, severe, " + i + " AS codeIndex FROM schedule_record WHERE vehicle_id=" + vehicleId +
                        " AND key IN (?)")
            }
            sql.append(" ORDER BY codeIndex")
        }
        return if (args != null) {
            readableDb.query(sql.toString(), args)
        } else {
            readableDb.query(sql.toString())
        }
    }

    /**
     * Lists the vehicle's records except those with user_record_id -2. By default it sorts by
     * record_type descending, then newest date and highest odometer first.
     */
    fun getVehicleRecordCursor(vehicleId: String, projection: Array<String>?,
                               selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getVehicleRecordCursor: vehicleId = $vehicleId")
        val defaultQuery = openParenthesis("vehicle_id=$vehicleId").append(" AND ").append("user_record_id!=-2")
        return buildQuery("record",
                projection,
                buildWhereClause(defaultQuery, selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "record_type DESC,date DESC,odometer DESC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Returns the first favorite shop as a ServiceShop, or null.
     */
    fun getFavoriteShop(vehicleId: Long): ServiceShop? {
        val cursor = getFavoriteShopCursor(vehicleId.toString(), null, null, null, null)
        return cursor.use { if (it.moveToFirst()) ServiceShop.fromCursor(it) else null }
    }

    /**
     * Joins relations to shops on shop_comp_code = comp_code and keeps the vehicle's relations
     * with favorite=1.
     */
    fun getFavoriteShopCursor(vehicleId: String, projection: Array<String>?,
                              selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getFavoriteShopCursor")
        val vehicleShopRelSelection = "vehicle_id=$vehicleId AND favorite=1"
        return buildQuery("vehicle_shop_rel INNER JOIN shop ON (shop_comp_code = comp_code)",
                projection,
                buildWhereClause(openParenthesis(vehicleShopRelSelection), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Lists the vehicle's repair categories, with the caller's filter ANDed and _id order by
     * default.
     */
    fun getRepairCategoryCursor(vehicleId: String, projection: Array<String>?,
                                selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        return buildQuery("repair_category", projection,
                buildWhereClause(openParenthesis("vehicle_id=$vehicleId"), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Lists jobs by category id; categoryId is interpolated as given.
     */
    fun getRepairJobCursor(categoryId: String, projection: Array<String>?,
                           selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        return buildQuery("repair_job", projection,
                buildWhereClause(openParenthesis("category_id=$categoryId"), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Joins each job to its category through the rj and rc aliases and selects one job id of the
     * vehicle. The default order is job name, then category_id descending.
     */
    fun getRepairJobItemCursor(vehicleId: String, repairJobId: String, projection: Array<String>?,
                               selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getRepairJobItemCursor")
        val defaultQuery = "repair_job rj INNER JOIN repair_category rc ON(rj.category_id = rc._id)"
        val defaultSelection = "rj.vehicle_id=" + vehicleId + " AND " + "rj.job_id=" + repairJobId
        return buildQuery(defaultQuery, projection,
                buildWhereClause(openParenthesis(defaultSelection), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "rj.name, category_id DESC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Returns the first shop that is recent but not a favorite, or null.
     */
    fun getRecentShop(vehicleId: Long): ServiceShop? {
        val cursor = getRecentShopCursor(vehicleId.toString(), null, null, null, null)
        return cursor.use { if (it.moveToFirst()) ServiceShop.fromCursor(it) else null }
    }

    /**
     * favorite=0 keeps the favorite shop out of the recent list.
     */
    fun getRecentShopCursor(vehicleId: String, projection: Array<String>?, selection: String?,
                            selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getRecentShopCursor")
        val vehicleShopRelSelection = "vehicle_id=$vehicleId AND recent=1 AND favorite=0"
        return buildQuery("vehicle_shop_rel INNER JOIN shop ON (shop_comp_code = comp_code)",
            projection,
            buildWhereClause(openParenthesis(vehicleShopRelSelection), selection),
            selectionArgs,
            if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Lists the shops entered for the vehicle, skipping rows whose company_name is null or empty,
     * newest relation first.
     */
    fun getEnteredShopsCursor(vehicleId: String, projection: Array<String>?, selection: String?,
                              selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getEnteredShopsCursor vehicleId = $vehicleId" +
                " & selection = $selection & selectionArgs = $selectionArgs")
        val enteredShopSelection = "vehicle_id_rel = $vehicleId AND company_name IS NOT NULL AND company_name != '' "
        return buildQuery("entered_shop_rel INNER JOIN shop ON (comp_code_rel = comp_code)",
                projection,
                buildWhereClause(openParenthesis(enteredShopSelection), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "last_updated_rel DESC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Rebuilds the vehicle's entered-shop relations inside the transaction opened by
     * updateVehicle. Relations and previously generated manual shops are deleted. API shops are
     * then saved and linked, and each suggested shop gets a new manual_ code and is saved and
     * linked. The count is the deleted rows plus one per link.
     */
    private fun insertEnteredShops(db: SupportSQLiteDatabase, fullVehicle: FullVehicle): Int {
        var resultCount = 0
        val vehicleId = fullVehicle.vehicle.id()

        // Remove the manually entered shops and all entered shop relations of the vehicle
        val manualShops = getManualShopCompCodes(vehicleId)
        val enteredShopConditionArgs = arrayOf(vehicleId.toString())
        // Deletes every relation of the vehicle, API and manual alike.
        resultCount += db.delete("entered_shop_rel", "vehicle_id_rel=?", enteredShopConditionArgs)
        // Removes the manual shops themselves. With none, the clause is comp_code IN (), which
        // SQLite accepts and which matches no row.
        resultCount += db.delete("shop", buildQuotedInClause("comp_code", manualShops), null)

        // Insert API shops
        val enteredShops = fullVehicle.enteredShops
        if (enteredShops != null) {
            for (newPrefilledShop in enteredShops) {
                // saveShop's own count is not added; each shop counts once through its link.
                saveShop(newPrefilledShop, db)
                val contentValues = EnteredShopRel.create(vehicleId, newPrefilledShop.compCode, newPrefilledShop.lastUpdated).toContentValues()
                db.insert("entered_shop_rel", SQLiteDatabase.CONFLICT_REPLACE, contentValues)
                resultCount++
            }
        }

        // Insert manual entered shops
        val manualEnteredShops = fullVehicle.suggestedShops
        manualEnteredShops?.let {
            for (suggestedShop in it) {
                // Emulate AUTOINCREMENT as sqlite would do it
                val cursor = db.query("SELECT * FROM sqlite_sequence WHERE name=?", arrayOf("entered_shop_rel"))
                // Reads the last AUTOINCREMENT value of entered_shop_rel from sqlite_sequence and
                // adds 1, or uses 1 when no sequence row exists yet. Example: seq 41 gives
                // manual_42. The value is read again for each shop, after the previous link insert
                // has moved the sequence on.
                val seq = cursor.use { seqCursor ->
                    if (seqCursor.moveToFirst()) {
                        seqCursor.getLong(seqCursor.getColumnIndexOrThrow("seq")) + 1
                    } else
                        1L
                }
                val compCode = "manual_$seq"
                // Both the wrapper and its ServiceShop take the code, because saveShop and the
                // relation read it from different places.
                suggestedShop.compCode = compCode
                suggestedShop.serviceShop = suggestedShop.serviceShop.withCompCode(compCode)

                // Insert the suggested shop in db
                saveShop(suggestedShop, db)
                val contentValues = EnteredShopRel.create(vehicleId, suggestedShop.compCode, suggestedShop.lastUpdated).toContentValues()
                db.insert("entered_shop_rel", SQLiteDatabase.CONFLICT_REPLACE, contentValues)
                resultCount++
            }
        }
        return resultCount
    }

    /**
     * Returns the codes of shops linked to the vehicle that contain manual_, the prefix given to
     * generated codes.
     */
    fun getManualShopCompCodes(vehicleId: Long): Set<String> {
        val query = SupportSQLiteQueryBuilder.builder("entered_shop_rel")
                .columns(arrayOf("comp_code_rel"))
                .selection("vehicle_id_rel =?", arrayOf(vehicleId.toString()))
                .create()
        val db = readableDb
        val compCodes = java.util.HashSet<String>()
        db.query(query).use { cursor ->
            val columnIndex = cursor.getColumnIndexOrThrow("comp_code_rel")
            while (cursor.moveToNext()) {
                val compCode = cursor.getString(columnIndex)
                if (compCode.contains("manual_")) {
                    compCodes.add(compCode)
                }
            }
        }
        return compCodes
    }

    /**
     * Links a shop to a vehicle, reusing a stored shop where possible, and returns the relation
     * row id or -1. With a comp_code, an existing shop row is updated from shopCV; if there is
     * none, shopCV is inserted under that code. Without a comp_code, a stored shop matching
     * company name, city, state, address and phone is reused unchanged. If nothing matches, a
     * manual_ code is generated and the shop is inserted.
     */
    @Throws(SQLException::class)
    fun insertEnteredShop(vehicleId: Long, shopCV: ContentValues): Long {
        var resultSaved: Long
        val db = writableDb
        db.beginTransaction()
        try {
            var compCode: String? = shopCV.getAsString("comp_code")
            var emulateSeq = true
            if (compCode != null) {
                // verify if shop with given comp code exists
                val cursor2 = db.query(buildQuery("shop", null, "comp_code=?", arrayOf(compCode), null))
                // When the code already exists, shopCV overwrites the stored shop and no insert
                // follows.
                if (cursor2.moveToFirst()) {
                    db.update("shop", SQLiteDatabase.CONFLICT_REPLACE, shopCV, "comp_code = ?", arrayOf(compCode))
                    emulateSeq = false
                    Timber.d("insertEnteredShop: UPDATED compCode=$compCode")
                }
                cursor2.close()
            } else {
                val companyName = shopCV.getAsString("company_name")
                val city = shopCV.getAsString("city")
                val state = shopCV.getAsString("state")
                val address = shopCV.getAsString("address")
                val phoneNo = shopCV.getAsString("phone_no")
                // Null and empty values both become IS NULL, and other values are escaped.
                // Example: company "Shop's" with an empty city starts the selection as
                // "(company_name='Shop''s' AND city IS NULL ".
                val selection = openParenthesis("company_name" + (if (companyName.isNullOrEmpty()) " IS NULL " else "=").toString())
                if (!companyName.isNullOrEmpty()) {
                    DatabaseUtils.appendEscapedSQLString(selection, companyName)
                }
                selection.append(" AND city" + (if (city.isNullOrEmpty()) " IS NULL " else "=").toString())
                if (!city.isNullOrEmpty()) {
                    DatabaseUtils.appendEscapedSQLString(selection, city)
                }
                selection.append(" AND state" + (if (state.isNullOrEmpty()) " IS NULL " else "=").toString())
                if (!state.isNullOrEmpty()) {
                    DatabaseUtils.appendEscapedSQLString(selection, state)
                }
                selection.append(" AND address" + (if (address.isNullOrEmpty()) " IS NULL " else "=").toString())
                if (!address.isNullOrEmpty()) {
                    DatabaseUtils.appendEscapedSQLString(selection, address)
                }
                selection.append(" AND phone_no" + (if (phoneNo.isNullOrEmpty()) " IS NULL " else "=").toString())
                if (!phoneNo.isNullOrEmpty()) {
                    DatabaseUtils.appendEscapedSQLString(selection, phoneNo)
                }
                // buildWhereClause adds the closing parenthesis to the selection built above.
                val cursor = db.query(buildQuery("shop", null, buildWhereClause(selection, null), null, null))
                if (cursor.moveToFirst()) {
                    compCode = cursor.getString(cursor.getColumnIndexOrThrow("comp_code"))
                    emulateSeq = false
                }
                cursor.close()
            }

            // Still true only when neither path found a stored shop.
            if (emulateSeq) {
                // insert suggested shop
                if (compCode == null) {
                    // Emulate AUTOINCREMENT as sqlite would do it
                    val auxQuery = "SELECT * FROM sqlite_sequence WHERE name=?"
                    val cursor = db.query(auxQuery, arrayOf<String?>("entered_shop_rel"))
                    // Same sequence emulation as insertEnteredShops: the last AUTOINCREMENT value
                    // of entered_shop_rel plus 1, or 1 when there is no sequence row.
                    val seq = if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndexOrThrow("seq")) + 1 else 1
                    cursor.close()
                    compCode = "manual_$seq"
                    shopCV.put("comp_code", compCode)
                }
                db.insert("shop", SQLiteDatabase.CONFLICT_REPLACE, shopCV)
                Timber.d("insertEnteredShop: INSERTED compCode=$compCode")
            }

            // insert entered shop relation
            val contentValues = EnteredShopRel.create(vehicleId, compCode).toContentValues()
            // Written on every path. CONFLICT_REPLACE makes a link that hits a constraint replace
            // the existing row.
            resultSaved = db.insert("entered_shop_rel", SQLiteDatabase.CONFLICT_REPLACE, contentValues)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return resultSaved
    }

    /**
     * Returns the stored postal code, or null when the vehicle is missing or the column is null.
     */
    fun getVehiclePostalCode(vehicleId: Long): String? {
        val queryBuilder = SupportSQLiteQueryBuilder.builder("vehicle")
                .columns(arrayOf("postalCode"))
                .selection("_id=?", arrayOf(vehicleId.toString()))
        val query = queryBuilder.create()
        val cursor = readableDb.query(query)
        val postalCode: String? = if (cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndex("postalCode"))
        } else {
            null
        }
        Timber.d("getVehiclePostalCode: vehicleId = $vehicleId & postalCode = $postalCode")
        cursor.close()
        return postalCode
    }

    /**
     * User records are matched by local _id and written with user values. Display records are
     * matched by vehicle and vhdbid and written without their review columns. Runs without a
     * transaction and returns the updated row count.
     */
    fun updateVehicleRecord(vehicleRecord: VehicleRecord): Int {
        val db = writableDb
        val result = if (vehicleRecord.isUserRecord()) {
            val values = vehicleRecord.toUserContentValues()
            db.update("record",
                    SQLiteDatabase.CONFLICT_NONE,
                    values, "_id=? ",
                    arrayOf(vehicleRecord.id().toString()))
        } else {
            val newValues = vehicleRecord.toWithoutReviewContentValues()
            db.update("record", SQLiteDatabase.CONFLICT_NONE,
                    newValues, "vehicle_id = ? AND vhdbid = ?",
                    arrayOf(vehicleRecord.vehicleId().toString(), vehicleRecord.vhdbId()))
        }
        return result
    }

    /**
     * Updates the user record by local _id and replaces its operations only when a row was
     * updated. Otherwise nothing else changes and 0 is returned.
     */
    fun updateUserRecordByLocalId(fullUserRecord: FullUserRecord): Int {
        Timber.d("updateUserRecordByLocalId: fullUserRecord = $fullUserRecord")
        val db = writableDb
        var resultCount: Int
        db.beginTransaction()
        try {
            val values = fullUserRecord.userRecord.toUserContentValues()
            resultCount = db.update("record", SQLiteDatabase.CONFLICT_NONE, values, "_id=? ",
                    arrayOf(fullUserRecord.userRecord.id().toString()))
            if (resultCount > 0) {
                val recordLocalId = fullUserRecord.userRecord.id()
                replaceVehicleRecordOperations(db, recordLocalId, fullUserRecord.recordDetails.toList())
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return resultCount
    }

    /**
     * Inserts the record and its operations in one transaction and returns the new local id. When
     * the record insert returns -1, no operations are written and -1 is returned.
     */
    fun insertUserRecord(fullUserRecord: FullUserRecord): Long {
        val db = writableDb
        val recordLocalId: Long
        db.beginTransaction()
        try {
            val values = fullUserRecord.userRecord.toUserContentValues()
            recordLocalId = db.insert("record", SQLiteDatabase.CONFLICT_NONE, values)
            if (recordLocalId != -1L) {
                val recordDetails = fullUserRecord.recordDetails
                if (recordDetails != null) {
                    for (operation in recordDetails) {
                        db.insert("vehicle_record_operation", SQLiteDatabase.CONFLICT_NONE, operation.toContentValues(recordLocalId))
                    }
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return recordLocalId
    }

    /**
     * Maps a local _id to the record's user_record_id; returns -1 when no row matches.
     */
    fun getUserRecordIdByLocalId(vehicleId: Long, userRecordLocalId: Long): Long {
        val query = SupportSQLiteQueryBuilder.builder("record")
                .columns(arrayOf("user_record_id"))
                .selection("vehicle_id=? AND _id=?", arrayOf(vehicleId.toString(), userRecordLocalId.toString()))
                .create()
        val cursor = readableDb.query(query)
        val userRecordId = if (cursor.moveToFirst()) cursor.getLong(0) else -1L
        cursor.close()
        Timber.d("getUserRecordIdByLocalId: vehicleId = $vehicleId & userRecordLocalId = $userRecordLocalId & userRecordId = $userRecordId")
        return userRecordId
    }

    /**
     * Reverse lookup from user_record_id to local _id; returns -1 when absent.
     */
    fun getUserRecordLocalIdByUserRecordId(vehicleId: Long, userRecordId: Long): Long {
        val query = SupportSQLiteQueryBuilder.builder("record")
                .columns(arrayOf("_id"))
                .selection("vehicle_id=? AND user_record_id=?", arrayOf(vehicleId.toString(), userRecordId.toString()))
                .create()
        val cursor = readableDb.query(query)
        val userRecordLocalId = if (cursor.moveToFirst()) cursor.getLong(0) else -1L
        cursor.close()
        Timber.d("getUserRecordLocalIdByUserRecordId: vehicleId = $vehicleId & userRecordId = $userRecordId => userRecordLocalId = $userRecordLocalId")
        return userRecordLocalId
    }

    /**
     * Reads one caller-named column of the record identified by vehicle and vhdbid, or null when
     * no row matches. columnName goes into the projection as given.
     */
    fun getRecordSpecificIdByVhdbId(vehicleId: Long, vhdbid: String, columnName: String): String? {
        val query = SupportSQLiteQueryBuilder.builder("record")
                .columns(arrayOf(columnName))
                .selection("vehicle_id=? AND vhdbid=?", arrayOf(vehicleId.toString(), vhdbid))
                .create()
        val cursor = readableDb.query(query)
        val specificId: String? = if (cursor.moveToFirst()) cursor.getString(0) else null
        cursor.close()
        Timber.d("getRecordSpecificIdByVhdbId: vehicleId=$vehicleId & vhdbid=$vhdbid & columnName=$columnName => specificId = $specificId")
        return specificId
    }

    /**
     * Converts the stored distances and quantities of a vehicle to the given measuring system
     */
    fun changeRecordsWithMetric(vehicleId: Long, newMetric: Boolean): Int {
        // Converts stored values in place in one transaction, reading each row, converting it and
        // writing it back: fill-ups, service records, the schedule and dashboard events. A vehicle
        // missing from the table returns 0. Any exception ends the transaction uncommitted, so a
        // partial conversion is not kept.
        if (getVehicleById(vehicleId) == null) {
            Timber.w("changeRecordsWithMetric: vehicle=$vehicleId NOT IN DB :|")
            return 0
        }
        val db = writableDb
        val vehicleIdString = vehicleId.toString()
        val vehicleIdArgs = arrayOf(vehicleIdString)
        db.beginTransaction()
        var resultCount: Int
        try {
            // gas fill ups
            val gasCursor = readableDb.query(buildQuery("gas_fill_up", null, "vehicle_id=$vehicleId", null, null))
            // One ContentValues is reused and cleared after each update, so the columns of one row
            // never leak into the next.
            val values = ContentValues()
            resultCount = 0
            while (gasCursor.moveToNext()) {
                val fillUp = GasFillUp.create(gasCursor)
                values.put("mileage", EntitiesUtils.convertDistance(fillUp.mileage(), newMetric))
                // Fuel efficiency is converted only when present, and the newMetric flag is not
                // passed to that conversion.
                if (fillUp.hasFuelEfficiency()) {
                    values.put("fuel_efficiency", EntitiesUtils.convertFuelEfficiency(fillUp.fuelEfficiency()))
                }
                values.put("quantity", QuantityConverter.convertQuantity(fillUp.quantity(), newMetric))
                resultCount += db.update("gas_fill_up", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", arrayOf(fillUp.localId().toString()))
                values.clear()
            }
            gasCursor.close()

            // service records
            val recordCursor = getVehicleRecordCursor(vehicleIdString, null, "record_type = ? AND odometer!=0",
                    arrayOf(VehicleRecordType.service.ordinal.toString()), null)
            // Only service records with a non-zero odometer are converted; record_type is matched
            // on the enum ordinal.
            while (recordCursor.moveToNext()) {
                val record = VehicleRecord.create(recordCursor)
                values.put("odometer", EntitiesUtils.convertDistance(record.odometer(), newMetric))
                resultCount += db.update("record", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", arrayOf(record.id().toString()))
                values.clear()
            }
            recordCursor.close()

            // service schedule
            val scheduleCursor = db.query(SupportSQLiteQueryBuilder.builder("schedule").selection("_id=?", vehicleIdArgs).create())
            // The schedule row uses the vehicle id as its _id.
            if (scheduleCursor.moveToFirst()) {
                val schedule = Schedule.create(scheduleCursor)
                scheduleCursor.close()
                // Indicator-light schedules keep their distances in mile_operations. When the
                // conversion returns null, the row is left alone.
                if (schedule.type() == ServiceScheduleType.INDICATOR_LIGHT) {
                    val mileOperations = schedule.convertedMileOperations(newMetric)
                    if (mileOperations != null) {
                        values.put("mile_operations", mileOperations)
                        resultCount += db.update("schedule", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", vehicleIdArgs)
                        values.clear()
                    }
                } else if (schedule.type() == ServiceScheduleType.MILEAGE_INTERVAL) {
                    // Mileage-interval schedules keep their distances in each record's key, stored
                    // as text. The key is parsed with Integer.valueOf, so a non-numeric key throws
                    // and rolls everything back.
                    val scheduleRecordCursor = db.query(SupportSQLiteQueryBuilder.builder("schedule_record")
                            .selection("vehicle_id=?", vehicleIdArgs).create())
                    while (scheduleRecordCursor.moveToNext()) {
                        val scheduleRecord = ScheduleRecord.create(scheduleRecordCursor)
                        val key = Integer.valueOf(scheduleRecord.key())
                        values.put("key", EntitiesUtils.convertMileageKey(key, newMetric).toString())
                        resultCount += db.update("schedule_record", SQLiteDatabase.CONFLICT_NONE, values, "_id=?",
                                arrayOf(scheduleRecord.localId().toString()))
                        values.clear()
                    }
                    scheduleRecordCursor.close()
                }
            } else {
                scheduleCursor.close()
            }

            // dashboard events with their intervals and previous services
            val eventsCursor = getDashboardEventsCursor(vehicleIdString, null, null)
            // Each event's own values are converted. Only odometer-based types also have their
            // odometer intervals and previous services converted.
            while (eventsCursor.moveToNext()) {
                val event = DashboardEvent.fromCursor(eventsCursor)
                val eventValues = event.createConvertedByMeasuringSysContentValues(newMetric)
                resultCount += db.update("dashboard_event", SQLiteDatabase.CONFLICT_NONE, eventValues,
                        "vehicle_id=? AND event_type=?", arrayOf(vehicleIdString, event.type().name))
                if (event.type().isWithOdometer) {
                    val intervalCursor = getDashboardEventIntervalsCursor(vehicleIdString, event.type(), null, null, null, null)
                    while (intervalCursor.moveToNext()) {
                        val interval = DashboardEventInterval.create(intervalCursor)
                        if (interval.isOdometerInterval()) {
                            val convertedInterval = DashboardEventInterval.convertToMeasuringSys(interval, newMetric)
                            resultCount += db.update("dashboard_event_interval", SQLiteDatabase.CONFLICT_NONE,
                                    convertedInterval.toContentValues(), "_id=?",
                                    arrayOf(convertedInterval.id().toString()))
                        }
                    }
                    intervalCursor.close()
                    val previousServiceCursor = getDashboardEventPreviousServicesCursor(vehicleIdString, event.type())
                    while (previousServiceCursor.moveToNext()) {
                        val previousService = PreviousService.create(previousServiceCursor)
                        resultCount += db.update("dashboard_event_previous_service", SQLiteDatabase.CONFLICT_NONE,
                                previousService.createConvertedByMeasuringSysContentValues(newMetric), "_id=?",
                                arrayOf(previousService.id().toString()))
                    }
                    previousServiceCursor.close()
                }
            }
            eventsCursor.close()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return resultCount
    }

    /**
     * Selects one record by vehicle and local _id, with no default sort.
     */
    fun getVehicleRecordItemCursor(vehicleId: String, recordLocalId: String,
                                   projection: Array<String>?, selection: String?,
                                   selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getVehicleRecordItemCursor: vehicleId = $vehicleId & recordLocalId = $recordLocalId")
        val vehicleRecordSelection = openParenthesis("vehicle_id=$vehicleId").append(" AND ").append("_id=$recordLocalId")
        return buildQuery(
                "record",
                projection,
                buildWhereClause(vehicleRecordSelection, selection),
                selectionArgs,
                sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Returns the operations of one record, scoped by vehicle as well, in _id order by default.
     */
    fun getVehicleRecordOperationCursor(vehicleId: String, recordLocalId: String,
                                        projection: Array<String>?, selection: String?,
                                        selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        return buildQuery(
                "vehicle_record_operation",
                projection,
                buildWhereClause(openParenthesis("vehicle_id=$vehicleId AND record_local_id=$recordLocalId"), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Same filter as getVehicleRecordOperationCursor without caller arguments, returned as an
     * array in _id order.
     */
    fun getVehicleRecordOperations(vehicleId: Long, recordLocalId: Long): Array<VehicleRecordOperation> {
        val query = buildQuery("vehicle_record_operation", null,
                buildWhereClause(openParenthesis("vehicle_id=$vehicleId AND record_local_id=$recordLocalId"), null),
                null, "_id ASC")
        val cursor = readableDb.query(query)
        val operationList: MutableList<VehicleRecordOperation> = ArrayList()
        var count = 0
        while (cursor.moveToNext()) {
            operationList.add(count++, VehicleRecordOperation.fromCursor(cursor))
        }
        cursor.close()
        return operationList.toTypedArray()
    }

    /**
     * Returns the trim levels of the vehicle, in _id order by default.
     */
    fun getTrimLevelCursor(vehicleId: String, projection: Array<String>?, selection: String?,
                           selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getTrimLevelCursor: vehicleId = $vehicleId")
        return buildQuery("trim_level", projection,
                buildWhereClause(openParenthesis("vehicle_id=$vehicleId"), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Same query as getTrimLevelCursor.
     */
    fun getSubmodelCursor(vehicleId: String, projection: Array<String>?, selection: String?,
                          selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getSubmodelCursor: vehicleId = $vehicleId")
        return buildQuery("trim_level", projection,
                buildWhereClause(openParenthesis("vehicle_id=$vehicleId"), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Gets the suggested shops cursor for provided condition and arguments
     */
    fun getSuggestedShopsCursor(selectionStmt: String?, selectionArgs: Array<String>?): Cursor {
        // Joins suggested-shop relations to shops. selectionStmt is appended as the WHERE text,
        // and selectionArgs are bound to its placeholders.
        Timber.d("getSuggestedShopsCursor  selectionStmt = ${selectionStmt
                ?: ""} & selectionArgs=${selectionArgs}")
        val suggestedShopCursor: Cursor

        val auxQuery = "SELECT * FROM searched_city_suggested_shop_rel INNER JOIN shop ON (shop_comp_code = comp_code) WHERE $selectionStmt"
        Timber.d("getSuggestedShopsCursor  sql = $auxQuery")

        suggestedShopCursor = if (selectionArgs != null) {
            readableDb.query(auxQuery, selectionArgs)
        } else {
            readableDb.query(auxQuery)
        }
        return suggestedShopCursor
    }

    /**
     * Gets the service shops cursor for provided condition and arguments
     */
    fun getServiceShopCursor(zipCode: String, selection: String?, selectionArgs: Array<String>?,
                             sortOrder: String?): Cursor {
        // Returns the shops found for a searched location, left-joined to this vehicle's relations
        // or to relations with no vehicle, and grouped so each shop appears once. The caller's
        // selection text is not used as SQL. It only switches on the company-name LIKE filter and
        // the coupon_participant=1 filter.
        Timber.d("getServiceShopCursor selection=$selection" + " & selectionArgs=${Arrays.toString(selectionArgs)}")
        val sort = if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        // The placeholders, in order, are vehicle_id, then the company name when that filter is
        // on, then searched_location_id.
        val sql = StringBuilder()
                .append("SELECT * FROM searched_city_cfx_shop_rel sz INNER JOIN shop ON (sz.shop_comp_code = comp_code)  LEFT JOIN (SELECT * FROM vehicle_shop_rel WHERE vehicle_id = ? OR vehicle_id IS NULL) AS vs \tON (comp_code = vs.shop_comp_code)  WHERE ")
                .append(if (selection != null && selection.contains("company_name")) "company_name LIKE '%' || ? || '%' AND " else "")
                .append("searched_location_id = ? ")
                .append(if (selection != null && selection.contains("coupon_participant=1")) " AND coupon_participant=1" else "")
                .append(" GROUP BY sz.shop_comp_code ORDER BY ").append(sort)
                .toString()
        Timber.d("getServiceShopCursor sql = $sql")
        // zipCode is appended as the last argument, so it binds to searched_location_id. Example:
        // args "7" and "Auto" with the name filter on become "7", "Auto", zip. A null
        // selectionArgs throws on !!.
        val lengthSelectionArgs = selectionArgs!!.size
        val newArgs = Arrays.copyOf(selectionArgs, lengthSelectionArgs + 1)
        newArgs[lengthSelectionArgs] = zipCode
        Timber.d("getServiceShopCursor newArgs = " + Arrays.toString(newArgs))

        return readableDb.query(sql, newArgs)
    }

    /**
     * Selects one vehicle by _id with a bound argument.
     */
    fun getVehicleCursor(projection: Array<String>?, id: String): Cursor {
        return buildQuery("vehicle", projection, "_id=?", arrayOf(id), null).let {
            readableDb.query(it)
        }
    }

    /**
     * Applies OperationState's filter on vehicle_state before any caller selection. The default
     * order is the sortOrder column, then _id.
     */
    fun getVehiclesCursor(projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                          sortOrder: String?): Cursor {
        Timber.d("getVehiclesCursor")
        return buildQuery(
                "vehicle",
                projection,
                buildWhereClause(openParenthesis(OperationState.stateSelection("vehicle_state")), selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "sortOrder ASC, _id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Returns the coupons of one shop; the comp code is escaped as an SQL string.
     */
    fun getShopCouponsCursor(shopCompCode: String, projection: Array<String>?, selection: String?,
                             selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getShopCouponsCursor shopCompCode = $shopCompCode")
        val defaultSelection = openParenthesis("coupon_shop_comp_code=")
        DatabaseUtils.appendEscapedSQLString(defaultSelection, shopCompCode)
        return buildQuery(
                "shop_coupon",
                projection,
                buildWhereClause(defaultSelection, selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Returns the reviews of one shop, newest first by default; sortOrder is appended to the SQL
     * as given.
     */
    fun getShopReviewsCursor(shopCompCode: String, sortOrder: String?): Cursor {
        val sort = if (sortOrder.isNullOrEmpty()) "review_date DESC" else sortOrder
        Timber.d("getShopReviewsCursor shopCompCode = $shopCompCode & orderBy=$sort")
        val queryReview = "SELECT * FROM shop_review WHERE review_comp_code=? ORDER BY $sort"
        return readableDb.query(queryReview, arrayOf<String>(shopCompCode))
    }

    /**
     * Selects one review by escaped comp code and escaped review id.
     */
    fun getShopReviewCursor(shopCompCode: String, reviewId: String, projection: Array<String>?,
                            selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getShopReviewCursor shopCompCode = $shopCompCode & reviewId = $reviewId")
        val defaultSelection = openParenthesis("review_comp_code=")
        DatabaseUtils.appendEscapedSQLString(defaultSelection, shopCompCode)
        defaultSelection.append(" AND ")
        defaultSelection.append("review_id=")
        DatabaseUtils.appendEscapedSQLString(defaultSelection, reviewId)
        return buildQuery(
                "shop_review",
                projection,
                buildWhereClause(defaultSelection, selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "review_date DESC" else sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * With a vehicleId, only that vehicle's relations are joined. Without one, every relation of
     * the shop is joined, giving one row per relation.
     */
    fun getShopCursor(compCode: String, vehicleId: String?, projection: Array<String>?,
                      selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getShopItemCursor")
        val defaultQuery = "shop LEFT JOIN vehicle_shop_rel vr ON (comp_code = shop_comp_code" +
                (if (vehicleId != null) " AND vr.vehicle_id = $vehicleId)" else ")")

        val defaultSelection = openParenthesis("comp_code=")
        DatabaseUtils.appendEscapedSQLString(defaultSelection, compCode)
        val query = buildQuery(
                defaultQuery,
                projection,
                buildWhereClause(defaultSelection, selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        )
        return readableDb.query(query)
    }

    /**
     * Inserts a record for an existing vehicle and updates its recall, alert and service counters
     */
    fun insertRecordForVehicle(vehicleId: Long, recordContentValues: ContentValues?): Int {
        // Counterpart of deleteVehicleRecord: it reads the vehicle, inserts the record and raises
        // the counters from the stored values. An unknown vehicle returns 0 with the transaction
        // uncommitted.
        val db = writableDb
        var resultCount = 0
        db.beginTransaction()
        try {
            val queryBuilder = SupportSQLiteQueryBuilder
                    .builder("vehicle")
                    .selection("_id = $vehicleId", null)
            val query = queryBuilder.create()
            db.query(query).use { cursor ->
                if (!cursor.moveToFirst()) {
                    // return inside use closes the cursor, and finally then ends the transaction
                    // without commit.
                    return 0
                }
                val vehicle = Vehicle.fromCursor(cursor)
                if (recordContentValues != null) {
                    if (db.insert("record", SQLiteDatabase.CONFLICT_NONE, recordContentValues) != -1L) {
                        resultCount++
                    }
                }
                val type = VehicleRecordType.createFromValues(recordContentValues, "record_type")
                val values = ContentValues()
                if (type === VehicleRecordType.recall) {
                    // Example: recallCount 0 gives nbrRecalls 1 and raises alert_count by one;
                    // recallCount 2 gives 3 and leaves alert_count unchanged.
                    values.put("nbrRecalls", vehicle.recallCount() + 1)

                    // Increment the number of alerts only if in the previous state there were no recalls
                    if (vehicle.recallCount() == 0) {
                        values.put("alert_count", vehicle.alertCount() + 1)
                    }
                } else if (type === VehicleRecordType.service) {
                    values.put("nbrServices", vehicle.serviceCount() + 1)
                }
                if (values.size() != 0) {
                    resultCount += db.update("vehicle", SQLiteDatabase.CONFLICT_NONE,
                            values, "_id = $vehicleId", null)
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return resultCount
    }

    /**
     * The schedule row's _id is the vehicle id.
     */
    fun getScheduleCursor(vehicleId: String, projection: Array<String>?): Cursor {
        return buildQuery(
                "schedule",
                projection,
                "_id=?",
                arrayOf(vehicleId),
                null
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Updates the row, or inserts it under scheduleId when no row was updated. Returns the updated
     * rows, 1 after a successful insert, or 0 when the insert fails. A null values writes nothing
     * and returns 1.
     */
    @Throws(SQLException::class)
    fun updateSchedule(scheduleId: Int, values: ContentValues?): Int {
        val db = writableDb
        db.beginTransaction()
        try {
            var rows = 0
            if (values != null) {
                rows = db.update("schedule", SQLiteDatabase.CONFLICT_NONE, values, "_id = $scheduleId", null)
            }

            // Was not found, so we want to insert it instead
            if (rows == 0) {
                values?.put("_id", scheduleId)
                if (values != null) {
                    if (db.insert("schedule", SQLiteDatabase.CONFLICT_NONE, values) == -1L) {
                        // If couldn't insert & update -> means the update has failed
                        rows = 0
                    } else {
                        rows++
                    }
                } else {
                    rows = 1
                }
            }
            db.setTransactionSuccessful()
            return rows
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Inserts one row per color for the vehicle; null or empty returns 0.
     */
    private fun insertPriceAllColors(db: SupportSQLiteDatabase, vehicleId: Long, allColors: Array<String>?): Int {
        var resultCount = 0
        if (allColors == null || allColors.isEmpty()) {
            return resultCount
        }
        for (color in allColors) {
            val values = VehiclePrice.createColorContentValues(vehicleId, color)
            if (db.insert("price_all_colors", SQLiteDatabase.CONFLICT_NONE, values) != -1L) {
                resultCount++
            }
        }
        return resultCount
    }

    /**
     * Returns the price trims of the vehicle, with no default sort.
     */
    fun getVehiclePriceTrimCursor(vehicleId: String, projection: Array<String>?, selection: String?,
                                  selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getVehiclePriceTrim for vehicleId = $vehicleId")
        return buildQuery(
                "vehicle_price_trim",
                projection,
                buildWhereClause(openParenthesis("vehicle_id=$vehicleId"), selection),
                selectionArgs,
                sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Returns the options of one price trim, selected by its local id.
     */
    fun getVehiclePriceTrimOptionCursor(trimLocalId: String, projection: Array<String>?,
                                        selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getVehiclePriceTrimOption for trimLocalId = $trimLocalId")
        return buildQuery(
                "vehicle_price_trim_option",
                projection,
                buildWhereClause(openParenthesis("price_trim_local_id=$trimLocalId"), selection),
                selectionArgs,
                sortOrder
        ).let {
            readableDb.query(it)
        }
    }

    /**
     * Builds a query only when a selection is given. The default sort is system_description, then
     * operation_name.
     */
    fun getMotorOperationCursor(projection: Array<String>?, selection: String?,
                                selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getMotorOperationCursor")
        val newSortOrder = if (sortOrder.isNullOrEmpty()) "system_description,operation_name ASC" else sortOrder
        var queryMotorOperation: SupportSQLiteQuery? = null
        if (selection != null) {
            queryMotorOperation = buildQuery(
                    "motor_operation",
                    projection,
                    selection,
                    selectionArgs,
                    newSortOrder
            )
        }
        val cursor: Cursor = if (queryMotorOperation != null) {
            readableDb.query(queryMotorOperation)
        } else {
            readableDb.query("")
        }
        return cursor
    }

    /**
     * Same shape for the city table, newest date first by default.
     */
    fun getPreviousCityCursor(projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                              sortOrder: String?): Cursor {
        Timber.d("getPreviousCityCursor")
        val order = if (sortOrder.isNullOrEmpty()) "date DESC" else sortOrder
        var queryPreviousCity: SupportSQLiteQuery? = null
        if (selection != null) {
            queryPreviousCity = buildQuery(
                    "city",
                    projection,
                    selection,
                    selectionArgs,
                    order
            )
        }
        val cursor: Cursor = if (queryPreviousCity != null) {
            readableDb.query(queryPreviousCity)
        } else {
            readableDb.query("")
        }
        return cursor
    }

    /**
     * Returns the vehicle's tire sets flagged as mounted, missing info and new, ordered by the
     * date of their record, newest first.
     */
    fun getVehicleRecordOperationsTire(vehicleId: String): Cursor {
        val sql = "SELECT ts.* FROM tire_set AS ts INNER JOIN record AS vr ON ( ts.record_local_id = vr._id) WHERE ts.vehicle_id=" +
                vehicleId +
                " AND ts.isMountedOnVehicle=1 AND ts.isMissingInfo=1 AND ts.isNew=1 ORDER BY vr.date DESC "
        return readableDb.query(sql)
    }

    /**
     * True only when the schedule row exists and its trim_value is not null.
     */
    private fun hasScheduleTrimValue(db: SupportSQLiteDatabase, scheduleId: Long): Boolean {
        val hasValue: Boolean
        db.query(SupportSQLiteQueryBuilder.builder("schedule")
                .columns(arrayOf("trim_value"))
                .selection("_id = $scheduleId", null)
                .orderBy("1")
                .create()).use { cursor -> hasValue = cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex("trim_value")) != null }
        return hasValue
    }

    /**
     * Writes the courtesy-shop fields built by Vehicle.createVehicleHtmlRecordValues on the
     * vehicle row and returns the updated row count.
     */
    fun updateCourtesyShop(vehicleId: Long, courtesyShop: String, html: String, link: String): Int {
        val db = writableDb
        val values = Vehicle.createVehicleHtmlRecordValues(courtesyShop, html, link)
        val whereClause = "_id=$vehicleId"
        return db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, values, whereClause, null)
    }

    /**
     * Nulls the costs and md5 of every repair job of the vehicle when the stored postal code is
     * set and differs from the new one. Example: stored "10001" and new "94105" clear them; a
     * stored null clears nothing; stored "10001" and new null clear them.
     */
    private fun clearRepairJobCosts(db: SupportSQLiteDatabase, vehicleId: Long, newPostalCode: String?): Int {
        val oldPostalCode = getVehiclePostalCode(vehicleId)
        var resultCount = 0
        if (oldPostalCode != null && oldPostalCode != newPostalCode) {
            Timber.d("removeRepairJobMd5AndCosts: updateVehicle new postal code -> remove repair job costs and md5")
            val repairJobMd5andCosts = RepairJob.toNullCostsContentValues()
            val whereArgsRJ = arrayOf(vehicleId.toString())
            resultCount += db.update("repair_job",
                    SQLiteDatabase.CONFLICT_NONE,
                    repairJobMd5andCosts,
                    "vehicle_id=?",
                    whereArgsRJ)
        }
        return resultCount
    }


    /**
     * Replaces the vehicle's pricing in one transaction. A non-null price that reports itself
     * empty returns 0 and changes nothing. A null price writes VehiclePrice.empty() on the vehicle
     * and deletes trims and colors without inserting any. Otherwise the price columns are written,
     * trims and colors are replaced, and each trim's options are inserted under the trim's new
     * local id.
     */
    fun saveVehiclePrice(vehicleId: Long, price: VehiclePrice?, trims: Array<FullPriceTrim>?,
                         allColors: Array<String>): Int {
        if (price != null && !price.isNotEmpty()) {
            return 0
        }
        var resultCount = 0
        val db = writableDb
        db.beginTransaction()
        try {
            val priceContentValues = price?.toContentValues() ?: VehiclePrice.empty()
            //update price
            resultCount += db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, priceContentValues,
                    "_id=$vehicleId", null)
            //delete existing trims for vehicle
            resultCount += db.delete("vehicle_price_trim", "vehicle_id=$vehicleId", null)
            //delete pricing all color records for vehicle
            resultCount += db.delete("price_all_colors", "vehicle_id=$vehicleId", null)
            //insert new price all color records for vehicle
            if (price != null) {
                // Colors are inserted only when a price exists.
                resultCount += insertPriceAllColors(db, vehicleId, allColors)
            }
            // insert new trims for vehicle
            if (price != null && trims != null && trims.isNotEmpty()) {
                for (trim in trims) {
                    val priceTrimContentValues = trim.priceTrim.toContentValues(vehicleId)
                    val priceTrimLocalId = db.insert("vehicle_price_trim", SQLiteDatabase.CONFLICT_NONE, priceTrimContentValues)
                    // A trim that fails to insert is logged and its options are skipped.
                    if (priceTrimLocalId != -1L) {
                        resultCount++
                        val priceTrimOptions = trim.options
                        if (priceTrimOptions != null) {
                            for (option in priceTrimOptions) {
                                val priceTrimOptionContentValues = option.toContentValues(priceTrimLocalId)
                                resultCount += db.insert("vehicle_price_trim_option",
                                        SQLiteDatabase.CONFLICT_NONE, priceTrimOptionContentValues).toInt()
                            }
                        }
                    } else {
                        Timber.w("insertVehiclePriceTrims: couldn't insert trim=${trim.priceTrim}")
                    }
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return resultCount
    }

    /**
     * Finds a shop by escaped slug, joined only to relations whose vehicle_id is NULL.
     */
    fun getShopBySlugCursor(slug: String, projection: Array<String>?, selection: String?,
                            selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        Timber.d("getShopBySlugItemCursor: slug=$slug")
        val defaultSelection = openParenthesis("slug=")
        DatabaseUtils.appendEscapedSQLString(defaultSelection, slug)
        val defaultQuery = ("shop LEFT JOIN vehicle_shop_rel vr " +
                "ON (comp_code = shop_comp_code AND " +
                "vr.vehicle_id IS NULL)")
        val query = buildQuery(defaultQuery,
                projection,
                buildWhereClause(defaultSelection, selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        )
        return readableDb.query(query)
    }

    /**
     * Stateless helpers shared by the instance methods.
     */
    companion object {

        /**
         * Calls buildQueryWithGroup with no GROUP BY.
         */
        private fun buildQuery(table: String, projection: Array<String>?, selection: String?,
                               selectionArgs: Array<String>?, sortOrder: String?): SupportSQLiteQuery {
            return buildQueryWithGroup(table, projection, selection, selectionArgs, null, sortOrder)
        }

        /**
         * A null projection selects every column; a null selection, groupBy or sort leaves that
         * clause out.
         */
        private fun buildQueryWithGroup(table: String, projection: Array<String>?, selection: String?,
                                        selectionArgs: Array<String>?, groupBy: String?, sortOrder: String?): SupportSQLiteQuery {
            return SupportSQLiteQueryBuilder.builder(table)
                    .columns(projection)
                    .selection(selection, selectionArgs)
                    .groupBy(groupBy)
                    .orderBy(sortOrder)
                    .create()
        }

        /**
         * Builds a where clause with the given params
         * @param selection default selection, already opened with '(' and closed here
         * @param sortBuilder additional selection, wrapped in parentheses and joined with AND
         * @return the where clause
         */
        private fun buildWhereClause(selection: StringBuilder?, sortBuilder: String?): String {
            // Example: selection "(vehicle_id=7" with extra "type=1" gives "(vehicle_id=7) AND
            // (type=1)". With no extra the result is "(vehicle_id=7)", and with neither part it is
            // empty. The first part must come from openParenthesis, because only the closing
            // parenthesis is added here.
            val builder = StringBuilder()
            var first = true
            if (selection != null && selection.isNotEmpty()) {
                builder.append(selection.toString())
                builder.append(')')
                first = false
            }
            if (sortBuilder != null && sortBuilder.isNotEmpty()) {
                if (!first) {
                    builder.append(" AND ")
                }
                builder.append('(')
                builder.append(sortBuilder)
                builder.append(')')
            }
            return builder.toString()
        }

        /**
         * Returns a new StringBuilder that starts with '(' followed by the given charSequence
         */
        private fun openParenthesis(charSequence: CharSequence): StringBuilder {
            // Reserves 16 extra characters so short appends do not reallocate.
            val builder = StringBuilder(charSequence.length + 16)
            builder.append('(')
            builder.append(charSequence)
            return builder
        }

        /**
         * Returns a string like "<field> IN (<collection[0]>, ... <collection[n]>)"
         * Is useful when we need to select from a name, letting the imaging the collections that will
         * fit, without passing arguments, but all the elements in the collections need to be "toString"
         * correctly
         * @param field Name of the field to check if on the list
         * @param collection the Collection that has the elements to check the "toString" value
         * @return
         */
        fun buildInClause(field: String, collection: Collection<*>?): String {
            // Empty
            if (collection == null || collection.isEmpty()) {
                // SQLite accepts an empty IN list, which matches no row.
                return "$field IN ()"
            }
            // Elements are written with toString and no quoting, e.g. ids 3 and 8 give "_id IN (3,
            // 8)".
            val builder = StringBuilder()
            // Build the IN clause
            builder.append(field)
            builder.append(" IN (")

            // Append against ids all the elements
            var first = false
            for (element in collection) {
                // first turns true after the first element, so the separator comes before every
                // element except the first.
                if (first) {
                    builder.append(", ")
                } else {
                    first = true
                }
                builder.append(element.toString())
            }
            return builder.append(")").toString()
        }

        /**
         * Returns a string like "<field> IN ('<collection[0]>', ... '<collection[n]>')"
         * Is useful when we need to select from a name, letting the imaging the collections that will
         * fit, without passing arguments, but all the elements the collections need to be "toString"
         * correctly
         * @param field Name of the field to check if on the list
         * @param collection the Collection that has the elements to check the "toString" value
         * @return
         */
        fun buildQuotedInClause(field: String, collection: Collection<*>?): String {
            // Empty
            if (collection == null || collection.isEmpty()) {
                // Same empty-list result as buildInClause.
                return "$field IN ()"
            }
            val builder = StringBuilder()
            // Build the IN clause
            builder.append(field)
            builder.append(" IN (")

            // Append against ids all the elements
            var first = false
            for (element in collection) {
                if (first) {
                    builder.append(", ")
                } else {
                    first = true
                }
                // Each element is escaped as an SQL string literal: manual_3 and a'b give
                // 'manual_3', 'a''b'.
                DatabaseUtils.appendEscapedSQLString(builder, element.toString())
            }
            return builder.append(")").toString()
        }

        /**
         * Returns a string like "<field> IN ('<collection[0]>', ... '<collection[n]>')"
         * Is useful when we need to select from a name, letting the imaging the collections that will
         * fit, without passing arguments, but all the elements the collections need to be "toString"
         * correctly
         * @param field Name of the field to check if on the list
         * @param collection the Collection that has the elements to check the "toString" value
         * @return
         */
        private fun buildQuotedStringInClause(field: String, collection: Collection<*>?): String {
            // Empty
            if (collection == null || collection.isEmpty()) {
                // Same empty-list result as buildInClause.
                return "$field IN ()"
            }
            val builder = StringBuilder()
            // Build the IN clause
            builder.append(field)
            builder.append(" IN (")

            // Append against ids all the elements
            var first = false
            for (element in collection) {
                if (first) {
                    builder.append(", ")
                } else {
                    first = true
                }
                // Values go between single quotes without escaping, e.g. OIL and BRAKE give 'OIL',
                // 'BRAKE'.
                builder.append("'")
                builder.append(element.toString())
                builder.append("'")
            }
            return builder.append(")").toString()
        }
    }

}
