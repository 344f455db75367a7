/*
 * Reads and writes the vehicle SQLite database directly through a SupportSQLiteOpenHelper,
 * alongside the Room DAOs. Cursor getters start a WHERE clause with newWhereBuilder, close it with
 * combineWhere and hand it to buildQuery, which builds it with SupportSQLiteQueryBuilder; the
 * returned cursors stay open for the caller to close. Sync writers such as updateVehicle and
 * replaceVehicleList run in one transaction on the writable database. They chain private replace
 * helpers that delete a vehicle's old rows, insert the new ones and sum the affected row counts.
 * Per-vehicle hashes in MD5Persistence are stored after a vehicle sync and cleared whenever
 * vehicles or all data are removed.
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
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.ServiceScheduleModel
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.ServiceShopVehicleRel
import com.dranonia.entities.autovalue.ShopProfile
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehiclePrice
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordBase
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.common.CoBrandingShop
import com.dranonia.entities.common.FullPriceTrim
import com.dranonia.entities.common.FullRepairCategory
import com.dranonia.entities.common.FullServiceShop
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.FullVehicle
import com.dranonia.entities.common.ServiceScheduleComplete
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.ServiceScheduleType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.OperationState
import com.dranonia.util.helper.convertVolume
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import timber.log.Timber

class VehicleDatabaseHelper(context: Context, helper: SupportSQLiteOpenHelper) {
    lateinit var vehicleDb: VehicleDatabase
    /**
     * Wraps the helper passed to the constructor; every query below goes through its readable or
     * writable database, fetched through the two properties.
     */
    private var openHelper: SupportSQLiteOpenHelper = helper
    /**
     * Holds per-vehicle hashes. updateVehicle stores the history hash after a successful
     * overwrite. replaceAllVehicles, replaceVehicleList and deleteAllData clear hashes when
     * vehicle rows go away.
     */
    private val md5Persistence = MD5Persistence(context)

    /**
     * Asks openHelper on every read instead of caching a handle. Writers keep the writable one in
     * a local db for the whole of their transaction.
     */
    val readableDatabase: SupportSQLiteDatabase
        get() = openHelper.readableDatabase

    val writableDatabase: SupportSQLiteDatabase
        get() = openHelper.writableDatabase

    /**
     * Looks up one vehicle by _id with all columns and builds it with Vehicle.fromCursor,
     * returning null when no row matches. No vehicle_state filter applies, so a vehicle flagged by
     * markVehicleDeleted is still found; changeRecordsWithMetric relies on this lookup as its
     * existence check.
     */
    fun getVehicle(vehicleId: Long): Vehicle? {
        val cursor = readableDatabase.query(
            SupportSQLiteQueryBuilder.builder("vehicle")
                .selection("_id=?", arrayOf(vehicleId.toString()))
                .create()
        )
        var vehicle: Vehicle? = null
        if (cursor.moveToFirst()) {
            vehicle = Vehicle.fromCursor(cursor)
        }
        cursor.close()
        return vehicle
    }

    /**
     * Projects only the postalCode column of one vehicle. The result is null when the vehicle is
     * missing or the column holds NULL. removeRepairJobCostsIfPostalChanged treats both cases as
     * nothing to compare and leaves costs alone.
     */
    fun getVehiclePostalCode(vehicleId: Long): String? {
        val cursor = readableDatabase.query(
            SupportSQLiteQueryBuilder.builder("vehicle")
                .columns(arrayOf("postalCode"))
                .selection("_id=?", arrayOf(vehicleId.toString()))
                .create()
        )
        var postalCode: String? = null
        if (cursor.moveToFirst()) {
            postalCode =
                cursor.getString(cursor.getColumnIndex("postalCode"))
        }
        Timber.d(
            "getVehiclePostalCode: vehicleId = %s & postalCode = %s",
            vehicleId,
            postalCode
        )
        cursor.close()
        return postalCode
    }

    /**
     * Takes the first row of getFavoriteShopCursor, whose default order is _id ascending, so with
     * several favourites the lowest _id wins. cursor.use closes the cursor on both the early
     * return and the fall-through.
     */
    fun getFavoriteShop(vehicleId: Long): ServiceShop? {
        val cursor = getFavoriteShopCursor(vehicleId.toString(), null, null, null, null)
        cursor.use {
            if (cursor.moveToFirst()) {
                return ServiceShop.fromCursor(cursor)
            }
        }
        return null
    }

    /**
     * Same shape as getFavoriteShop, but over getRecentShopCursor. That query requires favorite=0,
     * so a relation marked both recent and favourite is returned only by getFavoriteShop.
     */
    fun getRecentShop(vehicleId: Long): ServiceShop? {
        val cursor = getRecentShopCursor(vehicleId.toString(), null, null, null, null)
        cursor.use {
            if (cursor.moveToFirst()) {
                return ServiceShop.fromCursor(cursor)
            }
        }
        return null
    }

    /**
     * Counts every vehicle row regardless of vehicle_state, so rows flagged as deleting by
     * markVehicleDeleted still make the table non-empty.
     */
    fun isVehicleTableEmpty(): Boolean {
        val cursor = readableDatabase.query(SupportSQLiteQueryBuilder.builder("vehicle").columns(arrayOf("_id")).create())
        val count = cursor.use { it.count }
        return count == 0
    }

    /**
     * Inserts each interval as given and counts only the inserts that did not return -1; a null
     * array yields 0. The second loop walks the collected list, so the result equals the number of
     * successful inserts. replaceDashboardEvents calls this after it may have cleared the
     * vehicle's intervals.
     */
    private fun insertDashboardEventIntervals(
        db: SupportSQLiteDatabase,
        intervals: Array<DashboardEventInterval>?
    ): Int {
        var count = 0
        if (intervals != null) {
            val insertedIntervals = ArrayList<DashboardEventInterval>()
            for (interval in intervals) {
                val cv: ContentValues = interval.toContentValues()
                val id: Long =
                    db.insert("dashboard_event_interval", SQLiteDatabase.CONFLICT_NONE, cv)
                if (id != -1L) {
                    insertedIntervals.add(interval)
                }
            }
            for (eventInterval in insertedIntervals) {
                count++
            }
        }
        return count
    }

    /**
     * Counterpart of insertDashboardEventIntervals for previous services. Each row goes unchanged
     * into dashboard_event_previous_service, inserts returning -1 are not counted, and a null
     * array returns 0 without touching the table.
     */
    private fun insertPreviousServices(
        db: SupportSQLiteDatabase,
        previousServices: Array<VehicleRecordBase>?
    ): Int {
        if (previousServices != null) {
            var result = 0
            for (previousService in previousServices) {
                val cv: ContentValues = previousService.toContentValues()
                val id: Long =
                    db.insert("dashboard_event_previous_service", SQLiteDatabase.CONFLICT_NONE, cv)
                if (id != -1L) {
                    result++
                }
            }
            return result
        }
        return 0
    }

    /**
     * Replaces a vehicle's repair categories. Old repair_category rows of the vehicle are deleted
     * first, then each new category is inserted. Its jobs are linked to the new row id through
     * withCostsId, so a category whose insert fails brings none of its jobs. Example: 2 old
     * categories deleted and 3 inserted with 4 jobs in total returns 2 + 3 + 4 = 9.
     */
    fun replaceRepairCategories(
        vehicleId: Long,
        fullRepairCategories: Array<FullRepairCategory>?
    ): Int {
        val db: SupportSQLiteDatabase = writableDatabase
        var modified = 0
        // If any step throws, endTransaction runs without setTransactionSuccessful, and the delete
        // of the old categories is rolled back as well.
        db.beginTransaction()
        try {
            modified += db.delete(
                "repair_category", "vehicle_id=?",
                arrayOf(vehicleId.toString())
            )
            if (fullRepairCategories != null) {
                for (category in fullRepairCategories) {
                    val categoryCvs: ContentValues = category.repairCategory.toContentValues()
                    val categoryRowId: Long =
                        db.insert("repair_category", SQLiteDatabase.CONFLICT_NONE, categoryCvs)
                    if (categoryRowId != -1L) {
                        modified++
                        val jobs: Array<RepairJob> = category.repairJobs
                        for (job in jobs) {
                            val jobValues: ContentValues =
                                job.withCostsId(categoryRowId).buildContentValues()
                            if (db.insert("repair_job", SQLiteDatabase.CONFLICT_NONE, jobValues) != -1L) {
                                modified++
                            }
                        }
                    }
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return modified
    }

    /**
     * Deletes the vehicle's schedule_record rows before inserting the new ones. For
     * MILEAGE_INTERVAL only rows with the matching severe flag go, so normal and severe sets live
     * side by side. With severe=true and vehicle 7 the clause is vehicle_id = 7 AND severe = 1,
     * and the severe = 0 rows stay. Other types delete every row of the vehicle. The count is
     * deleted rows plus successful inserts.
     */
    private fun replaceScheduleRecords(
        db: SupportSQLiteDatabase,
        vehicleId: Long,
        type: ServiceScheduleType?,
        severe: Boolean,
        records: Array<ServiceScheduleRecordModel>?
    ): Int {
        val sb = StringBuilder()
        sb.append("vehicle_id").append(" = ").append(vehicleId)
        if (type == ServiceScheduleType.MILEAGE_INTERVAL) {
            sb.append(" AND ").append("severe").append(" = ")
                .append(if (severe) 1 else 0)
        }
        var result: Int = db.delete("schedule_record", sb.toString(), null)
        if (records != null) {
            for (record in records) {
                val values: ContentValues = record.toContentValues()
                if (db.insert("schedule_record", SQLiteDatabase.CONFLICT_NONE, values) != -1L) {
                    result++
                }
            }
        }
        return result
    }

    /**
     * Replaces all trim_level rows of the vehicle; replaceServiceSchedule calls it inside its
     * transaction. The result adds deleted rows to successful inserts, so replacing 3 rows with 3
     * new ones returns 6.
     */
    private fun replaceTrimLevels(db: SupportSQLiteDatabase, vehicleId: Long, trimLevels: Array<TrimLevel>): Int {
        var countTrims = db.delete(
            "trim_level",
            "vehicle_id = $vehicleId", null
        )
        for (trimLevel in trimLevels) {
            val groupValues: ContentValues = trimLevel.toContentValues()
            if (db.insert("trim_level", SQLiteDatabase.CONFLICT_NONE, groupValues) != -1L) {
                countTrims++
            }
        }
        return countTrims
    }

    /**
     * Syncs the vehicle's dashboard events with fullVehicle.dashboardEvents, matched by type. The
     * stored types are collected first. An incoming event whose type is in that set is updated and
     * removed from it, new types are inserted, and types still in the set afterwards are deleted.
     * Example: stored OIL and BRAKE, incoming OIL and TIR gives OIL updated, TIR inserted and
     * BRAKE deleted. A null events list skips the loop, so every stored event is deleted.
     */
    private fun replaceDashboardEvents(db: SupportSQLiteDatabase, fullVehicle: FullVehicle): Int {
        val vehicleId = fullVehicle.vehicle.id()
        val events = fullVehicle.dashboardEvents
        Timber.d("replaceDashboardEvents: vehicleId = %s & events = %s", vehicleId, events)

        // Collect the event types already stored for the vehicle
        val existingEvents = HashSet<DashboardEventType?>()
        db.query(
            buildQuery(
                "dashboard_event",
                arrayOf("event_type"),
                "vehicle_id=$vehicleId",
                null,
                null
            )
        ).use { cursor ->
            val index = cursor.getColumnIndexOrThrow("event_type")
            while (cursor.moveToNext()) {
                existingEvents.add(DashboardEventType.fromCursor(cursor, index))
            }
        }
        var result = 0
        // Intervals are cleared only when at least one incoming event carries an interval array.
        // If none does, the stored intervals stay, while previous services below are always
        // cleared.
        if (events != null && events.any { it.intervals != null }) {
            result = db.delete(
                "dashboard_event_interval", "vehicle_id = $vehicleId",
                null
            )
        }
        result += db.delete(
            "dashboard_event_previous_service", "vehicle_id = $vehicleId",
            null
        )
        // Update or insert remaining events
        if (events != null) {
            for (event in events) {
                // remove returns true only for a type stored before this sync, and removing it
                // also keeps that type out of the deletion at the end.
                if (existingEvents.remove(event.event.type())) {
                    val nextDate = ContentValues()
                    nextDate.put("event_displayed", 0)
                    val dateTime = event.event.nextDueDate()
                    // This update matches only when the stored due date or due odometer differs
                    // from the incoming one, and then resets event_displayed to 0. A null due date
                    // is compared as 0. The full rewrite from toContentValues follows, and this
                    // update's row count is not added to result.
                    db.update(
                        "dashboard_event", SQLiteDatabase.CONFLICT_NONE, nextDate,
                        "vehicle_id= ? AND event_type = ? AND (next_due_date != ? OR next_due_odometer != ?)",
                        arrayOf(
                            vehicleId.toString(),
                            event.event.type().name,
                            (dateTime?.time ?: 0L).toString(),
                            event.event.nextDueOdometer().toString()
                        )
                    )
                    val eventValue: ContentValues = event.event.toContentValues()
                    result += db.update(
                        "dashboard_event",
                        SQLiteDatabase.CONFLICT_NONE,
                        eventValue,
                        "vehicle_id=" + vehicleId + " AND event_type='" + event.event.type().name + "'",
                        null
                    )
                } else {
                    // A type not stored yet is inserted with event_displayed set to 1. It counts
                    // as one change even though the insert's return value is not checked.
                    val eventValue: ContentValues = event.event.toContentValues()
                    eventValue.put("event_displayed", 1)
                    db.insert(
                        "dashboard_event",
                        SQLiteDatabase.CONFLICT_NONE,
                        eventValue
                    )
                    result++
                }
                // Previous services and intervals are inserted for every incoming event, new or
                // updated, after the bulk deletes above cleared the old rows.
                result += insertPreviousServices(db, event.previousServices)
                result += insertDashboardEventIntervals(
                    db,
                    event.intervals
                )
            }
        }

        // Remove all events not present in the update
        if (!existingEvents.isEmpty()) {
            // buildQuotedInList wraps each leftover type's string form in single quotes, giving a
            // clause such as event_type IN ('A', 'B') after the vehicle condition.
            val selection: String = "vehicle_id=" + vehicleId + " AND " + buildQuotedInList(
                "event_type",
                existingEvents
            )
            result += db.delete("dashboard_event", selection, null)
        }
        return result
    }

    /**
     * Updates a record and never inserts. With a user record id the full values are written by
     * local _id. Otherwise the plain values are matched by vehicle_id and vhdbid. Returns the rows
     * changed, 0 when nothing matched.
     */
    fun saveVehicleRecord(vehicleRecord: VehicleRecord): Int {
        val db = writableDatabase
        if (vehicleRecord.hasUserRecordId()) {
            val cv: ContentValues = vehicleRecord.toFullContentValues()
            return db.update(
                "record", SQLiteDatabase.CONFLICT_NONE, cv, "_id=? ",
                arrayOf(vehicleRecord.localId().toString())
            )
        }
        val cv: ContentValues = vehicleRecord.toContentValues()
        return db.update(
            "record", SQLiteDatabase.CONFLICT_NONE, cv, "vehicle_id = ? AND vhdbid = ?",
            arrayOf<Any?>(vehicleRecord.vehicleId(), vehicleRecord.vhdbId())
        )
    }

    /**
     * Returns repair categories of one vehicle. The vehicle id is inlined into the first clause,
     * and the caller's selection is ANDed as a second parenthesised condition, so selectionArgs
     * cover only the placeholders in selection. Without a sort order rows come back by _id
     * ascending. Most cursor getters below follow this same pattern.
     */
    fun getRepairCategoryCursor(
        vehicleId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        val newSelection: String = combineWhere(
            newWhereBuilder("vehicle_id=$vehicleId"),
            selection
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                "repair_category",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Joins each job to its category and keeps one job id of the vehicle. Both tables have _id and
     * name columns, so a caller's selection or sortOrder must qualify those columns with rj or rc.
     * By default rows are ordered by job name, then category_id descending.
     */
    fun getRepairJobItemCursor(
        vehicleId: String,
        repairJobId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getRepairJobItemCursor")
        val newSelection: String = combineWhere(
            newWhereBuilder("rj.vehicle_id=$vehicleId AND rj.job_id=$repairJobId"),
            selection
        )
        val table = "repair_job rj INNER JOIN repair_category rc ON(rj.category_id = rc._id)"
        val sql: SupportSQLiteQuery = buildQuery(
            table,
            projection,
            newSelection,
            selectionArgs,
            if (sortOrder.isNullOrEmpty()) "rj.name, category_id DESC" else sortOrder
        )
        return readableDatabase.query(sql)
    }

    /**
     * Returns jobs of one category, matched on category_id, the category row id that
     * replaceRepairCategories assigns through withCostsId. The default order is _id ascending.
     */
    fun getRepairJobsByCategoryCursor(
        categoryId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        val newSelection: String = combineWhere(
            newWhereBuilder("category_id=$categoryId"),
            selection
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                "repair_job",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Reads trim_level rows of the vehicle with the same filter and default order as
     * getTrimLevelCursor.
     */
    fun getSubmodelCursor(
        vehicleId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getSubmodelCursor: vehicleId = %s", vehicleId)
        val newSelection: String = combineWhere(
            newWhereBuilder("vehicle_id=$vehicleId"),
            selection
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                "trim_level",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Returns the trim levels that replaceTrimLevels stores for a TRIM_LEVEL schedule, filtered by
     * vehicle and ordered by _id ascending unless a sort order is given.
     */
    fun getTrimLevelCursor(
        vehicleId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getTrimLevelCursor: vehicleId = %s", vehicleId)
        val newSelection: String = combineWhere(
            newWhereBuilder("vehicle_id=$vehicleId"),
            selection
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                "trim_level",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Vehicles filtered by their operation state.
     *
     * @param projection List of columns to project from query.
     * @param selection WHERE clause to select (i.e. col=1).
     * @param selectionArgs WHERE clause comparison values.
     * @param sortOrder ORDER BY clause to sort vehicles.
     * @return SQLite cursor.
     */
    fun getVehiclesCursor(
        projection: Array<String>?,
        selection: String?, selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getVehiclesCursor")
        // The state filter keeps rows flagged by markVehicleDeleted or markVehiclesDeleted out of
        // the list. The default order uses the stored sortOrder column, with _id breaking ties.
        val newSelection: String =
            combineWhere(
                newWhereBuilder(OperationState.notDeletedSelection("vehicle_state")),
                selection
            )
        val sql: SupportSQLiteQuery =
            buildQuery(
                "vehicle",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "sortOrder ASC, _id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Returns one vehicle by _id with the caller's projection; a null projection selects every
     * column. No state filter is applied.
     */
    fun getVehicleCursor(projection: Array<String>?, id: String): Cursor {
        return readableDatabase.query(
            SupportSQLiteQueryBuilder.builder("vehicle").columns(projection)
                .selection("_id=?", arrayOf(id))
                .create()
        )
    }

    /**
     * The schedule table is keyed by vehicle: its _id holds the vehicle id, which
     * replaceServiceSchedule and updateSchedule write when they insert the row.
     */
    fun getScheduleCursor(vehicleId: String, projection: Array<String>?): Cursor {
        val sql: SupportSQLiteQuery =
            buildQuery(
                "schedule", projection,
                "_id=?", arrayOf(vehicleId), null
            )
        return readableDatabase.query(sql)
    }

    /**
     * Builds the schedule_record query in one of three shapes, chosen by which of selection and
     * selectionArgs are null.
     */
    fun getScheduleRecordCursor(
        vehicleId: String,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Cursor {
        Timber.d("getScheduleRecordCursor: vehicleId = %s", vehicleId)
        val s = StringBuilder()
        // The arguments are bound only together with a selection
        var args: Array<String?>? = selectionArgs
        // With no arguments, every schedule_record row of the vehicle is returned.
        if (selectionArgs == null) {
            s.append("SELECT * FROM schedule_record WHERE vehicle_id=")
                .append(vehicleId)
        } else if (selection != null) {
            s.append("SELECT * FROM schedule_record WHERE vehicle_id=")
                .append(vehicleId).append(" AND ").append(selection)
        } else {
            // Without a selection the arguments are schedule keys, returned in their given order
            s.append("SELECT _id, vehicle_id, key, value, severe, 0 AS codeIndex FROM schedule_record WHERE vehicle_id=")
                .append(vehicleId)
                .append(" AND key IN (")
                .append(DatabaseUtils.sqlEscapeString(selectionArgs[0].toString())).append(")")
            // Each key gets its own SELECT tagged with its position as codeIndex; the SELECTs are
            // joined by UNION and sorted by codeIndex. Example: keys 3000 and 6000 give one SELECT
            // with 0 AS codeIndex and key IN ('3000'), then a UNION SELECT with 1 AS codeIndex and
            // key IN ('6000'). Keys are escaped into the text, so args is cleared. The array needs
            // at least one key, since index 0 is read unconditionally.
            var i = 1
            val n = selectionArgs.size
            while (i < n) {
                s.append(" UNION SELECT _id, vehicle_id, key, value, severe, ").append(i)
                    .append(" AS codeIndex FROM schedule_record WHERE vehicle_id=")
                    .append(vehicleId).append(" AND key IN (")
                    .append(DatabaseUtils.sqlEscapeString(selectionArgs[i].toString()))
                    .append(")")
                i += 1
            }
            s.append(" ORDER BY codeIndex")
            args = null
        }
        val db = readableDatabase
        // The overload with bindings is used only while args is non-null; the per-key branch above
        // has already cleared it.
        return args?.let { db.query(s.toString(), it) } ?: db.query(s.toString())
    }

    /**
     * Upserts the vehicle's schedule row. The row is first updated by _id; only when no row
     * changed is _id added to values and the row inserted. A SQLException from either step
     * propagates, and the transaction then ends without being marked successful.
     */
    @Deprecated("")
    @Throws(SQLException::class)
    fun updateSchedule(vehicleId: Int, values: ContentValues?): Int {
        val db: SupportSQLiteDatabase = writableDatabase
        db.beginTransaction()
        var result = 0
        try {
            if (values != null) {
                result = db.update("schedule", SQLiteDatabase.CONFLICT_NONE, values, "_id = $vehicleId", null)
            }
            if (result == 0) {
                // No schedule row yet: insert it
                values?.put("_id", vehicleId)
                if (values == null || db.insert("schedule", SQLiteDatabase.CONFLICT_NONE, values) != -1L) {
                    result = 1
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return result
    }

    /**
     * Returns shops of a searched location joined to the vehicle's shop relations. The caller's
     * selection is never appended; it is only scanned for company_name and coupon_participant=1 to
     * switch those conditions on. Placeholders bind in order: the vehicle id of the subquery, then
     * the name pattern when present, then zipCode, appended last. Example: selectionArgs 12 and
     * auto with a company_name selection bind 12, auto, zipCode. selectionArgs must not be null.
     */
    @Deprecated("")
    fun getServiceShopCursor(
        zipCode: String, selection: String?,
        selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getServiceShopCursor %s%s%s", "selection=", selection, " & selectionArgs=" + Arrays.toString(selectionArgs))
        val newSortOrder = if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
        // The LEFT JOIN keeps shops that have no relation row. The subquery admits relations of
        // this vehicle or with a NULL vehicle_id. GROUP BY sz.shop_comp_code collapses the joined
        // rows to one per shop.
        var sql = "SELECT * FROM searched_city_cfx_shop_rel sz INNER JOIN shop ON (sz.shop_comp_code = comp_code)  LEFT JOIN (SELECT * FROM vehicle_shop_rel WHERE vehicle_id = ? OR vehicle_id IS NULL) AS vs \tON (comp_code = vs.shop_comp_code)  WHERE "
        if (selection != null && selection.contains("company_name")) {
            sql += "company_name LIKE '%' || ? || '%' AND "
        }
        sql += "searched_location_id = ? "
        if (selection != null && selection.contains("coupon_participant=1")) {
            sql += " AND coupon_participant=1"
        }
        sql += " GROUP BY sz.shop_comp_code ORDER BY $newSortOrder"

        Timber.d("getServiceShopCursor %s", "sql = $sql")
        val args = selectionArgs!!
        val newSelectionArgs = arrayOfNulls<String>(args.size + 1)
        for (i in args.indices) {
            newSelectionArgs[i] = args[i]
        }
        newSelectionArgs[args.size] = zipCode
        Timber.d("getServiceShopCursor %s", "newArgs = " + Arrays.toString(newSelectionArgs))
        return readableDatabase.query(sql, newSelectionArgs)
    }

    /**
     * The caller's selection becomes the entire WHERE clause after the join of
     * searched_city_suggested_shop_rel with shop; arguments are bound only when given.
     */
    fun getSuggestedShopsCursor(selection: String?, selectionArgs: Array<String?>?): Cursor {
        Timber.d("getSuggestedShopsCursor  %s%s%s", "selectionStmt = ", selection ?: "", " & selectionArgs=$selectionArgs")
        val db: SupportSQLiteDatabase = readableDatabase
        val sql = ("SELECT * FROM searched_city_suggested_shop_rel INNER JOIN shop ON (shop_comp_code = comp_code) WHERE "
                + selection)
        Timber.d("getSuggestedShopsCursor  %s", "sql = $sql")
        return selectionArgs?.let { db.query(sql, it) } ?: db.query(sql)
    }

    /**
     * Returns one shop by comp code, escaped inline with appendEscapedSQLString. The vehicle
     * condition sits in the LEFT JOIN's ON clause rather than in the WHERE clause. The shop row
     * therefore comes back even when this vehicle has no relation, with NULL vr columns. With a
     * null vehicleId, a relation of any vehicle can join.
     */
    fun getShopItemCursor(
        compCode: String,
        vehicleId: String?,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getShopItemCursor")
        var table = "shop LEFT JOIN vehicle_shop_rel vr ON (comp_code = shop_comp_code"
        table += if (vehicleId != null) {
            " AND vr.vehicle_id = $vehicleId)"
        } else {
            ")"
        }
        val where: StringBuilder = newWhereBuilder("comp_code=")
        DatabaseUtils.appendEscapedSQLString(where, compCode)
        val newSelection: String = combineWhere(where, selection)
        val sql: SupportSQLiteQuery =
            buildQuery(
                table,
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Returns the coupons that saveShopCoupons stores for one shop, matched on the escaped comp
     * code and ordered by _id unless told otherwise.
     */
    fun getShopCouponsCursor(
        shopCompCode: String, projection: Array<String>?,
        selection: String?, selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getShopCouponsCursor %s", "shopCompCode = $shopCompCode")
        val where: StringBuilder = newWhereBuilder("coupon_shop_comp_code=")
        DatabaseUtils.appendEscapedSQLString(where, shopCompCode)
        val newSelection: String = combineWhere(where, selection)
        val sql: SupportSQLiteQuery =
            buildQuery(
                "shop_coupon",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Looks up a shop by escaped slug. Only relation rows whose vehicle_id IS NULL take part in
     * the join, so no vehicle-specific relation is attached.
     */
    fun getShopBySlugCursor(
        slug: String, projection: Array<String>?,
        selection: String?, selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getShopBySlugItemCursor: slug=%s", slug)
        val where: StringBuilder = newWhereBuilder("slug=")
        DatabaseUtils.appendEscapedSQLString(where, slug)
        val newSelection: String = combineWhere(where, selection)
        val sql: SupportSQLiteQuery =
            buildQuery(
                "shop LEFT JOIN vehicle_shop_rel vr ON (comp_code = shop_comp_code AND vr.vehicle_id IS NULL)",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Returns reviews of one shop, newest review_date first by default. The comp code is bound as
     * an argument, while the sort order is spliced into the SQL text.
     */
    fun getShopReviewsCursor(shopCompCode: String, sortOrder: String?): Cursor {
        val newSortOrder = if (sortOrder.isNullOrEmpty()) "review_date DESC" else sortOrder
        Timber.d("getShopReviewsCursor %s%s%s", "shopCompCode = $shopCompCode", " & orderBy=", newSortOrder)
        val sql = "SELECT * FROM shop_review WHERE review_comp_code=? ORDER BY $newSortOrder"
        return readableDatabase.query(sql, arrayOf(shopCompCode))
    }

    /**
     * Returns one review by shop and review id, both escaped inline and ANDed with the caller's
     * selection. The default order is newest first.
     */
    fun getShopReviewCursor(
        shopCompCode: String, reviewId: String,
        projection: Array<String>?, selection: String?, selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d(
            "getShopReviewCursor %s%s%s", "shopCompCode = $shopCompCode",
            " & reviewId = ", reviewId
        )
        val builder: StringBuilder = newWhereBuilder("review_comp_code=")
        DatabaseUtils.appendEscapedSQLString(builder, shopCompCode)
        builder.append(" AND ")
        builder.append("review_id=")
        DatabaseUtils.appendEscapedSQLString(builder, reviewId)
        val newSelection: String = combineWhere(builder, selection)
        val sql: SupportSQLiteQuery =
            buildQuery(
                "shop_review",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "review_date DESC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Returns records of a vehicle, leaving out rows whose user_record_id is -2. The default order
     * puts higher record_type values first, then the newest date and highest odometer within each
     * type. changeRecordsWithMetric reuses this query with a record_type selection.
     */
    fun getVehicleRecordCursor(
        vehicleId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getVehicleRecordCursor: vehicleId = %s", vehicleId)
        val where: StringBuilder = newWhereBuilder("vehicle_id=$vehicleId")
        where.append(" AND ")
        where.append("user_record_id!=-2")
        val newSortOrder = if (sortOrder.isNullOrEmpty()) {
            "record_type DESC,date DESC,odometer DESC"
        } else {
            sortOrder
        }
        val sql: SupportSQLiteQuery =
            buildQuery(
                "record",
                projection,
                combineWhere(where, selection),
                selectionArgs,
                newSortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Returns one record by vehicle and local _id. sortOrder passes through unchanged, so null
     * means no ORDER BY clause.
     */
    fun getVehicleRecordItemCursor(
        vehicleId: String, recordLocalId: String,
        projection: Array<String>?,
        selection: String?, selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getVehicleRecordItemCursor: vehicleId = %s & recordLocalId = %s", vehicleId, recordLocalId)
        val where: StringBuilder = newWhereBuilder("vehicle_id=$vehicleId")
        where.append(" AND ")
        where.append("_id=$recordLocalId")
        val sql: SupportSQLiteQuery =
            buildQuery(
                "record",
                projection,
                combineWhere(where, selection),
                selectionArgs,
                sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Finds a record by record_id while skipping recalls. record_type is compared with the recall
     * ordinal, so that column holds ordinals. The first matching row is returned, or null.
     */
    fun getVehicleRecordByRecordId(vehicleId: Long, recordId: Long): VehicleRecord? {
        val where = StringBuilder(64)
        where.append("vehicle_id").append("=? AND ")
        where.append("record_id").append("=? AND ")
        where.append("record_type").append("!=?")
        val sql: SupportSQLiteQuery = SupportSQLiteQueryBuilder.builder("record")
            .selection(
                where.toString(), arrayOf<Any?>(
                    vehicleId.toString(), recordId.toString(),
                    VehicleRecordType.recall.ordinal
                )
            )
            .create()
        val cursor: Cursor = readableDatabase.query(sql)
        var vehicleRecord: VehicleRecord? = null
        if (cursor.moveToFirst()) {
            vehicleRecord = VehicleRecord.create(cursor)
        }
        cursor.close()
        Timber.d("getVehicleRecordByRecordId: vehicleRecord = %s", vehicleRecord)
        return vehicleRecord
    }

    /**
     * Maps a server user record id to the local _id, returning -1 when no record of the vehicle
     * matches. getUserRecordIdByLocalId does the reverse lookup with the same -1 default.
     */
    fun getUserRecordLocalIdByUserRecordId(vehicleId: Long, userRecordId: Long): Long {
        val sql: SupportSQLiteQuery = SupportSQLiteQueryBuilder.builder("record")
            .columns(arrayOf("_id"))
            .selection(
                "vehicle_id=? AND user_record_id=?",
                arrayOf(vehicleId.toString(), userRecordId.toString())
            )
            .create()
        val cursor: Cursor = readableDatabase.query(sql)
        var userRecordLocalId: Long = -1
        if (cursor.moveToFirst()) {
            userRecordLocalId = cursor.getLong(0)
        }
        cursor.close()
        Timber.d(
            "getUserRecordLocalIdByUserRecordId: vehicleId = %s & userRecordId = %s => userRecordLocalId = %s",
            vehicleId,
            userRecordId,
            userRecordLocalId
        )
        return userRecordLocalId
    }

    /**
     * Returns -1 when no row matches. A row whose user_record_id is 0, the kind
     * getOfflineRecordVhdbIds collects, returns 0, so callers must tell 0 and -1 apart.
     */
    fun getUserRecordIdByLocalId(vehicleId: Long, userRecordLocalId: Long): Long {
        val sql: SupportSQLiteQuery = SupportSQLiteQueryBuilder.builder("record")
            .columns(arrayOf("user_record_id"))
            .selection(
                "vehicle_id=? AND _id=?",
                arrayOf(vehicleId.toString(), userRecordLocalId.toString())
            )
            .create()
        val cursor: Cursor = readableDatabase.query(sql)
        var userRecordId: Long = -1
        if (cursor.moveToFirst()) {
            userRecordId = cursor.getLong(0)
        }
        cursor.close()
        Timber.d(
            "getUserRecordIdByLocalId: vehicleId = %s & userRecordLocalId = %s & userRecordId = %s",
            vehicleId,
            userRecordLocalId,
            userRecordId
        )
        return userRecordId
    }

    /**
     * Returns operations of one record, matched on vehicle and record_local_id, the local _id that
     * replaceRecordOperations and insertUserRecord write.
     */
    fun getVehicleRecordOperationCursor(
        vehicleId: String,
        recordLocalId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        val newSelection: String = combineWhere(
            newWhereBuilder("vehicle_id=$vehicleId AND record_local_id=$recordLocalId"),
            selection
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                "vehicle_record_operation",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Reads every operation of one record in _id order into an array. Adding at index i++ appends,
     * so the array keeps cursor order, and a record without operations gives an empty array.
     */
    fun getVehicleRecordOperations(vehicleId: Long, recordLocalId: Long): Array<VehicleRecordOperation> {
        val newSelection: String = combineWhere(
            newWhereBuilder("vehicle_id=$vehicleId AND record_local_id=$recordLocalId"),
            null
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                "vehicle_record_operation",
                null,
                newSelection,
                null,
                "_id ASC"
            )
        val cursor: Cursor = readableDatabase.query(sql)
        val list: MutableList<VehicleRecordOperation> = ArrayList()
        var i = 0
        while (cursor.moveToNext()) {
            list.add(i++, VehicleRecordOperation.fromCursor(cursor))
        }
        cursor.close()
        return list.toTypedArray()
    }

    /**
     * Returns shops marked favorite=1 for the vehicle through vehicle_shop_rel. The INNER JOIN
     * drops relations whose shop row is missing.
     */
    @Deprecated("")
    fun getFavoriteShopCursor(
        vehicleId: String, projection: Array<String>?,
        selection: String?, selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getFavoriteShopCursor")
        val table = "vehicle_shop_rel INNER JOIN shop ON (shop_comp_code = comp_code)"
        val newSelection: String = combineWhere(
            newWhereBuilder("vehicle_id=$vehicleId AND favorite=1"),
            selection
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                table,
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Requiring favorite=0 keeps favourite relations out of this list, so a relation row never
     * appears both here and in getFavoriteShopCursor.
     */
    @Deprecated("")
    fun getRecentShopCursor(
        vehicleId: String, projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getRecentShopCursor")
        val table = "vehicle_shop_rel INNER JOIN shop ON (shop_comp_code = comp_code)"
        val newSelection: String = combineWhere(
            newWhereBuilder("vehicle_id=$vehicleId AND recent=1 AND favorite=0"),
            selection
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                table,
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Returns shops the user entered for the vehicle, skipping shops whose company_name is NULL or
     * empty. The most recently updated relation comes first by default.
     */
    fun getEnteredShopsCursor(
        vehicleId: String, projection: Array<String>?,
        selection: String?, selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d(
            "getEnteredShopsCursor %s%s%s",
            ("vehicleId = $vehicleId"), " & selection = $selection", " & selectionArgs = $selectionArgs"
        )
        val newSelection: String = combineWhere(
            newWhereBuilder(
                "vehicle_id_rel = $vehicleId AND company_name IS NOT NULL AND company_name != '' "
            ),
            selection
        )
        val sql: SupportSQLiteQuery =
            buildQuery(
                "entered_shop_rel INNER JOIN shop ON (comp_code_rel = comp_code)",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "last_updated_rel DESC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Finds a shop by suggestedShopId and reads it with ServiceShop.readCursor rather than
     * fromCursor. Returns null when no shop matches.
     */
    fun getShopBySuggestedId(suggestedShopId: Long): ServiceShop? {
        val cursor: Cursor = readableDatabase.query(
            SupportSQLiteQueryBuilder.builder("shop")
                .selection(
                    "suggestedShopId=?",
                    arrayOf(suggestedShopId.toString())
                )
                .create()
        )
        cursor.use {
            if (cursor.moveToFirst()) {
                return ServiceShop.readCursor(cursor)
            }
        }
        return null
    }

    /**
     * The selection repeats the vehicle and type conditions with bound arguments on top of the
     * ones getDashboardEventCursor inlines, and both must hold. The first row, if any, becomes a
     * DashboardEvent, and use closes the cursor.
     */
    fun getDashboardEvent(vehicleId: Long, type: DashboardEventType): DashboardEvent? {
        val args = arrayOf<String?>(vehicleId.toString(), type.name)
        return getDashboardEventCursor(
            vehicleId.toString(),
            type,
            null,
            "vehicle_id = ? AND event_type = ?",
            args, null
        ).use { cursor ->
            if (cursor.moveToFirst()) DashboardEvent.create(cursor) else null
        }
    }

    /**
     * Returns intervals of one event type, matched on dashboard_event_type with the type name
     * escaped inline. changeRecordsWithMetric reads them to convert distance intervals.
     */
    fun getDashboardEventIntervalsCursor(
        vehicleId: String, type: DashboardEventType,
        projection: Array<String>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getDashboardEventIntervalsCursor")
        val where: StringBuilder = newWhereBuilder(
            "vehicle_id=$vehicleId AND dashboard_event_type="
        )
        DatabaseUtils.appendEscapedSQLString(where, type.name)
        val sql: SupportSQLiteQuery =
            buildQuery(
                "dashboard_event_interval",
                projection,
                combineWhere(where, selection),
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Applies the same vehicle and type filter as the intervals cursor, but on
     * dashboard_event_previous_service, with no caller selection and in _id order.
     */
    private fun getPreviousServicesCursor(
        vehicleId: String?,
        type: DashboardEventType
    ): Cursor {
        Timber.d("getDashboardEventPreviousServicesCursor")
        val where: StringBuilder = newWhereBuilder(
            "vehicle_id=$vehicleId AND dashboard_event_type="
        )
        DatabaseUtils.appendEscapedSQLString(where, type.name)
        val sql: SupportSQLiteQuery =
            buildQuery(
                "dashboard_event_previous_service",
                null,
                combineWhere(where, null),
                null,
                "_id ASC"
            )
        return readableDatabase.query(sql)
    }

    /**
     * Returns one event type of the vehicle. The type name is escaped inline, and the caller's
     * selection, if any, is ANDed after it.
     */
    fun getDashboardEventCursor(
        vehicleId: String,
        type: DashboardEventType,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getDashboardEventCursor: type = %s", type)
        val where: StringBuilder = newWhereBuilder(
            "vehicle_id=$vehicleId AND event_type="
        )
        DatabaseUtils.appendEscapedSQLString(where, type.name)
        val newSelection: String = combineWhere(where, selection)
        val sql: SupportSQLiteQuery =
            buildQuery(
                "dashboard_event",
                projection,
                newSelection,
                selectionArgs,
                if (sortOrder.isNullOrEmpty()) "_id ASC" else sortOrder
            )
        return readableDatabase.query(sql)
    }

    /**
     * Selects every event of the vehicle plus a computed event_extra_sort column. The default
     * order is _id ascending, so the ranking takes effect only when the caller passes
     * event_extra_sort as sortOrder. Known types map to their enum ordinal. Any other stored value
     * maps to values().size, one above the largest ordinal.
     */
    fun getDashboardEventsCursor(
        vehicleId: String,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getDashboardEventsCursor: vehicleId = %s", vehicleId)
        val order = if (!sortOrder.isNullOrEmpty()) sortOrder else "_id ASC"
        val oilValue = DashboardEventType.OIL.ordinal
        val brakeValue = DashboardEventType.BRAKE.ordinal
        val tireValue = DashboardEventType.TIR.ordinal
        val regValue = DashboardEventType.REG.ordinal
        val safetyValue = DashboardEventType.SAFETY.ordinal
        val emissionValue = DashboardEventType.EMISSION.ordinal
        val mountedValue = DashboardEventType.TIR_MOUNTED.ordinal
        val warrantyValue = DashboardEventType.TIR_WTY.ordinal
        val defaultValue = DashboardEventType.values().size
        // Events are ordered by type, unknown types last
        val sql = ("SELECT *, CASE event_type WHEN '" + DashboardEventType.OIL + "' THEN " + oilValue
                + " WHEN '" + DashboardEventType.BRAKE + "' THEN " + brakeValue
                + " WHEN '" + DashboardEventType.TIR + "' THEN " + tireValue
                + " WHEN '" + DashboardEventType.REG + "' THEN " + regValue
                + " WHEN '" + DashboardEventType.SAFETY + "' THEN " + safetyValue
                + " WHEN '" + DashboardEventType.EMISSION + "' THEN " + emissionValue
                + " WHEN '" + DashboardEventType.TIR_MOUNTED + "' THEN " + mountedValue
                + " WHEN '" + DashboardEventType.TIR_WTY + "' THEN " + warrantyValue
                + " ELSE " + defaultValue
                + " END AS event_extra_sort FROM dashboard_event WHERE vehicle_id=" + vehicleId
                + " ORDER BY " + order)
        Timber.d("getDashboardEventsCursor: sql = %s", sql)
        val db = readableDatabase
        return selectionArgs?.let { db.query(sql, it) } ?: db.query(sql)
    }

    /**
     * Rewrites every stored distance and volume of one vehicle to the new unit system in a single
     * transaction. This covers gas fill-ups, service records with a non-zero odometer, the
     * schedule, and dashboard events with their intervals and previous services. A missing vehicle
     * returns 0 with nothing written; otherwise the result is the sum of updated rows. Any
     * exception rolls everything back.
     */
    fun changeRecordsWithMetric(vehicleId: Long, newMetric: Boolean): Int {
        if (getVehicle(vehicleId) == null) {
            Timber.w("changeRecordsWithMetric: vehicle=%s NOT IN DB :|", vehicleId)
            return 0
        }
        val db: SupportSQLiteDatabase = writableDatabase
        val idArgs = arrayOf(vehicleId.toString())
        val vehicleIdString = idArgs[0]
        var result = 0
        db.beginTransaction()
        try {
            // Gas fill-ups
            val gasCursor = readableDatabase.query(
                buildQuery("gas_fill_up", null, "vehicle_id=$vehicleId", null, null)
            )
            // One ContentValues is reused for every row and cleared after each update, so a key
            // set for one row, such as fuel_efficiency, never carries into the next.
            val values = ContentValues()
            while (gasCursor.moveToNext()) {
                val gasFillUp: GasFillUp = GasFillUp.create(gasCursor)
                // Mileage takes the fill-up's km or mi value. fuel_efficiency is written only when
                // the stored efficiency is positive, so a 0 stays untouched.
                values.put("mileage", if (newMetric) gasFillUp.km() else gasFillUp.mi())
                if (gasFillUp.fuelEfficiency() > 0) {
                    values.put(
                        "fuel_efficiency",
                        if (newMetric) gasFillUp.lp100km() else gasFillUp.mpg()
                    )
                }
                values.put("quantity", gasFillUp.quantity().convertVolume(newMetric))
                result += db.update(
                    "gas_fill_up", SQLiteDatabase.CONFLICT_NONE, values, "_id=?",
                    arrayOf(gasFillUp.localId().toString())
                )
                values.clear()
            }
            gasCursor.close()

            // Service records with an odometer
            val recordCursor = getVehicleRecordCursor(
                vehicleId.toString(), null, "record_type = ? AND odometer!=0",
                arrayOf(VehicleRecordType.service.ordinal.toString()), null
            )
            // Only service records with a non-zero odometer reach this loop. The service ordinal
            // is bound as the argument of the selection passed to getVehicleRecordCursor.
            while (recordCursor.moveToNext()) {
                val record: VehicleRecord = VehicleRecord.create(recordCursor)
                values.put("odometer", EntitiesUtils.convertOdometer(record.odometer(), newMetric))
                result += db.update(
                    "record", SQLiteDatabase.CONFLICT_NONE, values, "_id=?",
                    arrayOf(record.localId().toString())
                )
                values.clear()
            }
            recordCursor.close()

            // Service schedule
            val scheduleCursor = db.query(
                SupportSQLiteQueryBuilder.builder("schedule").selection("_id=?", idArgs).create()
            )
            if (scheduleCursor.moveToFirst()) {
                val schedule = ServiceScheduleModel.fromCursor(scheduleCursor)
                scheduleCursor.close()
                // An INDICATOR_LIGHT schedule keeps its operations as text in mile_operations.
                // When formatOperations returns null, the schedule row is left as it is.
                if (schedule.type() == ServiceScheduleType.INDICATOR_LIGHT) {
                    val mileOperations: String? = schedule.formatOperations(newMetric)
                    if (mileOperations != null) {
                        values.put("mile_operations", mileOperations)
                        result += db.update("schedule", SQLiteDatabase.CONFLICT_NONE, values, "_id=?", idArgs)
                        values.clear()
                    }
                } else if (schedule.type() == ServiceScheduleType.MILEAGE_INTERVAL) {
                    val scheduleRecordCursor = db.query(
                        SupportSQLiteQueryBuilder.builder("schedule_record").selection("vehicle_id=?", idArgs).create()
                    )
                    while (scheduleRecordCursor.moveToNext()) {
                        val scheduleRecord: ServiceScheduleRecordModel =
                            ServiceScheduleRecordModel.create(scheduleRecordCursor)
                        // Mileage-interval keys are distances stored as text. Each is parsed with
                        // Integer.valueOf, converted and written back as a string. A non-numeric
                        // key throws and rolls back the whole conversion.
                        val key: Int = Integer.valueOf(scheduleRecord.key)
                        values.put("key", EntitiesUtils.convertDistance(key, newMetric).toString())
                        result += db.update(
                            "schedule_record", SQLiteDatabase.CONFLICT_NONE, values, "_id=?",
                            arrayOf(scheduleRecord.id.toString())
                        )
                        values.clear()
                    }
                    scheduleRecordCursor.close()
                }
            } else {
                scheduleCursor.close()
            }

            // Dashboard events with their intervals and previous services
            val eventCursor = getDashboardEventsCursor(vehicleId.toString(), null, null)
            // Every event row gets buildUpdateValues. Only types flagged isWithOdometer also get
            // their distance intervals and previous-service odometers converted.
            while (eventCursor.moveToNext()) {
                val event: DashboardEvent = DashboardEvent.create(eventCursor)
                val eventValues: ContentValues = event.buildUpdateValues(newMetric)
                result += db.update(
                    "dashboard_event", SQLiteDatabase.CONFLICT_NONE, eventValues,
                    "vehicle_id=? AND event_type=?", arrayOf(vehicleIdString, event.type().name)
                )
                if (event.type().isWithOdometer) {
                    val type: DashboardEventType = event.type()
                    val intervalCursor = getDashboardEventIntervalsCursor(vehicleIdString, type, null, null, null, null)
                    while (intervalCursor.moveToNext()) {
                        val interval: DashboardEventInterval = DashboardEventInterval.create(intervalCursor)
                        // Intervals that are not distances are skipped and keep their stored
                        // values.
                        if (interval.isDistance()) {
                            val converted: DashboardEventInterval =
                                DashboardEventInterval.localizeUnits(interval, newMetric)
                            val intervalValues: ContentValues = converted.toContentValues()
                            result += db.update(
                                "dashboard_event_interval", SQLiteDatabase.CONFLICT_NONE, intervalValues,
                                "_id=?", arrayOf(converted.intervalId().toString())
                            )
                        }
                    }
                    intervalCursor.close()
                    val previousCursor = getPreviousServicesCursor(vehicleIdString, event.type())
                    while (previousCursor.moveToNext()) {
                        val previousService: VehicleRecordBase = VehicleRecordBase.create(previousCursor)
                        val previousValues: ContentValues = previousService.toContentValuesWithOdometer(newMetric)
                        result += db.update(
                            "dashboard_event_previous_service", SQLiteDatabase.CONFLICT_NONE, previousValues,
                            "_id=?", arrayOf(previousService.id().toString())
                        )
                    }
                    previousCursor.close()
                }
            }
            eventCursor.close()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return result
    }

    /**
     * Syncs records that carry a user record id against the ids stored for the vehicle. An
     * incoming id found in the set is updated and removed from it; an unknown id is inserted. Ids
     * left over are deleted. Example: stored 10 and 11, incoming 11 and 12 gives 11 updated, 12
     * inserted and 10 deleted. Records without a user record id are left to updateDisplayRecords.
     */
    private fun updateUserRecords(
        db: SupportSQLiteDatabase,
        vehicleId: Long,
        vehicleRecords: List<Pair<VehicleRecord, List<VehicleRecordOperation>>>
    ): Int {
        val userRecordIds = getUserRecordIds(db, vehicleId)
        var result = 0
        for (record in vehicleRecords) {
            val vehicleRecord: VehicleRecord = record.first
            if (vehicleRecord.hasUserRecordId()) {
                val values: ContentValues = vehicleRecord.toDisplayValues()
                if (userRecordIds.remove(vehicleRecord.userRecordId())) {
                    Timber.d("updateUserRecords: update USER vehicle record = %s", vehicleRecord)
                    val whereClause: String = ("vehicle_id = " + vehicleRecord.vehicleId() + " AND "
                            + "user_record_id = " + vehicleRecord.userRecordId())
                    result += db.update("record", SQLiteDatabase.CONFLICT_NONE, values, whereClause, null)
                } else {
                    Timber.d("updateUserRecords: insert USER vehicle record = %s", vehicleRecord)
                    db.insert("record", SQLiteDatabase.CONFLICT_NONE, values)
                    result++
                }
                // The local _id is looked up again after the write, because neither branch keeps
                // it. The record's operations are then replaced under that id.
                val rvCursor = db.query(
                    "SELECT _id FROM record WHERE vehicle_id = " + vehicleRecord.vehicleId()
                            + " AND user_record_id = '" + vehicleRecord.userRecordId() + "'"
                )
                if (rvCursor.moveToFirst()) {
                    val localId = rvCursor.getLong(0)
                    replaceRecordOperations(db, localId, record.second)
                }
                rvCursor.close()
            }
        }
        if (userRecordIds.isNotEmpty()) {
            Timber.d("updateUserRecords: delete USER vehicle records = %s", userRecordIds)
            val whereClause: String = buildInClause("user_record_id", userRecordIds)
            result += db.delete("record", whereClause, null)
        }
        return result
    }

    /**
     * Collects the vehicle's user_record_id values, skipping 0 and -1. The rows with 0 are the
     * ones getOfflineRecordVhdbIds handles.
     */
    private fun getUserRecordIds(db: SupportSQLiteDatabase, vehicleId: Long): MutableSet<Long> {
        val sql = SupportSQLiteQueryBuilder.builder("record")
            .columns(arrayOf("user_record_id"))
            .selection(
                "vehicle_id = $vehicleId AND user_record_id!=0 AND user_record_id!=-1", null
            )
            .create()
        val userRecordIds: MutableSet<Long> = HashSet<Long>()
        db.query(sql).use { cursor ->
            val index: Int = cursor.getColumnIndex("user_record_id")
            while (cursor.moveToNext()) {
                userRecordIds.add(cursor.getLong(index))
            }
        }
        return userRecordIds
    }

    /**
     * Collects the vhdbid of every record of the vehicle with user_record_id 0. With
     * withOfflineReview the set narrows to rows with review_id 0 and non-null review_comments, so
     * it is a subset of the plain set.
     */
    private fun getOfflineRecordVhdbIds(
        db: SupportSQLiteDatabase, vehicleId: Long,
        withOfflineReview: Boolean = false
    ): MutableSet<String> {
        var whereClause = "vehicle_id = $vehicleId AND user_record_id=0"
        if (withOfflineReview) {
            whereClause += " AND review_id=0 AND review_comments IS NOT NULL"
        }
        val sql = SupportSQLiteQueryBuilder.builder("record")
            .columns(arrayOf("vhdbid"))
            .selection(whereClause, null)
            .create()
        val vhdbIds: MutableSet<String> = HashSet<String>()
        db.query(sql).use { cursor ->
            val index: Int = cursor.getColumnIndexOrThrow("vhdbid")
            while (cursor.moveToNext()) {
                vhdbIds.add(cursor.getString(index))
            }
        }
        return vhdbIds
    }

    /**
     * Syncs records without a user record id, matched by vhdbid. A row with an offline review gets
     * the full toContentValues update, and any other existing row gets the display values. An
     * unknown vhdbid is inserted with displayed set to 1, or 0 for recalls. Each matched vhdbid
     * leaves the offline set, and the vhdbids left over are deleted.
     */
    private fun updateDisplayRecords(
        db: SupportSQLiteDatabase,
        vehicleId: Long,
        vehicleRecords: List<Pair<VehicleRecord, List<VehicleRecordOperation>>>
    ): Int {
        val offlineRecordVhdbIds = getOfflineRecordVhdbIds(db, vehicleId)
        val offlineOrReviewRecordVhdbIds =
            getOfflineRecordVhdbIds(db, vehicleId, true)
        var result = 0
        for (record in vehicleRecords) {
            val vehicleRecord: VehicleRecord = record.first
            if (!vehicleRecord.hasUserRecordId()) {
                // Removing the vhdbid from both sets keeps a reviewed row out of the deletion at
                // the end.
                if (offlineOrReviewRecordVhdbIds.remove(vehicleRecord.vhdbId())) {
                    offlineRecordVhdbIds.remove(vehicleRecord.vhdbId())
                    Timber.d("updateDisplayRecords: update DISPLAY record that has offline review = %s", vehicleRecord)
                    val values: ContentValues = vehicleRecord.toContentValues()
                    val whereClause = "vehicle_id = ? AND vhdbid = ?"
                    result += db.update(
                        "record", SQLiteDatabase.CONFLICT_NONE, values, whereClause,
                        arrayOf<Any?>(vehicleRecord.vehicleId(), vehicleRecord.vhdbId())
                    )
                } else {
                    val values: ContentValues = vehicleRecord.toDisplayValues()
                    if (offlineRecordVhdbIds.remove(vehicleRecord.vhdbId())) {
                        Timber.d("updateDisplayRecords: update DISPLAY record = %s", vehicleRecord)
                        val whereClause = "vehicle_id = ? AND vhdbid = ?"
                        db.update(
                            "record", SQLiteDatabase.CONFLICT_NONE, values, whereClause,
                            arrayOf<Any?>(vehicleRecord.vehicleId(), vehicleRecord.vhdbId())
                        )
                    } else {
                        values.put(
                            "displayed",
                            if (vehicleRecord.type() != VehicleRecordType.recall) 1 else 0
                        )
                        Timber.d("updateDisplayRecords: insert DISPLAY record = %s", vehicleRecord)
                        db.insert("record", SQLiteDatabase.CONFLICT_NONE, values)
                    }
                    result++
                }
                // Operations are replaced under the local _id found by vehicle_id and vhdbid,
                // whichever branch wrote the row.
                val rvCursor = db.query(
                    "SELECT _id FROM record WHERE vehicle_id = ? AND vhdbid = ?",
                    arrayOf<Any?>(vehicleRecord.vehicleId(), vehicleRecord.vhdbId())
                )
                if (rvCursor.moveToFirst()) {
                    val localId = rvCursor.getLong(0)
                    replaceRecordOperations(db, localId, record.second)
                }
                rvCursor.close()
            }
        }
        if (offlineRecordVhdbIds.isNotEmpty()) {
            Timber.d("updateDisplayRecords: delete DISPLAY records = %s", offlineOrReviewRecordVhdbIds)
            val whereClause: String = "vehicle_id = ? AND user_record_id=0 AND " +
                    buildQuotedInClause("vhdbid", offlineRecordVhdbIds)
            result += db.delete("record", whereClause, arrayOf(vehicleId))
        }
        return result
    }

    /**
     * Overwrites one record by local _id with its full values. Its operations are replaced only
     * when a row was updated, so a missing row leaves operations untouched and returns 0.
     */
    fun updateUserRecord(fullUserRecord: FullUserRecord): Int {
        Timber.d("updateUserRecordByLocalId: fullUserRecord = %s", fullUserRecord)
        var result = 0
        val db: SupportSQLiteDatabase = writableDatabase
        db.beginTransaction()
        try {
            val values: ContentValues = fullUserRecord.userRecord.toFullContentValues()

            result = db.update(
                "record", SQLiteDatabase.CONFLICT_NONE, values,
                "_id=? ",
                arrayOf(fullUserRecord.userRecord.localId().toString())
            )
            if (result > 0) {
                val recordDetails: Array<VehicleRecordOperation> = fullUserRecord.recordDetails
                replaceRecordOperations(
                    db, fullUserRecord.userRecord.localId(),
                    recordDetails.toList()
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return result
    }

    /**
     * Inserts the record and its operations in one transaction. Operations are linked to the new
     * row id and skipped when the insert returns -1, which is also what the caller gets back.
     */
    fun insertUserRecord(fullUserRecord: FullUserRecord): Long {
        val db: SupportSQLiteDatabase = writableDatabase
        db.beginTransaction()
        try {
            val values: ContentValues = fullUserRecord.userRecord.toFullContentValues()
            val rowId = db.insert("record", SQLiteDatabase.CONFLICT_NONE, values)
            if (rowId != -1L) {
                val recordDetails = fullUserRecord.recordDetails
                if (recordDetails != null) {
                    for (operation in recordDetails) {
                        val operationValues: ContentValues = operation.toContentValuesWithLocalId(rowId)
                        db.insert("vehicle_record_operation", SQLiteDatabase.CONFLICT_NONE, operationValues)
                    }
                }
            }
            db.setTransactionSuccessful()
            return rowId
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Applies a full server vehicle. In one transaction it clears repair-job costs if the postal
     * code changed, then overwrites the vehicle row only if it was last updated before
     * requestTime. Only when that update hits a row are the photo, events, records and shops
     * replaced, the state reset and the history hash stored. Co-branding shops are saved after the
     * commit; an exception there is logged and the result so far returned.
     */
    fun updateVehicle(fullVehicle: FullVehicle, requestTime: Long): Int {
        val db = writableDatabase
        var result = 0
        val vehicle = fullVehicle.vehicle
        db.beginTransaction()
        try {
            // The old postal code is read before the row is overwritten
            val removedCosts = removeRepairJobCostsIfPostalChanged(db, vehicle.id(), vehicle.postalCode())
            // Only rows not changed after the request time are overwritten
            val values: ContentValues = vehicle.toSyncValues(requestTime, true)
            // A row edited at or after requestTime, or a missing vehicle, makes this update hit 0
            // rows. Nothing below then runs, though the cost reset above still commits with the
            // transaction.
            val changed = db.update(
                "vehicle", SQLiteDatabase.CONFLICT_NONE, values,
                "_id=? AND lastUpdateTime < ?",
                arrayOf(vehicle.id().toString(), requestTime.toString())
            ) > 0
            Timber.d(
                "updateVehicle: vehicleId = %s & canOverride = %s", vehicle.id(),
                changed
            )
            if (changed) {
                // result counts 1 for the vehicle row plus whatever each replace helper reports;
                // the state reset and the hash write are not counted.
                result = 1 + removedCosts +
                        updateVehiclePhoto(db, vehicle) +
                        replaceDashboardEvents(db, fullVehicle) +
                        replaceVehicleRecords(db, fullVehicle) +
                        replaceVehicleShops(db, fullVehicle)
                // Vehicle state goes back to NONE
                val stateValues: ContentValues = OperationState.toContentValues(
                    "vehicle_state",
                    OperationState.NONE
                )
                db.update(
                    "vehicle", SQLiteDatabase.CONFLICT_NONE, stateValues,
                    "_id=? ", arrayOf(vehicle.id().toString())
                )
                md5Persistence.setMd5(vehicle.id(), MD5Persistence.Md5Type.HISTORY_MD5, fullVehicle.vehicleMd5)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        val coBrandingShops = try {
            // Update Service Shops based on Co-Branding Adapters and Locations
            updateCoBrandingShopsForVehicle(fullVehicle, db)
        } catch (e: Exception) {
            Timber.e(e, "Failure to update DB with Co-Branding shops!\n")
            return result
        }
        return result + coBrandingShops
    }

    /**
     * Generic update of any table. Null values return 0 without touching the database, and SQL
     * errors propagate to the caller.
     */
    @Throws(SQLException::class)
    fun updateTable(tableName: String, values: ContentValues?, whereClause: String?, whereArgs: Array<String?>?): Int {
        val db: SupportSQLiteDatabase = writableDatabase
        if (values != null) {
            return db.update(tableName, SQLiteDatabase.CONFLICT_NONE, values, whereClause, whereArgs)
        }
        return 0
    }

    /**
     * Clears a vehicle's repair job costs with RepairJob.getEmptyValues when the stored postal
     * code differs from the new one. Example: stored 10001 and new 94105 clears every repair_job
     * row of the vehicle. A stored null, or equal codes, returns 0. A null new code against a
     * stored one also clears.
     */
    private fun removeRepairJobCostsIfPostalChanged(
        db: SupportSQLiteDatabase,
        vehicleId: Long, newPostalCode: String?
    ): Int {
        val oldPostalCode = getVehiclePostalCode(vehicleId)
        if (oldPostalCode != null && oldPostalCode != newPostalCode) {
            Timber.d("removeRepairJobMd5AndCosts: updateVehicle new postal code -> remove repair job costs and md5")
            val values: ContentValues = RepairJob.getEmptyValues()
            return db.update(
                "repair_job", SQLiteDatabase.CONFLICT_NONE, values,
                "vehicle_id=?", arrayOf(vehicleId.toString())
            )
        }
        return 0
    }

    /**
     * Writes the courtesy shop, html and link values built by Vehicle.vhrValues onto one vehicle
     * row and returns the rows changed.
     */
    fun updateVehicleCourtesyShop(
        vehicleId: Long, courtesyShop: String, html: String,
        link: String
    ): Int {
        val db: SupportSQLiteDatabase = writableDatabase
        val vehicleValue: ContentValues = Vehicle.vhrValues(
            courtesyShop, html,
            link
        )
        return db.update("vehicle", SQLiteDatabase.CONFLICT_NONE, vehicleValue, "_id=$vehicleId", null)
    }

    /**
     * User records are synced first, then display records. A null record list leaves stored
     * records untouched and returns 0.
     */
    private fun replaceVehicleRecords(db: SupportSQLiteDatabase, fullVehicle: FullVehicle): Int {
        val vehicleRecords = fullVehicle.vehicleRecords
        if (vehicleRecords != null) {
            return updateUserRecords(db, fullVehicle.vehicle.id(), vehicleRecords) +
                    updateDisplayRecords(db, fullVehicle.vehicle.id(), vehicleRecords)
        }
        return 0
    }

    /**
     * Deletes every operation of the local record, then inserts the given ones linked to it; an
     * empty list just clears them. Insert results are not counted.
     */
    private fun replaceRecordOperations(
        db: SupportSQLiteDatabase,
        recordLocalId: Long,
        details: List<VehicleRecordOperation>
    ) {
        db.delete("vehicle_record_operation", "record_local_id=$recordLocalId", null)
        for (operation in details) {
            val cv: ContentValues = operation.toContentValuesWithLocalId(recordLocalId)
            db.insert(
                "vehicle_record_operation",
                SQLiteDatabase.CONFLICT_NONE,
                cv
            )
        }
    }

    /**
     * Returns cities matching the caller's selection, newest date first by default. A null
     * selection builds no city query.
     */
    fun getPreviousCityCursor(
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getPreviousCityCursor")
        val newSortOrder = if (sortOrder.isNullOrEmpty()) "date DESC" else sortOrder
        val sql: SupportSQLiteQuery? =
            selection?.let {
                buildQuery(
                    "city",
                    projection,
                    it,
                    selectionArgs,
                    newSortOrder
                )
            }
        var result: Cursor? = null
        if (sql != null) {
            result = readableDatabase.query(sql)
        }
        if (result == null) {
            result = readableDatabase.query("")
        }
        return result
    }

    /**
     * Returns tire sets of the vehicle that are mounted, missing information and new. Each set is
     * joined to its record, so sets without a record drop out, and rows are ordered by the
     * record's date, newest first.
     */
    fun getTireSetCursor(vehicleId: String): Cursor {
        val db: SupportSQLiteDatabase = readableDatabase
        val sql = ("SELECT ts.* FROM tire_set AS ts INNER JOIN record AS vr ON ( ts.record_local_id = vr._id) WHERE ts.vehicle_id="
                + vehicleId
                + " AND ts.isMountedOnVehicle=1 AND ts.isMissingInfo=1 AND ts.isNew=1 ORDER BY vr.date DESC ")
        return db.query(sql)
    }

    /**
     * Returns motor operations matching the selection, ordered by system description and then
     * operation name by default. As in getPreviousCityCursor, a null selection builds no query.
     */
    fun getMotorOperationCursor(
        projection: Array<String>?, selection: String?,
        selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor {
        Timber.d("getMotorOperationCursor")
        val newSortOrder = if (sortOrder.isNullOrEmpty()) "system_description,operation_name ASC" else sortOrder
        var sql: SupportSQLiteQuery? = null
        if (selection != null) {
            sql = buildQuery("motor_operation", projection, selection, selectionArgs, newSortOrder)
        }
        var result: Cursor? = null
        if (sql != null) {
            result = readableDatabase.query(sql)
        }
        if (result == null) {
            result = readableDatabase.query("")
        }
        return result
    }

    /**
     * Returns the price trims that replaceVehiclePrice stores for the vehicle. sortOrder passes
     * through, and null means no ORDER BY.
     */
    fun getVehiclePriceTrimCursor(
        vehicleId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getVehiclePriceTrim for vehicleId = %s", vehicleId)
        val where: StringBuilder = newWhereBuilder("vehicle_id=$vehicleId")
        val newSelection: String = combineWhere(where, selection)
        return readableDatabase.query(
            buildQuery(
                "vehicle_price_trim", projection, newSelection, selectionArgs,
                sortOrder
            )
        )
    }

    /**
     * Returns options of one price trim, matched on price_trim_local_id, the trim row id that
     * replaceVehiclePrice hands to toContentValuesForTrim.
     */
    fun getVehiclePriceTrimOptionCursor(
        trimLocalId: String,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor {
        Timber.d("getVehiclePriceTrimOption for trimLocalId = %s", trimLocalId)
        val where: StringBuilder = newWhereBuilder("price_trim_local_id=$trimLocalId")
        val newSelection: String = combineWhere(where, selection)
        return readableDatabase.query(
            buildQuery(
                "vehicle_price_trim_option", projection, newSelection, selectionArgs,
                sortOrder
            )
        )
    }

    /**
     * Replaces the vehicle's price data in one transaction; a hidden price returns 0 and changes
     * nothing. Otherwise the vehicle's price columns are written, empty when vehiclePrice is null,
     * and old trims and colors are deleted. Colors and trims are inserted only with a price, each
     * option linked to its trim's new row id. Example: 1 row, 2 old trims, 5 old and 5 new colors,
     * 2 trims and 3 options give 18.
     */
    fun replaceVehiclePrice(
        vehicleId: Long, vehiclePrice: VehiclePrice?,
        trimOptions: Array<FullPriceTrim>?, allColors: Array<String>
    ): Int {
        if (vehiclePrice != null && vehiclePrice.isPriceHidden()) {
            return 0
        }
        var result = 0
        val sqdb: SupportSQLiteDatabase = writableDatabase
        sqdb.beginTransaction()
        try {
            val vehicleValues: ContentValues = if (vehiclePrice == null) {
                VehiclePrice.emptyValues()
            } else {
                vehiclePrice.toContentValues()
            }
            result = sqdb.update(
                "vehicle", SQLiteDatabase.CONFLICT_NONE, vehicleValues, "_id=$vehicleId",
                null
            ) + sqdb.delete("vehicle_price_trim", "vehicle_id=$vehicleId", null) +
                    sqdb.delete("price_all_colors", "vehicle_id=$vehicleId", null)
            // colors are always removed, but inserted only with a price
            if (vehiclePrice != null) {
                result += insertAllColors(sqdb, vehicleId, allColors)
            }
            if (vehiclePrice != null && trimOptions != null && trimOptions.isNotEmpty()) {
                for (vehiclePriceTrim in trimOptions) {
                    val values: ContentValues = vehiclePriceTrim.priceTrim.toContentValuesForVehicle(vehicleId)
                    val insertResult =
                        sqdb.insert("vehicle_price_trim", SQLiteDatabase.CONFLICT_NONE, values)
                    if (insertResult == -1L) {
                        Timber.w(
                            "insertVehiclePriceTrims: couldn't insert trim=%s",
                            vehiclePriceTrim.priceTrim
                        )
                        // A trim that fails to insert has no row id, so its options are skipped
                        // too.
                        continue
                    }
                    result += 1
                    val options = vehiclePriceTrim.options
                    if (options != null) {
                        for (option in options) {
                            val optionValues: ContentValues = option.toContentValuesForTrim(insertResult)
                            result += if (sqdb.insert(
                                "vehicle_price_trim_option",
                                SQLiteDatabase.CONFLICT_NONE,
                                optionValues
                            ) != -1L) 1 else 0
                        }
                    }
                }
            }
            sqdb.setTransactionSuccessful()
        } finally {
            sqdb.endTransaction()
        }
        return result
    }

    /**
     * Inserts one price_all_colors row per color and counts successful inserts; a null or empty
     * array returns 0.
     */
    private fun insertAllColors(db: SupportSQLiteDatabase, vehicleId: Long, allColors: Array<String>?): Int {
        if (allColors != null && allColors.isNotEmpty()) {
            var result = 0
            for (color in allColors) {
                val values: ContentValues = VehiclePrice.createColorCV(vehicleId, color)
                if (db.insert("price_all_colors", SQLiteDatabase.CONFLICT_NONE, values) != -1L) result++
            }
            return result
        }
        return 0
    }

    /**
     * Replace all records.
     *
     * @param arrayValues Records to replace into database.
     * @return Number of deleted and inserted vehicles.
     */
    @Deprecated("")
    fun replaceAllVehicles(arrayValues: Array<ContentValues>): Int {
        // Deletes every vehicle row and inserts the given ones in one transaction. The hashes are
        // cleared only after the transaction ends, and only if no exception escaped. Unlike
        // replaceVehicleList, this leaves child tables untouched.
        val db: SupportSQLiteDatabase = writableDatabase
        var count = 0
        db.beginTransaction()
        try {
            // Delete all records
            count = db.delete("vehicle", null, null)
            // Insert new records
            for (values in arrayValues) {
                val rowId =
                    db.insert("vehicle", SQLiteDatabase.CONFLICT_NONE, values)
                if (rowId != -1L) {
                    count++
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        md5Persistence.clearAllMd5s()
        return count
    }

    /**
     * Replace vehicle list items from server.
     *
     * @param vehicles Vehicles from server.
     * @return IDs of updated vehicles
     */
    fun replaceVehicleList(vehicles: Array<Vehicle>?, requestTime: Long): Collection<Long> {
        // Works out adds, updates and removals against the local vehicle table in one transaction.
        // The map starts with every local vehicle by id. Each incoming vehicle is removed from it,
        // then updated if present or inserted otherwise. Ids still in the map are deleted along
        // with their events, intervals, previous services, trim levels and records. Example: local
        // 1, 2, 3 and incoming 2, 4 gives 2 updated, 4 inserted, 1 and 3 deleted.
        val db: SupportSQLiteDatabase = writableDatabase
        val updatedIds = ArrayList<Long>()
        db.beginTransaction()
        try {
            val serverVehicles = HashMap<Long, Vehicle>()
            //create a lookup map of vehicles (id -> vehicle)
            db.query(SupportSQLiteQueryBuilder.builder("vehicle").create()).use { c ->
                while (c.moveToNext()) {
                    val v = Vehicle.fromCursor(c)
                    serverVehicles[v.id()] = v
                }
            }
            if (vehicles != null) {
                var i = 0
                for (vehicle in vehicles) {
                    val dbVehicle = serverVehicles.remove(vehicle.id())
                    if (dbVehicle != null) {
                        removeRepairJobCostsIfPostalChanged(db, vehicle.id(), vehicle.postalCode())

                        // Only rows not changed after the request time are overwritten
                        val values: ContentValues = vehicle.toSyncValues(requestTime, false)
                        // The guarded update overwrites only rows last changed before requestTime.
                        // The id is reported as updated whenever the local copy differs from the
                        // incoming one, whether or not this write hit the row.
                        val updated = db.update(
                            "vehicle", SQLiteDatabase.CONFLICT_NONE, values,
                            "_id=? AND lastUpdateTime < ?",
                            arrayOf(vehicle.id().toString(), requestTime.toString())
                        ) > 0
                        if (dbVehicle.differsFrom(vehicle)) {
                            updatedIds.add(vehicle.id())
                        }
                        Timber.d(
                            "replaceVehicleList: vehicleId = %s & updated = %s",
                            vehicle.id(), updated
                        )
                    } else {
                        // i is the vehicle's position in the incoming array, counted for updated
                        // and inserted vehicles alike, and is passed to toUpdateValues with
                        // requestTime.
                        val stateValues: ContentValues = vehicle.toUpdateValues(requestTime, i)
                        db.insert("vehicle", SQLiteDatabase.CONFLICT_NONE, stateValues)
                        updatedIds.add(vehicle.id())
                    }
                    i++
                }
            }
            if (serverVehicles.isNotEmpty()) {
                //take the remaining local vehicles and delete them from the local database
                val removeKeys: MutableSet<Long> = serverVehicles.keys
                // Table vehicle
                db.delete("vehicle", buildInClause("_id", removeKeys), null)
                // Table dashboard_event
                db.delete("dashboard_event", buildInClause("vehicle_id", removeKeys), null)
                // Table dashboard_event_interval
                db.delete("dashboard_event_interval", buildInClause("vehicle_id", removeKeys), null)
                // Table dashboard_event_previous_service
                db.delete("dashboard_event_previous_service", buildInClause("vehicle_id", removeKeys), null)
                // Table trim_level
                db.delete("trim_level", buildInClause("vehicle_id", removeKeys), null)
                // Table record
                db.delete("record", buildInClause("vehicle_id", removeKeys), null)
                md5Persistence.clearVehiclesMd5s(removeKeys)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return updatedIds
    }

    /**
     * Reads one column of the record with the given vhdbid.
     *
     * @param vehicleId Vehicle Id
     * @param vhdbid Vhdb Id
     * @param columnName Column name
     * @return Column value, or null when no record matches
     */
    fun getRecordSpecificId(vehicleId: Long, vhdbid: String, columnName: String): String? {
        // columnName serves as the projection, so any record column can be read; only the first
        // matching row's value is returned.
        val db: SupportSQLiteDatabase = readableDatabase
        var specificId: String? = null
        val sql = SupportSQLiteQueryBuilder.builder("record")
            .columns(arrayOf(columnName))
            .selection(
                "vehicle_id=? AND vhdbid=?",
                arrayOf(vehicleId.toString(), vhdbid)
            )
            .create()
        val cursor: Cursor = db.query(sql)
        if (cursor.moveToFirst()) {
            specificId = cursor.getString(0)
        }
        cursor.close()
        Timber.d(
            "getRecordSpecificIdByVhdbId: vehicleId=%s & vhdbid=%s & columnName=%s => specificId = %s",
            vehicleId,
            vhdbid,
            columnName,
            specificId
        )
        return specificId
    }

    @Throws(SQLException::class)
    fun markVehicleDeleted(vehicleId: Long): Int {
        // Only flags the row with the DELETING state; the row stays in the table, and
        // getVehiclesCursor hides it meanwhile.
        val db: SupportSQLiteDatabase = writableDatabase
        var result = 0
        db.beginTransaction()
        try {
            val values: ContentValues = OperationState.toContentValues(
                "vehicle_state", OperationState.DELETING
            )
            result = db.update(
                "vehicle",
                SQLiteDatabase.CONFLICT_NONE,
                values,
                "_id=?",
                arrayOf(vehicleId.toString())
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return result
    }

    @Throws(SQLException::class)
    fun markVehiclesDeleted(whereClause: String?, whereArgs: Array<String?>?): Int {
        // Applies the same DELETING flag to every row the caller's where clause matches; a null
        // where clause flags every vehicle.
        val db: SupportSQLiteDatabase = writableDatabase
        var result = 0
        db.beginTransaction()
        try {
            val values: ContentValues = OperationState.toContentValues(
                "vehicle_state", OperationState.DELETING
            )
            result = db.update(
                "vehicle", SQLiteDatabase.CONFLICT_NONE, values, whereClause,
                whereArgs
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return result
    }

    /**
     * Deletes only the vehicle row. Its events, records and other child rows are not removed here,
     * unlike in the removal branch of replaceVehicleList.
     */
    fun deleteVehicle(vehicleId: Long) {
        val db: SupportSQLiteDatabase = writableDatabase
        db.delete("vehicle", "_id = $vehicleId", null)
    }

    /**
     * Empties every table listed in sqlite_master except SQLite's and Android's own, Room's
     * room_master_table and motor_operation, whose rows are kept. All stored hashes are cleared
     * afterwards, and table structure stays in place.
     */
    fun deleteAllData() {
        Timber.w("delete all data from existing tables")
        val db: SupportSQLiteDatabase = writableDatabase
        getTableNames(db).use { cursor ->
            while (cursor.moveToNext()) {
                val tableName: String = cursor.getString(0)
                if (!tableName.startsWith("sqlite_") && !tableName.startsWith("android_") && tableName != "room_master_table" && tableName != "motor_operation") {
                    db.delete(tableName, null, null)
                    Timber.i("Deleted all data from table: %s", tableName)
                } else {
                    Timber.v("Found a non-account related table: %s", tableName)
                }
            }
        }
        md5Persistence.clearAllMd5s()
    }

    private fun getTableNames(db: SupportSQLiteDatabase): Cursor {
        return db.query("SELECT name FROM sqlite_master WHERE type='table'")
    }

    /**
     * Plain insert; null values return -1, the same value a failed insert returns.
     */
    @Throws(SQLException::class)
    fun insertRow(tableName: String, values: ContentValues?): Long {
        val db: SupportSQLiteDatabase = writableDatabase
        if (values != null) {
            return db.insert(tableName, SQLiteDatabase.CONFLICT_NONE, values)
        }
        return -1
    }

    /**
     * Inserts a record and raises the vehicle's counters in one transaction. A missing vehicle
     * returns 0 without inserting; otherwise the insert's row id comes back. A recall raises
     * nbrRecalls, and alert_count only for the first recall. Example: 0 recalls and alert_count 2
     * become 1 and 3, and a second recall leaves alert_count at 3. A service raises nbrServices.
     */
    fun insertVehicleRecord(vehicleId: Long, recordValues: ContentValues?): Long {
        val db: SupportSQLiteDatabase = writableDatabase
        db.beginTransaction()
        var vehicleCursor: Cursor? = null
        try {
            vehicleCursor = db.query(
                SupportSQLiteQueryBuilder.builder("vehicle")
                    .selection("_id = $vehicleId", null)
                    .create()
            )
            val moveToFirst = vehicleCursor.moveToFirst()
            if (!moveToFirst) {
                return 0
            }
            val vehicle = Vehicle.fromCursor(vehicleCursor)
            val result = if (recordValues != null) {
                db.insert("record", SQLiteDatabase.CONFLICT_NONE, recordValues)
            } else {
                0L
            }
            val type = VehicleRecordType.createFromValues(recordValues, "record_type")
            val vehicleValues = ContentValues()
            if (type === VehicleRecordType.recall) {
                vehicleValues.put("nbrRecalls", vehicle.numberOfRecallRecords() + 1)
                if (vehicle.numberOfRecallRecords() == 0) {
                    vehicleValues.put("alert_count", vehicle.alertCount() + 1)
                }
            } else if (type === VehicleRecordType.service) {
                vehicleValues.put("nbrServices", vehicle.numberOfServiceRecords() + 1)
            }
            if (vehicleValues.size() != 0) {
                db.update(
                    "vehicle", SQLiteDatabase.CONFLICT_NONE, vehicleValues,
                    "_id = $vehicleId", null
                )
            }
            db.setTransactionSuccessful()
            return result
        } finally {
            vehicleCursor?.close()
            db.endTransaction()
        }
    }

    /**
     * Deletes a record and lowers the vehicle's counters in one transaction, mirroring
     * insertVehicleRecord. The record type is read first by _id, and a missing record or vehicle
     * returns 0. alert_count drops only when the last recall goes: 1 recall and alert_count 3
     * become 0 and 2. Going from 2 recalls to 1 leaves alert_count alone. The count adds deleted
     * rows and the vehicle update.
     */
    fun deleteVehicleRecord(vehicleId: Long, recordLocalId: Long): Int {
        val db: SupportSQLiteDatabase = writableDatabase
        db.beginTransaction()
        var cursor: Cursor? = null
        try {
            //fetch the record type to sync the vehicle recall/service counts
            cursor = db.query(
                buildQuery(
                    "record", arrayOf("record_type"),
                    "_id = $recordLocalId", null, null
                )
            )
            if (!cursor.moveToFirst()) {
                return 0
            }
            val type = VehicleRecordType.createFromCursor(cursor, "record_type")
            // The first cursor is closed before the variable is reused, and finally closes
            // whichever cursor the variable then holds.
            cursor.close()
            cursor = db.query(
                buildQuery(
                    "vehicle", null,
                    "_id = $vehicleId", null, null
                )
            )
            if (!cursor.moveToFirst()) {
                return 0
            }
            val vehicle = Vehicle.fromCursor(cursor)
            var count = db.delete(
                "record", "vehicle_id = $vehicleId AND _id = $recordLocalId", null
            )
            val vehicleValues = ContentValues()
            if (type === VehicleRecordType.recall) {
                val recallCount = vehicle.numberOfRecallRecords() - 1
                vehicleValues.put("nbrRecalls", recallCount)
                if (recallCount == 0) {
                    vehicleValues.put("alert_count", vehicle.alertCount() - 1)
                }
            } else if (type === VehicleRecordType.service) {
                vehicleValues.put("nbrServices", vehicle.numberOfServiceRecords() - 1)
            }
            if (vehicleValues.size() != 0) {
                count += db.update(
                    "vehicle", SQLiteDatabase.CONFLICT_NONE, vehicleValues,
                    "_id = $vehicleId", null
                )
            }
            db.setTransactionSuccessful()
            return count
        } finally {
            cursor?.close()
            db.endTransaction()
        }
    }

    /**
     * Replaces the vehicle's schedule and its child rows in one transaction. A TRIM_LEVEL schedule
     * returns 0 without writing when the stored schedule already has a trim_value. Otherwise the
     * schedule row is updated by vehicle id, or inserted with _id set to it. Trim levels or
     * schedule records are then replaced according to the type; any other type writes only the
     * schedule row.
     */
    fun replaceServiceSchedule(
        fullServiceSchedule: ServiceScheduleComplete,
        vehicleId: Long
    ): Int {
        val db: SupportSQLiteDatabase = writableDatabase
        db.beginTransaction()
        try {
            val type = fullServiceSchedule.serviceSchedule.type()
            if (type === ServiceScheduleType.TRIM_LEVEL && hasTrimLevel(db, vehicleId)) {
                return 0
            }
            val groupValues: ContentValues = fullServiceSchedule.serviceSchedule.toContentValues()
            var count: Int = db.update(
                "schedule", SQLiteDatabase.CONFLICT_NONE, groupValues,
                "_id = $vehicleId", null
            )
            if (count == 0) {
                groupValues.put("_id", vehicleId)
                if (db.insert("schedule", SQLiteDatabase.CONFLICT_NONE, groupValues) != -1L) count++
            }
            if (type === ServiceScheduleType.TRIM_LEVEL) {
                count += replaceTrimLevels(db, vehicleId, fullServiceSchedule.trimLevels)
            } else if (type === ServiceScheduleType.MILEAGE_INTERVAL || type === ServiceScheduleType.INDICATOR_LIGHT) {
                count += replaceScheduleRecords(
                    db, vehicleId, type,
                    fullServiceSchedule.isSevere, fullServiceSchedule.serviceScheduleRecords
                )
            }
            db.setTransactionSuccessful()
            return count
        } finally {
            db.endTransaction()
        }
    }

    /**
     * True when the vehicle's schedule row exists and its trim_value is not NULL.
     */
    private fun hasTrimLevel(db: SupportSQLiteDatabase, vehicleId: Long): Boolean {
        val sql = SupportSQLiteQueryBuilder.builder("schedule")
            .columns(arrayOf("trim_value"))
            .selection("_id = $vehicleId", null)
            .orderBy("1")
            .create()
        db.query(sql).use { cursor ->
            if (cursor.moveToFirst()) {
                val trimLevelValue: String? =
                    cursor.getString(cursor.getColumnIndex("trim_value"))
                if (trimLevelValue != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Records that the user entered a shop for a vehicle and returns the entered_shop_rel row id.
     * A given comp_code either updates the existing shop or marks the shop new. Without one, the
     * shop is looked up by name, city, state, address and phone, where an empty or null field must
     * be NULL in the table. A new shop without a code gets a generated manual_ code before its
     * insert.
     */
    @Throws(SQLException::class)
    fun insertEnteredShop(vehicleId: Long, shopCV: ContentValues): Long {
        val db: SupportSQLiteDatabase = writableDatabase
        db.beginTransaction()
        try {
            var optionalCompCode: String? = shopCV.getAsString("comp_code")
            var isNew = optionalCompCode == null
            if (optionalCompCode != null) {
                // check for entered shops
                val c: Cursor = db.query(
                    buildQuery("shop", null, "comp_code=?", arrayOf(optionalCompCode), null)
                )
                if (c.moveToFirst()) {
                    //we found the shop
                    db.update(
                        "shop", SQLiteDatabase.CONFLICT_REPLACE,
                        shopCV, "comp_code = ?", arrayOf(optionalCompCode)
                    )
                    Timber.d("insertEnteredShop: UPDATED compCode=%s", optionalCompCode)
                } else {
                    //the shop is not in the database
                    isNew = true
                }
                c.close()
            } else {
                // a shop does not have a compCode if it is manually entered,
                // so it is looked up by its details
                val companyName: String? = shopCV.getAsString("company_name")
                val city: String? = shopCV.getAsString("city")
                val state: String? = shopCV.getAsString("state")
                val address: String? = shopCV.getAsString("address")
                val phone: String? = shopCV.getAsString("phone_no")
                val companyNameIsNull = companyName.isNullOrEmpty()
                // Example: company_name Acme with an empty city builds (company_name='Acme' AND
                // city IS NULL followed by the state, address and phone conditions. combineWhere
                // later closes the parenthesis.
                val compCodeClause: StringBuilder = newWhereBuilder(
                    "company_name" + (if (companyNameIsNull) " IS NULL " else "=")
                )
                if (!companyNameIsNull) {
                    DatabaseUtils.appendEscapedSQLString(compCodeClause, companyName)
                }
                val cityNullCheck: Boolean = city.isNullOrEmpty()
                compCodeClause.append(" AND city" + (if (cityNullCheck) " IS NULL " else "="))
                if (!cityNullCheck) {
                    DatabaseUtils.appendEscapedSQLString(compCodeClause, city)
                }
                val stateNullCheck: Boolean = state.isNullOrEmpty()
                compCodeClause.append(" AND state" + (if (stateNullCheck) " IS NULL " else "="))
                if (!stateNullCheck) {
                    DatabaseUtils.appendEscapedSQLString(compCodeClause, state)
                }
                val addressNullCheck: Boolean = address.isNullOrEmpty()
                compCodeClause.append(" AND address" + (if (addressNullCheck) " IS NULL " else "="))
                if (!addressNullCheck) {
                    DatabaseUtils.appendEscapedSQLString(compCodeClause, address)
                }
                val phoneNullCheck: Boolean = phone.isNullOrEmpty()
                compCodeClause.append(" AND phone_no" + (if (phoneNullCheck) " IS NULL " else "="))
                if (!phoneNullCheck) {
                    DatabaseUtils.appendEscapedSQLString(compCodeClause, phone)
                }
                val c: Cursor = db.query(
                    buildQuery("shop", null, combineWhere(compCodeClause, null), null, null)
                )
                if (c.moveToFirst()) {
                    optionalCompCode = c.getString(c.getColumnIndexOrThrow("comp_code"))
                    isNew = false
                }
                c.close()
            }
            if (isNew) {
                if (optionalCompCode == null) {
                    // Generate unique comp_code
                    val c: Cursor = db.query(
                        "SELECT * FROM sqlite_sequence WHERE name=?",
                        arrayOf("entered_shop_rel")
                    )
                    // The code follows the counter kept for entered_shop_rel in sqlite_sequence: a
                    // stored seq of 41 gives manual_42, and no sequence row yet gives manual_1.
                    val idSequence: Long = if (c.moveToFirst()) 1L + c.getLong(c.getColumnIndexOrThrow("seq")) else 1L
                    c.close()
                    optionalCompCode = "manual_$idSequence"
                    shopCV.put("comp_code", optionalCompCode)
                }
                db.insert("shop", SQLiteDatabase.CONFLICT_REPLACE, shopCV)
                Timber.d("insertEnteredShop: INSERTED compCode=%s", optionalCompCode)
            }

            // make relation
            val entershopRelValues: ContentValues = EnteredShopRel.createNow(vehicleId, optionalCompCode).toContentValues()
            val rowId = db.insert(
                "entered_shop_rel", SQLiteDatabase.CONFLICT_REPLACE,
                entershopRelValues
            )
            db.setTransactionSuccessful()
            return rowId
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Replaces a vehicle's entered shops from server data using the db passed in. Manual comp
     * codes are read before the relations are deleted, since they are found through those
     * relations. Shops under those codes are then deleted. Invited shops keep their comp codes;
     * each suggested shop gets a fresh manual_ code. Every shop is saved with saveServiceShop and
     * linked by a new relation; result counts deleted rows plus one per linked shop.
     */
    fun replaceRemoteVehicleShops(
        remoteVehicleId: Long, db: SupportSQLiteDatabase,
        suggestedShops: Array<FullServiceShop>?, invitedShops: Array<FullServiceShop>?
    ): Int {
        val manualCompCodes: Set<String> = getManualShopCompCodes(remoteVehicleId)
        var result = 0
        result += db.delete(
            "entered_shop_rel", "vehicle_id_rel=?", arrayOf(remoteVehicleId.toString())
        )
        // With no manual codes, buildQuotedInClause yields comp_code IN (), which SQLite accepts
        // and which matches no row, so no shop is deleted.
        result += db.delete(
            "shop", buildQuotedInClause(
                "comp_code",
                manualCompCodes
            ), null
        )

        // Add invited shops
        if (invitedShops != null) {
            for (fullShop in invitedShops) {
                // insert shop
                saveServiceShop(fullShop, db)

                // insert relation
                val entershopRelValues: ContentValues =
                    EnteredShopRel.createNow(remoteVehicleId, fullShop.shopCompCode).toContentValues()
                db.insert(
                    "entered_shop_rel", SQLiteDatabase.CONFLICT_REPLACE,
                    entershopRelValues
                )
                result++
            }
        }

        // Add suggested shops under generated comp codes
        if (suggestedShops != null) {
            // The sequence is read again for every suggested shop, after the previous shop's
            // relation insert. The code is set on both the FullServiceShop and its ServiceShop
            // before saving, so the shop row and the relation carry the same code.
            for (fullShop in suggestedShops) {
                // The new comp code follows the entered_shop_rel sequence
                val idSequence: Long = db.query(
                    "SELECT * FROM sqlite_sequence WHERE name=?",
                    arrayOf("entered_shop_rel")
                ).use { s ->
                    if (s.moveToFirst()) s.getLong(s.getColumnIndexOrThrow("seq")) + 1L else 1L
                }
                // build next compcode
                val compCode = "manual_$idSequence"
                fullShop.shopCompCode = compCode
                fullShop.serviceShop = fullShop.serviceShop?.withCompCode(compCode)

                // insert shop
                saveServiceShop(fullShop, db)

                // insert relation
                val entershopRelValues: ContentValues =
                    EnteredShopRel.createNow(remoteVehicleId, fullShop.shopCompCode).toContentValues()
                db.insert(
                    "entered_shop_rel",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    entershopRelValues
                )
                result++
            }
        }
        return result
    }

    /**
     * Performs the same replacement as replaceRemoteVehicleShops, driven by a FullVehicle during
     * updateVehicle. Pick-list shops keep their codes, and suggested shops get generated manual_
     * codes.
     */
    private fun replaceVehicleShops(db: SupportSQLiteDatabase, fullVehicle: FullVehicle): Int {
        val vehicleId: Long = fullVehicle.vehicle.id()
        val manualCompCodes: Set<String> =
            getManualShopCompCodes(vehicleId)
        var result = 0
        result += db.delete(
            "entered_shop_rel", "vehicle_id_rel=?", arrayOf(vehicleId.toString())
        )
        result += db.delete(
            "shop", buildQuotedInClause(
                "comp_code",
                manualCompCodes
            ), null
        )

        // Add pick list shops
        val pickListShops = fullVehicle.pickListShops
        if (pickListShops != null) {
            for (fullShop in pickListShops) {
                // insert shop
                saveServiceShop(fullShop, db)

                // insert relation
                val entershopRelValues: ContentValues =
                    EnteredShopRel.createNow(vehicleId, fullShop.shopCompCode).toContentValues()
                db.insert(
                    "entered_shop_rel", SQLiteDatabase.CONFLICT_REPLACE,
                    entershopRelValues
                )
                result++
            }
        }

        // Add suggested shops under generated comp codes
        val suggestedShops = fullVehicle.suggestedShops
        if (suggestedShops != null) {
            for (fullShop in suggestedShops) {
                // The new comp code follows the entered_shop_rel sequence
                val idSequence: Long = db.query(
                    "SELECT * FROM sqlite_sequence WHERE name=?",
                    arrayOf("entered_shop_rel")
                ).use { s ->
                    if (s.moveToFirst()) s.getLong(s.getColumnIndexOrThrow("seq")) + 1L else 1L
                }
                // build next compcode
                val compCode = "manual_$idSequence"
                fullShop.shopCompCode = compCode
                fullShop.serviceShop = fullShop.serviceShop.withCompCode(compCode)

                // insert shop
                saveServiceShop(fullShop, db)

                // insert relation
                val entershopRelValues: ContentValues =
                    EnteredShopRel.createNow(vehicleId, fullShop.shopCompCode).toContentValues()
                db.insert(
                    "entered_shop_rel",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    entershopRelValues
                )
                result++
            }
        }
        return result
    }

    /**
     * Collects comp codes from the vehicle's entered-shop relations that contain manual_, the form
     * generated in insertEnteredShop and the suggested-shop loops. It reads through
     * readableDatabase rather than a passed handle.
     */
    private fun getManualShopCompCodes(vehicleId: Long): MutableSet<String> {
        val sql = SupportSQLiteQueryBuilder.builder("entered_shop_rel")
            .columns(arrayOf("comp_code_rel"))
            .selection(
                "vehicle_id_rel =?", arrayOf(vehicleId.toString())
            )
            .create()
        val db: SupportSQLiteDatabase = readableDatabase
        val manualCompCodes: MutableSet<String> = HashSet<String>()
        db.query(sql).use { cursor ->
            val index: Int = cursor.getColumnIndexOrThrow("comp_code_rel")
            while (cursor.moveToNext()) {
                val compCode: String = cursor.getString(index)
                if (compCode.contains("manual_")) {
                    manualCompCodes.add(compCode)
                }
            }
        }
        return manualCompCodes
    }

    /**
     * Upserts one shop row and its profile data. A shop with location is updated by comp code or
     * inserted. Without location, the address values are written only where comp code, address,
     * city, state and zip all match; otherwise the full values update by comp code or are
     * inserted. A non-null md5 replaces coupons and profile, and without one only the coupon flags
     * are updated.
     */
    private fun saveServiceShop(
        fullServiceShop: FullServiceShop,
        db: SupportSQLiteDatabase
    ): Int {
        var result: Int
        val shop: ServiceShop = fullServiceShop.serviceShop
        val shopCV: ContentValues = shop.toFullValues()
        if (shop.hasLocation()) {
            if (db.update(
                    "shop", SQLiteDatabase.CONFLICT_REPLACE, shopCV,
                    "comp_code=?", arrayOf(shop.compCode())
                ) <= 0
            ) {
                db.insert("shop", SQLiteDatabase.CONFLICT_REPLACE, shopCV)
            }
            result = 1
        } else {
            // Remote shop does not contain location. Match by COMPCODE, ADDRESS, CITY, STATE and ZIP_CODE
            val shopCV2: ContentValues = shop.toAddressValues()
            result = db.update(
                "shop", SQLiteDatabase.CONFLICT_REPLACE, shopCV2,
                "comp_code=? AND address=? AND city=? AND state=? AND zip_code=?",
                arrayOf(
                    shop.compCode(),
                    shop.address(), shop.city(), shop.state(),
                    shop.zipCode()
                )
            )
            // No address match: update by comp code or insert the full record
            if (result == 0) {
                if (db.update(
                        "shop", SQLiteDatabase.CONFLICT_REPLACE, shopCV,
                        "comp_code=?", arrayOf(shop.compCode())
                    ) <= 0
                ) {
                    db.insert("shop", SQLiteDatabase.CONFLICT_REPLACE, shopCV)
                }
                result++
            }
        }
        val profileResult: Int = if (shop.md5() != null) {
            // If we have md5, save the profile and the corresponding shop coupons
            saveShopCoupons(fullServiceShop, db)
        } else {
            //There is no md5. So try to update only coupon flags
            val couponsCV: ContentValues = ShopProfile.couponValues(
                shop.isProfileFlagged, shop.serviceAdvantageName
            )
            db.update(
                "shop", SQLiteDatabase.CONFLICT_REPLACE, couponsCV,
                "comp_code=?", arrayOf(fullServiceShop.shopCompCode)
            )
        }
        return result + profileResult
    }

    /**
     * Deletes the shop's coupons and inserts the new ones. It then writes the profile values, or
     * defaults when the shop has no profile, together with the md5 onto the shop row. The count
     * adds deleted coupons, one per coupon inserted, and the shop rows updated.
     */
    private fun saveShopCoupons(
        fullServiceShop: FullServiceShop,
        db: SupportSQLiteDatabase
    ): Int {
        val compCode = fullServiceShop.shopCompCode

        // delete all coupons of the corresponding shop
        var result: Int = db.delete(
            "shop_coupon",
            "coupon_shop_comp_code=?",
            arrayOf(compCode)
        )

        // insert new coupons
        val coupons = fullServiceShop.coupons
        if (coupons != null && coupons.isNotEmpty()) {
            for (coupon in coupons) {
                val couponCV: ContentValues = coupon.toContentValues()
                db.insert("shop_coupon", SQLiteDatabase.CONFLICT_NONE, couponCV)
                result++
            }
        }

        // Update indicators from ServiceShop
        val profile: ShopProfile? = fullServiceShop.serviceShop.profile
        val profileCV: ContentValues = if (profile != null) {
            profile.toContentValues()
        } else {
            ShopProfile.defaultValues()
        }
        profileCV.put("md5", fullServiceShop.serviceShop.md5())
        return result + db.update(
            "shop", SQLiteDatabase.CONFLICT_REPLACE, profileCV,
            "comp_code=?", arrayOf(compCode)
        )
    }

    /**
     * Writes photo_server_id and photo_update_date only when either differs from the stored value,
     * then sets photoState to GETTING unless the photo is POSTING. When nothing differed, the same
     * values are written unconditionally and 1 is returned. Example: a changed server id returns 1
     * + 1 = 2 when the state was set, or 1 when it was POSTING.
     */
    private fun updateVehiclePhoto(db: SupportSQLiteDatabase, vehicle: Vehicle): Int {
        val purgeCV = ContentValues()
        purgeCV.put("photo_server_id", vehicle.serverId)
        val photoDate = vehicle.photoUpdateDate()
        purgeCV.put("photo_update_date", photoDate?.time)
        val needPhotoUpdate: Int = db.update(
            "vehicle", SQLiteDatabase.CONFLICT_NONE, purgeCV,
            "_id=? AND (photo_server_id!=? OR photo_update_date!=?)", arrayOf(
                vehicle.id().toString(), vehicle.serverId.toString(),
                (vehicle.photoUpdateDate()?.time).toString()
            )
        )
        if (needPhotoUpdate > 0) {
            // update photoState if the photo is not POSTING
            val photoStateCV: ContentValues =
                OperationState.toContentValues("photoState", OperationState.GETTING)
            return needPhotoUpdate + db.update(
                "vehicle", SQLiteDatabase.CONFLICT_NONE, photoStateCV,
                "_id=? AND photoState != " + OperationState.POSTING.ordinal,
                arrayOf(vehicle.id().toString())
            )
        }
        db.update(
            "vehicle", SQLiteDatabase.CONFLICT_NONE, purgeCV,
            "_id=?", arrayOf(vehicle.id().toString())
        )
        return needPhotoUpdate + 1
    }

    /**
     * Saves each co-branding shop that has a service location in its own transaction. A failure is
     * logged and only that shop skipped, leaving the others saved. The vehicle_shop_rel row for
     * the vehicle and shop then gets the co-branding values outside that transaction, even when
     * saving failed. Returns the summed saveServiceShop counts.
     */
    fun insertCoBrandingShops(
        vehicleId: Long,
        coBrandingShops: Array<CoBrandingShop>,
        db: SupportSQLiteDatabase
    ): Int {
        var insertedShops = 0
        for (coBrandingShop in coBrandingShops) {
            val serviceLocation: FullServiceShop? = coBrandingShop.serviceLocation
            if (serviceLocation == null) continue
            db.beginTransaction()
            try {
                // The shop takes the comp code of its service location
                serviceLocation.serviceShop =
                    serviceLocation.serviceShop.withCompCode(serviceLocation.shopCompCode)
                // insert shop
                insertedShops += saveServiceShop(serviceLocation, db)
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Timber.e(
                    e, "Error when inserting coBranding shop (compCode=" +
                            serviceLocation.serviceShop.compCode() + ") into a table of shops"
                )
            } finally {
                db.endTransaction()
            }

            // assign COBRANDING type to Shop Relation
            val relValues: ContentValues = ServiceShopVehicleRel.coBrandingValues()
            writableDatabase.update(
                "vehicle_shop_rel", SQLiteDatabase.CONFLICT_NONE, relValues,
                "vehicle_id=? AND shop_comp_code=?",
                arrayOf<Any?>(vehicleId, serviceLocation.shopCompCode)
            )
        }
        return insertedShops
    }

    /**
     * Runs the same loop as insertCoBrandingShops over fullVehicle.adapters, taking the vehicle id
     * from the FullVehicle; a null adapters list returns 0. updateVehicle calls it after its own
     * transaction has ended.
     */
    private fun updateCoBrandingShopsForVehicle(fullVehicle: FullVehicle, db: SupportSQLiteDatabase): Int {
        val adapters = fullVehicle.adapters ?: return 0
        var insertedShops = 0
        for (coBrandingShop in adapters) {
            val serviceLocation: FullServiceShop? = coBrandingShop.serviceLocation
            if (serviceLocation == null) continue
            db.beginTransaction()
            try {
                // The shop takes the comp code of its service location
                serviceLocation.serviceShop =
                    serviceLocation.serviceShop.withCompCode(serviceLocation.shopCompCode)
                // insert shop
                insertedShops += saveServiceShop(serviceLocation, db)
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                Timber.e(
                    e, "Error when inserting coBranding shop (compCode=" +
                            serviceLocation.serviceShop.compCode() + ") into a table of shops"
                )
            } finally {
                db.endTransaction()
            }

            // assign COBRANDING type to Shop Relation
            val relValues: ContentValues = ServiceShopVehicleRel.coBrandingValues()
            writableDatabase.update(
                "vehicle_shop_rel", SQLiteDatabase.CONFLICT_NONE, relValues,
                "vehicle_id=? AND shop_comp_code=?",
                arrayOf<Any?>(fullVehicle.vehicle.id(), serviceLocation.shopCompCode)
            )
        }
        return insertedShops
    }

    companion object {
        /** Builds `field IN (v1, v2, ...)` with the values written as they are. */
        fun buildInClause(field: String, values: Collection<*>?): String {
            if (values == null || values.isEmpty()) return "$field IN ()"
            val sb = StringBuilder()
            sb.append(field)
            sb.append(" IN (")

            // Create a string list of values separated by commas
            var first = true
            for (value in values) {
                if (first) {
                    first = false
                } else {
                    sb.append(", ")
                }
                sb.append(value)
            }
            sb.append(")")
            return sb.toString()
        }

        /** Builds `field IN ('v1', 'v2', ...)`. */
        fun buildQuotedInClause(field: String, values: Collection<*>?): String {
            if (values == null || values.isEmpty()) return "$field IN ()"
            val sb = StringBuilder()
            sb.append(field)
            sb.append(" IN (")

            // Create a string list of quoted values separated by commas
            var first = true
            for (value in values) {
                if (first) {
                    first = false
                } else {
                    sb.append(", ")
                }
                // appendEscapedSQLString wraps each value in single quotes and doubles inner
                // quotes, so O'Neil becomes 'O''Neil'.
                DatabaseUtils.appendEscapedSQLString(sb, value.toString())
            }
            sb.append(")")
            return sb.toString()
        }

        /**
         * Wraps each value's string form in single quotes without escaping; replaceDashboardEvents
         * uses it for event types. Example: values A and B give event_type IN ('A', 'B').
         */
        private fun buildQuotedInList(
            field: String,
            values: Collection<*>?
        ): String {
            if (values == null || values.isEmpty()) return "$field IN ()"
            val sb = StringBuilder()
            sb.append(field)
            sb.append(" IN (")

            // Create a string list of quoted values separated by commas
            var first = true
            for (value in values) {
                if (first) {
                    first = false
                } else {
                    sb.append(", ")
                }
                sb.append("'").append(value).append("'")
            }
            sb.append(")")
            return sb.toString()
        }

        /** Starts a where clause with an opening parenthesis; [combineWhere] closes it. */
        private fun newWhereBuilder(inWhere: CharSequence): StringBuilder {
            // The opening parenthesis stays unbalanced until combineWhere appends the closing one,
            // so a builder from here must pass through combineWhere before use. The extra 16
            // characters leave room for appended text.
            return StringBuilder(inWhere.length + 16).append('(').append(inWhere)
        }

        /**
         * Table query builder.
         *
         * @param tableName   Table name.
         * @param projection  List of columns from database.
         * @param selection   Selection where clause.
         * @param selectionArgs Selection arguments.
         * @param orderBy Query order.
         * @return Supports SQLite query to process.
         */
        private fun buildQuery(
            tableName: String,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<out Any?>?,
            orderBy: String?
        ): SupportSQLiteQuery {
            // Delegates with a null groupBy, so no GROUP BY clause is produced.
            return queryTableGrouped(tableName, projection, selection, selectionArgs, null, orderBy)
        }

        /**
         * Table query builder with grouping.
         *
         * @param tableName   Table name.
         * @param projection  List of columns from database.
         * @param selection   Selection where clause.
         * @param selectionArgs Selection arguments.
         * @param groupBy Group by clause.
         * @param orderBy Query order.
         * @return Supports SQLite query to process.
         */
        private fun queryTableGrouped(
            tableName: String,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<out Any?>?,
            groupBy: String?,
            orderBy: String?
        ): SupportSQLiteQuery {
            // SupportSQLiteQueryBuilder leaves out each clause given as null, and a null
            // projection selects every column.
            return SupportSQLiteQueryBuilder.builder(tableName)
                .columns(projection)
                .selection(selection, selectionArgs)
                .groupBy(groupBy)
                .orderBy(orderBy)
                .create()
        }

        /**
         * Combines a [StringBuilder] whereClause with an additional SQL [String] selection.
         *
         * @param whereClause Existing where clause.
         * @param selection Selection where clause.
         */
        private fun combineWhere(
            whereClause: StringBuilder?,
            selection: String?
        ): String {
            // Closes the parenthesis opened by newWhereBuilder and ANDs the caller's selection in
            // its own parentheses. Example: (vehicle_id=5 with favorite=1 gives (vehicle_id=5) AND
            // (favorite=1). A null or empty selection gives just (vehicle_id=5).
            val whereSqlString = StringBuilder()
            var appendedParenthesis = false
            if (whereClause != null && whereClause.isNotEmpty()) {
                appendedParenthesis = true
                whereSqlString.append(whereClause.toString())
                whereSqlString.append(')')
            }
            if (selection != null && selection.isNotEmpty()) {
                if (appendedParenthesis) {
                    whereSqlString.append(" AND ")
                }
                whereSqlString.append('(').append(selection).append(')')
            }
            return whereSqlString.toString()
        }
    }
}
