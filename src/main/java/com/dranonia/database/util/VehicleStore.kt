/*
 * Wraps the app's SQLite tables behind sqlbrite's BriteDatabase, giving reactive reads and grouped
 * writes for vehicles, gas fill-ups, repair jobs, dashboard events, records, receipts, shops and
 * searched cities. Methods named observe… return Observables from createQuery, which re-run their
 * query whenever a write through the same BriteDatabase touches a listed table; get… methods read
 * a cursor once. Multi-step writes run inside one transaction, either through inTransaction or
 * through newTransaction with markSuccessful and end, so a throw part-way rolls the whole step
 * back. Replace… methods reconcile local rows with a server list, and most shop writes go through
 * upsertFullServiceShop, which callers reuse inside their own transactions.
 */
package com.dranonia.database.util

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE
import android.database.sqlite.SQLiteDatabase.CONFLICT_NONE
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.RepairJobCosts
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.ServiceShopVehicleRel
import com.dranonia.entities.autovalue.ShopProfile
import com.dranonia.entities.autovalue.ShopProfileCoupon
import com.dranonia.entities.autovalue.ShopReview
import com.dranonia.entities.autovalue.StateInterval
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.autovalue.VehicleRecordBase
import com.dranonia.entities.autovalue.ShopSearchValues
import com.dranonia.entities.autovalue.SearchedCityHistoryModel
import com.dranonia.entities.common.FullServiceShop
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.squareup.sqlbrite3.BriteDatabase
import com.squareup.sqlbrite3.inTransaction
import io.reactivex.Observable
import timber.log.Timber
import java.util.Calendar
import java.util.Comparator
import java.util.HashSet

/**
 * Holds two handles to the same data: briteDatabase for every query and write here, and
 * vehicleDatabase, whose invalidation tracker is refreshed after shop writes.
 */
class VehicleStore(val briteDatabase: BriteDatabase, private val vehicleDatabase: VehicleDatabase) {


    /**
     * Assigns 1-based sort positions in array order. For example, [12, 7, 30] gives vehicle 12
     * sortOrder 1, vehicle 7 sortOrder 2 and vehicle 30 sortOrder 3. Vehicles missing from the
     * array keep their old sortOrder.
     */
    public fun updateVehicleSortOrder(orderedVehicleIds: LongArray) {
        var updated = 0
        // One transaction, so observers of the vehicle table are notified once when it ends rather
        // than once per row.
        briteDatabase.inTransaction {
            orderedVehicleIds.forEachIndexed { index, vehicleId ->
                updated += briteDatabase.update("vehicle", SQLiteDatabase.CONFLICT_NONE, Vehicle.sortOrderValues(index + 1), "_id=?", vehicleId.toString())
            }
        }
        Timber.d("updateVehiclesSortOrder: count=${orderedVehicleIds.size} -> updated=$updated")
    }

    /**
     * Deletes only the newest fill-up of the vehicle that has not reached the server, marked by
     * server_id=-1.
     */
    public fun deleteLastOfflineGasFillUp(vehicleId: Long) {
        // If the vehicle has no offline fill-up, MAX yields NULL, the condition _id=(NULL) matches
        // no row and nothing is deleted.
        val idQuery = "SELECT MAX(_id) FROM gas_fill_up WHERE vehicle_id=$vehicleId AND server_id=-1"
        Timber.i("deleteLastOfflineGasFillUp: idQuery=$idQuery")
        briteDatabase.delete("gas_fill_up", "_id=($idQuery)")
    }

    /**
     * Emits absent when no row has this local id, and emits again after any write to gas_fill_up.
     */
    public fun observeGasFillUpByLocalId(fillUpLocalId: Long): Observable<Optional<GasFillUp>> {
        val sql = "SELECT * FROM gas_fill_up " +
            "WHERE _id=$fillUpLocalId"
        Timber.i("getGasFillUpByLocalId: sql=$sql")

        fun toOptionalGasFillUp(cursor: Cursor) = Optional.of(GasFillUp.fromCursor(cursor))
        return briteDatabase.createQuery("gas_fill_up", sql).mapToOneOrDefault(::toOptionalGasFillUp, Optional.absent())
    }

    /**
     * Chooses the row to update by local id, or by server id for a synced fill-up that has no
     * positive local id. New fill-ups skip the update. Returns the new row id after an insert (-1
     * if it fails), or the model's localId() after an update.
     */
    public fun insertOrUpdateGasFillUp(gasFillUp: GasFillUp): Long {
        var whereClause: String? = null
        if (gasFillUp.hasPositiveId()) {
            whereClause = "_id=${gasFillUp.localId()}"
        } else if (gasFillUp.isNew) {
            // A new fill-up is inserted without an update attempt
        } else {
            whereClause = "server_id=${gasFillUp.serverId()}"
        }
        val cv = gasFillUp.toContentValues()

        // When no where clause was chosen, or the update matched no row, the count is 0 and
        // control falls through to the insert.
        val updated = if (whereClause != null) briteDatabase.update("gas_fill_up", SQLiteDatabase.CONFLICT_NONE, cv, whereClause) else 0
        if (updated <= 0) {
            Timber.i("insertOrUpdateGasFillUp: INSERT")
            return briteDatabase.insert("gas_fill_up", SQLiteDatabase.CONFLICT_NONE, cv)
        } else {
            Timber.i("insertOrUpdateGasFillUp: UPDATE with condition=$whereClause")
            return gasFillUp.localId()
        }
    }

    /**
     * Returns the favorite_shop_id of the first relation row flagged favorite for the vehicle, or
     * 0 when there is none.
     */
    public fun getFavoriteShopId(vehicleId: Long): Long {
        val query = "SELECT favorite_shop_id FROM vehicle_shop_rel " +
            "WHERE vehicle_id=? AND favorite=1"
        // use closes the cursor even on the early returns inside the block.
        briteDatabase.query(query, vehicleId.toString()).use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            } else {
                return 0
            }
        }
    }

    /**
     * Looks up by vehicle and shop code alone, whether or not the row is flagged favorite; returns
     * 0 when no relation row exists.
     */
    public fun getShopFavoriteId(shopCompCode: String, vehicleId: Long): Long {
        val query = "SELECT favorite_shop_id FROM vehicle_shop_rel " +
            "WHERE vehicle_id=? AND shop_comp_code=?"
        briteDatabase.query(query, vehicleId.toString(), shopCompCode).use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            } else {
                return 0
            }
        }
    }

    /**
     * Returns the number of vehicle rows changed, 0 or 1 for an existing id, so callers can tell
     * whether the vehicle existed.
     */
    public fun updateVehicleById(vehicleId: Long, cv: ContentValues): Int {
        return briteDatabase.update("vehicle", CONFLICT_NONE, cv, "_id=?", vehicleId.toString())
    }

    /**
     * Emits absent while the vehicle row is missing, and re-emits after each write to the vehicle
     * table.
     */
    public fun observeVehicle(vehicleId: Long): Observable<Optional<Vehicle>> {
        return briteDatabase.createQuery("vehicle", "SELECT * FROM vehicle WHERE _id=?", vehicleId.toString())
            .mapToOneOrDefault({ cursor -> Optional.of(Vehicle.fromCursor(cursor)) }, Optional.absent())
    }

    public fun observeVehicles(): Observable<List<Vehicle>> {
        fun mapVehicle(cursor: Cursor) = Vehicle.fromCursor(cursor)
        // Ties in sortOrder fall back to insertion id, so the list order is stable.
        return briteDatabase.createQuery("vehicle", "SELECT * FROM vehicle ORDER BY sortOrder ASC, _id ASC")
            .mapToList(::mapVehicle)
    }

    /**
     * Returns ids in the same order as observeVehicles, so the result can be edited and passed
     * back to updateVehicleSortOrder.
     */
    public fun getVehicleIdsInOrder(): LongArray? {
        val query = "SELECT _id FROM vehicle ORDER BY sortOrder ASC, _id ASC"
        val cursor = briteDatabase.query(query)
        if (cursor == null) {
            return null
        }

        cursor.use {
            // The array is sized from the row count, so every slot is filled by the loop below.
            val ids = LongArray(cursor.count)

            var index = 0
            while (cursor.moveToNext()) {
                ids[index++] = cursor.getLong(0)
            }

            return ids
        }
    }

    /**
     * On an empty table MAX returns one NULL row, and getInt reads it as 0, so the result is 0
     * both then and when no row comes back.
     */
    public fun getMaxSortOrder(): Int {
        briteDatabase.query("SELECT MAX(sortOrder) FROM vehicle").use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getInt(0)
            } else {
                return 0
            }
        }
    }

    /**
     * Syncs a vehicle's fill-ups with a server list. Each given fill-up is inserted or updated,
     * and local rows whose server id is no longer listed are deleted. For example, with local
     * server ids [5, 7, -1] and incoming ids [5, 9], ids ends as [7, -1], so the row with server
     * id 7 is deleted and the offline row (-1) is kept.
     */
    public fun replaceGasFillUps(vehicleId: Long, fillUps: Array<GasFillUp>?) {
        // Snapshot taken before the transaction; only the server ids matter for the deletion pass
        // below.
        val ids = getServerGasFillUpIds(vehicleId).toMutableList()

        briteDatabase.inTransaction {
            var inserted = 0

            if (fillUps?.isNotEmpty() == true) {
                for (gasFillUp in fillUps) {
                    // Counts each fill-up whose call returned a positive id, whether it was
                    // updated or newly inserted.
                    if (insertOrUpdateGasFillUp(gasFillUp) > 0) {
                        inserted++
                    }
                    // Removes one matching entry, so a listed server id is kept in the table.
                    ids.remove(gasFillUp.serverId())
                }
            } else {
                // This self-assignment changes no data, but executeAndTrigger makes observers of
                // gas_fill_up re-query, so screens refresh even when the server list is empty.
                briteDatabase.executeAndTrigger("gas_fill_up", "UPDATE gas_fill_up SET vehicle_id=? " +
                    "WHERE vehicle_id=?", vehicleId, vehicleId)
            }

            Timber.d("updateGasFillUps: newly inserted count=$inserted")
            Timber.d("updateGasFillUps: not on server anymore=$ids")

            // With a null or empty list, every synced fill-up of the vehicle is deleted here, and
            // only the -1 offline rows survive.
            for (id in ids) {
                if (id != -1L) {
                    briteDatabase.delete("gas_fill_up", "server_id=?", id.toString())
                }
            }
        }
    }

    /**
     * Newest first; fill-ups on the same date are ordered by the higher mileage first.
     */
    public fun observeGasFillUps(vehicleId: Long): Observable<List<GasFillUp>> {
        fun mapGasFillUp(cursor: Cursor): GasFillUp = GasFillUp.fromCursor(cursor)

        val query = "SELECT * FROM gas_fill_up " +
            "WHERE vehicle_id=? ORDER BY date DESC, mileage DESC"
        return briteDatabase.createQuery("gas_fill_up", query, vehicleId.toString())
            .mapToList({ cursor -> mapGasFillUp(cursor) })
    }

    public fun deleteGasFillUp(gasFillUpLocalId: Long) {
        Timber.i("deleteGasFillUp: gasFillUpLocalId=$gasFillUpLocalId")
        briteDatabase.delete("gas_fill_up", "_id=?", gasFillUpLocalId.toString())
    }

    /**
     * blockingFirst waits for the query's first emission and returns it as a one-shot list; later
     * table changes are not seen. Offline rows contribute -1 entries.
     */
    public fun getServerGasFillUpIds(vehicleId: Long): List<Long> {
        fun readServerId(cursor: Cursor): Long = cursor.getLong(0)

        return briteDatabase.createQuery("gas_fill_up", "SELECT server_id FROM gas_fill_up " +
            "WHERE vehicle_id=?", vehicleId.toString())
            .mapToList(::readServerId).blockingFirst()
    }

    /**
     * Selects intervals of one event type and unit. distanceValues picks rows stored with
     * is_distance 1, otherwise 0.
     */
    public fun observeDashboardEventIntervals(vehicleId: Long, type: DashboardEventType, distanceValues: Boolean): Observable<List<DashboardEventInterval>> {
        fun mapDashboardEventInterval(cursor: Cursor): DashboardEventInterval = DashboardEventInterval.fromCursor(cursor)

        val query = "SELECT * FROM dashboard_event_interval " +
            "WHERE vehicle_id=? " +
            "AND dashboard_event_type=? " +
            "AND is_distance=${if (distanceValues) 1 else 0} " +
            "ORDER BY _id ASC"
        return briteDatabase.createQuery("dashboard_event_interval", query, vehicleId.toString(), type.name)
            .mapToList({ cursor -> mapDashboardEventInterval(cursor) })
    }

    /**
     * Replaces all intervals of a state code. The return value adds rows deleted to rows
     * successfully inserted; for example, 3 old rows and 4 new ones with one failed insert give 3
     * + 3 = 6.
     */
    public fun replaceStateIntervals(stateCode: String, intervals: Array<StateInterval>?): Int {
        var inserted = 0

        briteDatabase.inTransaction {
            // Delete existing intervals for the given state code
            inserted = briteDatabase.delete("state_interval", "state_code =?", stateCode)

            intervals?.let { stateIntervals ->
                val addedList = mutableListOf<StateInterval>()

                for (interval in stateIntervals) {
                    // insert returns -1 when a row cannot be stored, and such intervals are left
                    // out of the count.
                    if (briteDatabase.insert("state_interval", CONFLICT_NONE, interval.toContentValues()) != -1L) {
                        addedList.add(interval)
                    }
                }

                inserted += addedList.size
            }
        }

        return inserted
    }

    /**
     * Unlike most read methods here it logs each call, but it is still a live query that re-emits
     * on writes to state_interval.
     */
    public fun getStateIntervals(stateCode: String): Observable<List<StateInterval>> {
        Timber.d("getStateIntervals: stateCode=$stateCode")

        val query = "SELECT * FROM state_interval WHERE state_code=? " +
            "ORDER BY _id ASC"

        fun mapStateInterval(cursor: Cursor) = StateInterval.fromCursor(cursor)
        return briteDatabase.createQuery("state_interval",
            query, stateCode).mapToList({ cursor -> mapStateInterval(cursor) })
    }

    /**
     * Same delete-then-insert pattern as replaceStateIntervals, keyed by vehicle; the result is
     * deleted rows plus successfully inserted rows.
     */
    public fun replaceTrimLevels(vehicleId: Long, submodels: List<TrimLevel>?): Int {
        var inserted = 0

        briteDatabase.inTransaction {
            inserted = briteDatabase.delete("trim_level", "vehicle_id =?", vehicleId.toString())

            submodels?.let {
                val addedList = mutableListOf<TrimLevel>()

                for (submodel in it) {
                    if (briteDatabase.insert("trim_level", CONFLICT_NONE, submodel.toContentValues()) != -1L) {
                        addedList.add(submodel)
                    }
                }

                inserted += addedList.size
            }
        }

        return inserted
    }

    public fun observeTrimLevels(vehicleId: Long): Observable<List<TrimLevel>> {
        fun mapTrimLevel(cursor: Cursor): TrimLevel = TrimLevel.fromCursor(cursor)

        val query = "SELECT * FROM trim_level WHERE vehicle_id=? " +
            "ORDER BY _id ASC"
        return briteDatabase.createQuery("trim_level", query, vehicleId.toString())
            .mapToList({ cursor -> mapTrimLevel(cursor) })
    }

    /**
     * Joins the job with its category to add the category name. A job whose category_id has no
     * repair_category row is dropped by the INNER JOIN, and the result is then absent.
     */
    public fun observeRepairJob(vehicleId: Long, repairJobId: Long): Observable<Optional<RepairJobDetails>> {
        // The category name is read by this alias so that it cannot be confused with repair_job's
        // own name column when read from the same row.
        val categoryNameAlias = "categoryName"

        val query = "SELECT rj.*, rc.name as $categoryNameAlias " +
            "FROM repair_job rj  " +
            "INNER JOIN repair_category rc  " +
            "ON(rj.category_id = rc._id) " +
            "WHERE rj.vehicle_id=? AND rj.job_id=? " +
            "ORDER BY rj.name, rj.category_id DESC " +
            " LIMIT 1"

        fun toOptionalRepairJob(cursor: Cursor): Optional<RepairJobDetails> {
            val categoryName = cursor.getString(cursor.getColumnIndexOrThrow(categoryNameAlias))
            // RepairJob and RepairJobCosts are both read from the same joined row.
            return Optional.of(RepairJobDetails(categoryName, RepairJob.fromCursor(cursor), RepairJobCosts.fromCursor(cursor)))
        }

        return briteDatabase.createQuery("repair_job", query, vehicleId.toString(), repairJobId.toString())
            .mapToOneOrDefault(::toOptionalRepairJob, Optional.absent())
    }

    /**
     * Emits an empty string both when no job row matches and when its md5 is NULL, so callers
     * cannot tell these cases apart.
     */
    public fun observeRepairJobMd5(vehicleId: Long, repairJobId: Long): Observable<String> {
        fun readMd5(cursor: Cursor) = cursor.getString(cursor.getColumnIndexOrThrow("md5")) ?: ""

        val query = "SELECT md5 FROM repair_job " +
            "WHERE vehicle_id=? AND job_id=? " +
            "ORDER BY name, category_id DESC " +
            " LIMIT 1"
        return briteDatabase.createQuery("repair_job", query, vehicleId.toString(), repairJobId.toString())
            .mapToOneOrDefault(::readMd5, "")
    }

    /**
     * Writes repair cost columns, or empty cost values when repairJobCosts is null, and records
     * the postal code on the vehicle when it is new. Returns rows updated in repair_job plus the
     * vehicle row.
     */
    public fun updateRepairJobDetails(vehicleId: Long, repairJobId: Long, postalCode: String, isNewPostalCode: Boolean, repairJobCosts: RepairJobCosts?): Int {
        val vehicleIdStr = vehicleId.toString()
        var updated = 0

        briteDatabase.inTransaction {
            val values = if (repairJobCosts == null) RepairJobCosts.getEmptyValues() else repairJobCosts.buildContentValues()

            // Without costs for a new postal code all jobs of the vehicle are reset
            updated = if (isNewPostalCode && repairJobCosts == null) {
                // For example, a new postal code with null costs blanks the cost columns of every
                // job of the vehicle, and a known postal code touches only the given job.
                briteDatabase.update("repair_job", CONFLICT_NONE, values, "vehicle_id=?", vehicleIdStr)
            } else {
                briteDatabase.update("repair_job", CONFLICT_NONE, values, "vehicle_id=? AND job_id=?", vehicleIdStr, repairJobId.toString())
            }

            Timber.d("updateRepairJobDetails: $postalCode isNewPostalCode")

            // The vehicle row is only rewritten for a new postal code, and that update adds 1 to
            // the returned count.
            if (isNewPostalCode) {
                updated += briteDatabase.update("vehicle", CONFLICT_NONE, Vehicle.repairCostsZipValues(postalCode), "_id=?", vehicleIdStr)
            }
        }

        return updated
    }

    /**
     * The INNER JOIN with vehicle_shop_rel means a shop is found only if some vehicle has a
     * relation row for it. Observing both tables re-runs the query when either changes.
     */
    public fun observeShopByCode(compCode: String): Observable<Optional<ServiceShop>> {
        fun toOptionalShopRow(cursor: Cursor) = Optional.of(ServiceShop.fromCursor(cursor))

        val query = "SELECT * FROM vehicle_shop_rel INNER JOIN shop " +
            "ON (shop_comp_code = comp_code) WHERE shop_comp_code=? LIMIT 1"

        return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), query, compCode)
            .mapToOneOrDefault(::toOptionalShopRow, Optional.absent())
    }

    /**
     * Oldest service first, filtered by vehicle and event type name.
     */
    public fun observePreviousServices(vehicleId: Long, type: DashboardEventType): Observable<List<VehicleRecordBase>> {
        fun mapPreviousService(cursor: Cursor) = VehicleRecordBase.fromCursor(cursor)
        val query = "SELECT * FROM dashboard_event_previous_service " +
            "WHERE vehicle_id=? " +
            "AND dashboard_event_type=? " +
            "ORDER BY date ASC"
        return briteDatabase.createQuery("dashboard_event_previous_service", query, vehicleId.toString(), type.name)
            .mapToList({ cursor -> mapPreviousService(cursor) })
    }

    public fun observeRecordOperations(vehicleId: Long, userRecordLocalId: Long): Observable<List<VehicleRecordOperation>> {
        fun mapRecordOperation(cursor: Cursor) = VehicleRecordOperation.fromCursor(cursor)

        val query = "SELECT * FROM vehicle_record_operation " +
            "WHERE (vehicle_id=? AND record_local_id=?) " +
            "ORDER BY _id ASC"
        // The two Long values are passed directly as bind arguments, unlike most queries here,
        // which pass strings.
        return briteDatabase.createQuery("vehicle_record_operation", query, vehicleId, userRecordLocalId)
            .mapToList({ cursor -> mapRecordOperation(cursor) })
    }

    /**
     * Uses mapToOne, so when the record row does not exist nothing is emitted, rather than an
     * absent value as in the Optional-returning observers.
     */
    public fun observeRecord(recordLocalId: Long): Observable<VehicleRecord> {
        fun mapVehicleRecord(cursor: Cursor): VehicleRecord = VehicleRecord.fromCursor(cursor)

        val query = "SELECT * FROM record " +
            "WHERE _id=?"
        return briteDatabase.createQuery("record", query, recordLocalId.toString())
            .mapToOne({ cursor -> mapVehicleRecord(cursor) })
    }

    /**
     * count becomes the LIMIT, newest records first, with no date or id filter.
     */
    public fun observeRecords(vehicleId: Long, count: Int, onlyCfxRecords: Boolean): Observable<List<VehicleRecord>> {
        fun mapVehicleRecordRow(cursor: Cursor) = VehicleRecord.fromCursor(cursor)

        val query = buildRecordQuery(vehicleId, limit = count, onlyCfxRecords = onlyCfxRecords, orderedByRecent = true, monthsAgo = 0, onlyUndecodedRecords = false)
        return briteDatabase.createQuery("record", query)
            .mapToList({ cursor -> mapVehicleRecordRow(cursor) })
    }

    /**
     * Positional arguments to buildRecordQuery: ids, limit=count, onlyCfxRecords=false,
     * orderedByRecent=true, monthsAgo=0, onlyUndecodedRecords=false.
     */
    public fun observeRecordsByIds(vehicleId: Long, count: Int? = null, ids: List<Long>): Observable<List<VehicleRecord>> {
        fun mapVehicleRecordItem(cursor: Cursor) = VehicleRecord.fromCursor(cursor)

        return briteDatabase.createQuery("record",
            buildRecordQuery(vehicleId, ids, count, false, true, 0, false)).mapToList({ cursor -> mapVehicleRecordItem(cursor) })
    }

    /**
     * Like observeRecordsByIds but excludes recall records; a null count leaves the result
     * unlimited.
     */
    public fun observeNonRecallRecords(vehicleId: Long, count: Int? = null, ids: List<Long>): Observable<List<VehicleRecord>> {
        fun mapVehicleRecordEntry(cursor: Cursor) = VehicleRecord.fromCursor(cursor)

        return briteDatabase.createQuery("record",
            buildNonRecallRecordQuery(vehicleId, ids, count)).mapToList({ cursor -> mapVehicleRecordEntry(cursor) })
    }

    /**
     * Deletes only when the record belongs to the given vehicle.
     */
    public fun deleteRecord(vehicleId: Long, recordLocalId: Long) {
        briteDatabase.delete("record", "vehicle_id=? AND _id=? ", vehicleId.toString(), recordLocalId.toString())
    }

    /**
     * When several events of one type exist, the one with the lowest _id is emitted.
     */
    public fun observeDashboardEvent(vehicleId: Long, eventType: DashboardEventType): Observable<Optional<DashboardEvent>> {
        fun toOptionalDashboardEvent(cursor: Cursor) = Optional.of(DashboardEvent.fromCursor(cursor))

        val query = "SELECT * FROM dashboard_event " +
            "WHERE vehicle_id=? " +
            "AND event_type=? " +
            "ORDER BY _id ASC LIMIT 1"
        return briteDatabase.createQuery("dashboard_event", query, vehicleId.toString(), eventType.name)
            .mapToOneOrDefault(::toOptionalDashboardEvent, Optional.absent())
    }

    public fun observeDashboardEvents(vehicleId: Long, withoutTireWtyAndMounted: Boolean): Observable<List<DashboardEvent>> {
        fun mapDashboardEvent(cursor: Cursor) = DashboardEvent.fromCursor(cursor)

        // The two tire event types are excluded by their names inlined into the SQL; the flag off
        // leaves the clause empty.
        val incWhereClause = if (withoutTireWtyAndMounted) " AND event_type!='${DashboardEventType.TIR_MOUNTED}' AND event_type!='${DashboardEventType.TIR_WTY}'" else ""

        val query = "SELECT * FROM dashboard_event " +
            "WHERE vehicle_id=?$incWhereClause " +
            "ORDER BY _id ASC"
        return briteDatabase.createQuery("dashboard_event", query, vehicleId.toString())
            .mapToList({ cursor -> mapDashboardEvent(cursor) })
    }

    /**
     * The names are bound after the vehicle id in eventTypes order, so the clause built by
     * inClause has to take one argument per type. The list is then re-sorted by enum order of the
     * type.
     */
    public fun observeDashboardEventsByTypes(vehicleId: Long, eventTypes: List<DashboardEventType>): Observable<List<DashboardEvent>> {
        fun mapDashboardEventRow(cursor: Cursor) = DashboardEvent.fromCursor(cursor)
        fun sortDashboardEvents(list: MutableList<DashboardEvent>): List<DashboardEvent> {
            return list.apply {
                if (size > 1) {
                    // sortWith is stable, so events of the same type keep their _id order from the
                    // SQL.
                    sortWith(DashboardEventComparator())
                }
            }
        }

        val query = "SELECT * FROM dashboard_event " +
            "WHERE vehicle_id=? AND ${QueryHelper.inClause("event_type", eventTypes)} " +
            "ORDER BY _id ASC"

        return briteDatabase.createQuery("dashboard_event", query, vehicleId.toString(), *eventTypes.map { it.name }.toTypedArray())
            .mapToList(::mapDashboardEventRow)
            .map(::sortDashboardEvents)
    }

    /**
     * Orders events by the declaration order of their DashboardEventType.
     */
    private class DashboardEventComparator : Comparator<DashboardEvent> {
        override fun compare(o1: DashboardEvent?, o2: DashboardEvent?): Int {
            return o1!!.type().ordinal.compareTo(o2!!.type().ordinal)
        }
    }

    /**
     * One-shot read; null when no record has this local id.
     */
    public fun getRecordById(recordLocalId: Long): VehicleRecord? {
        val query = "SELECT * FROM record WHERE _id=$recordLocalId"
        return briteDatabase.query(query).use { cursor ->
            if (cursor.moveToFirst()) VehicleRecord.fromCursor(cursor) else null
        }
    }

    /**
     * Sets the column to its own value wherever it equals value, so no data changes, but
     * executeAndTrigger still makes observers of tableName re-query.
     */
    public fun replaceColumnValue(tableName: String, column: String, value: String) {

        briteDatabase.executeAndTrigger(tableName, "UPDATE $tableName SET $column=? WHERE $column=?", value, value)
        vehicleDatabase.openHelper.writableDatabase
    }

    /**
     * Upserts the shop row by comp_code and then its profile data, returning a count. With a
     * location, update-or-insert counts as 1. Without one, only address values are updated where
     * code and full address match, and the count is the number of matched rows. If none match, it
     * falls back to a full update-or-insert counted as 1. Takes a BriteDatabase so callers can
     * pass the one whose transaction they hold.
     */
    fun upsertFullServiceShop(fullServiceShop: FullServiceShop, briteDatabase: BriteDatabase): Int {
        var updated = 0

        val serviceShop: ServiceShop = fullServiceShop.serviceShop
        val cv: ContentValues = serviceShop.toFullValues()

        if (serviceShop.hasLocation()) {
            updated = briteDatabase.update("shop",
                CONFLICT_REPLACE,
                cv, "comp_code=?",
                serviceShop.compCode())

            if (updated <= 0) {
                briteDatabase.insert("shop", CONFLICT_REPLACE, cv)
            }

            // The count is forced to 1 whether the row was updated or inserted.
            updated = 1
        } else {
            // Trying to update by address if no location provided
            updated = briteDatabase.update("shop",
                CONFLICT_REPLACE,
                serviceShop.toAddressValues(),
                "comp_code=? AND address=? AND city=? AND state=? AND zip_code=?",
                serviceShop.compCode(), serviceShop.addressLine, serviceShop.city, serviceShop.state, serviceShop.zip)

            if (updated == 0) {
                if (briteDatabase.update("shop",
                        CONFLICT_REPLACE,
                        cv, "comp_code=?",
                        serviceShop.compCode()) <= 0) {
                    briteDatabase.insert("shop", CONFLICT_REPLACE, cv)
                }

                updated++
            }
        }

        // Profile and coupons are written only when the shop has profile flags; otherwise, when
        // md5 is null, only coupon values are written to the shop row. With no flags and a
        // non-null md5, the profile data is left as it is.
        if (serviceShop.hasProfileFlags()) {
            updated += upsertShopCouponsAndProfile(fullServiceShop, briteDatabase)
        } else if (serviceShop.md5() == null) {
            val c = briteDatabase.update("shop",
                CONFLICT_REPLACE,
                ShopProfile.couponValues(serviceShop.isProfileFlagged,
                    serviceShop.serviceAdvantageName),
                "comp_code=?",
                fullServiceShop.shopCompCode)

            updated += c
        }

        return updated
    }

    /**
     * Update by comp_code, insert if no row matched; always reports 1, even if the insert fails.
     */
    fun upsertServiceShop(serviceShop: ServiceShop, briteDatabase: BriteDatabase): Int {
        val cv: ContentValues = serviceShop.toFullValues()

        val c = briteDatabase.update("shop",
            CONFLICT_REPLACE,
            cv,
            "comp_code=?",
            serviceShop.compCode())

        if (c <= 0) {
            briteDatabase.insert("shop", CONFLICT_REPLACE, cv)
        }

        return 1
    }

    /**
     * Replaces a shop's reviews and returns deleted rows plus successfully inserted reviews. A
     * null array only deletes.
     */
    fun upsertShopReviews(compCode: String, shopReviews: Array<ShopReview>?, briteDatabase: BriteDatabase): Int {
        var inserted = briteDatabase.delete("shop_review", "review_comp_code =?", compCode)

        shopReviews?.let { reviews ->
            val addedList = mutableListOf<ShopReview>()

            for (review in reviews) {
                if (briteDatabase.insert("shop_review", CONFLICT_NONE, review.toContentValues()) != -1L) {
                    addedList.add(review)
                }
            }

            inserted += addedList.size
        }

        return inserted
    }

    /**
     * Replaces the shop's coupons and writes its profile, or default values when there is none,
     * plus the md5 onto the shop row. Every coupon adds 1 to the count whether or not its insert
     * succeeds, and the count also includes deleted coupon rows and updated shop rows.
     */
    fun upsertShopCouponsAndProfile(fullServiceShop: FullServiceShop, briteDatabase: BriteDatabase): Int {
        val couponShopCompCode = fullServiceShop.shopCompCode
        var inserted = briteDatabase.delete("shop_coupon", "coupon_shop_comp_code=?", couponShopCompCode)

        val coupons: Array<ShopProfileCoupon>? = fullServiceShop.coupons

        if (coupons != null && !coupons.isEmpty()) {
            for (coupon in coupons) {
                briteDatabase.insert("shop_coupon", CONFLICT_NONE, coupon.toContentValues())
                inserted += 1
            }
        }

        val profile = fullServiceShop.serviceShop.profile

        val values = profile?.toContentValues() ?: ShopProfile.defaultValues()

        values.put("md5", fullServiceShop.serviceShop.md5())

        inserted += briteDatabase.update("shop",
            CONFLICT_REPLACE,
            values,
            "comp_code=?",
            couponShopCompCode)

        return inserted
    }

    public fun upsertFullShop(fullServiceShop: FullServiceShop): Int {
        var result = 0
        // newTransaction with end in finally: without markSuccessful, because an exception was
        // thrown, end rolls back both the shop and review writes.
        val transaction = briteDatabase.newTransaction()
        try {
            if (fullServiceShop.serviceShop != null) {
                result = upsertFullServiceShop(fullServiceShop, briteDatabase)
            }

            // Reviews are keyed by the full shop's comp code and written even when serviceShop is
            // null.
            if (fullServiceShop.shopReviews != null) {
                val compCode = fullServiceShop.shopCompCode
                result += upsertShopReviews(compCode, fullServiceShop.shopReviews, briteDatabase)
            }

            transaction.markSuccessful()
            vehicleDatabase.openHelper.writableDatabase
        } finally {
            transaction.end()
        }
        // These writes bypass Room, so its flows over the shop and review tables (the shop
        // details screen) run again only once its invalidation tracker is refreshed.
        vehicleDatabase.invalidationTracker.refreshVersionsAsync()

        return result
    }

    /**
     * Only relation rows flagged favorite for this vehicle, each joined with its shop row.
     */
    public fun observeFavoriteShops(vehicleId: Long): Observable<List<ServiceShop>> {
        fun mapServiceShop(cursor: Cursor) = ServiceShop.fromCursor(cursor)

        val query = "SELECT * FROM vehicle_shop_rel INNER JOIN shop " +
            "ON (shop_comp_code = comp_code) WHERE vehicle_id=? " +
            "AND favorite = 1 ORDER BY _id ASC"

        return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), query, vehicleId.toString())
            .mapToList({ cursor -> mapServiceShop(cursor) })
    }


    /**
     * Shops used recently but not favorite, so a favorite shop never shows up in both lists.
     */
    public fun observeRecentShops(vehicleId: Long): Observable<List<ServiceShop>> {
        fun mapServiceShopRow(cursor: Cursor) = ServiceShop.fromCursor(cursor)

        val query = "SELECT * FROM vehicle_shop_rel INNER JOIN shop " +
            "ON (shop_comp_code = comp_code) WHERE vehicle_id=? " +
            " AND recent = 1 AND favorite = 0 " +
            "ORDER BY _id ASC"
        return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), query, vehicleId.toString())
            .mapToList({ cursor -> mapServiceShopRow(cursor) })
    }

    /**
     * favorite DESC puts a favorite ahead of recent-only shops, so a recent shop is returned only
     * when the vehicle has no favorite.
     */
    public fun observeFavoriteOrRecentShop(vehicleId: Long): Observable<Optional<ServiceShop>> {
        fun toOptionalServiceShopRow(cursor: Cursor) = Optional.of(ServiceShop.fromCursor(cursor))

        val query = "SELECT * FROM vehicle_shop_rel INNER JOIN shop " +
            "ON (shop_comp_code=comp_code) " +
            "WHERE vehicle_id=${vehicleId} AND " +
            "(favorite=1 OR recent=1) " +
            " ORDER BY favorite DESC, _id ASC " +
            "LIMIT 1"
        return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), query)
            .mapToOneOrDefault({ cursor -> toOptionalServiceShopRow(cursor) }, Optional.absent())
    }

    public fun observeFavoriteShop(vehicleId: Long): Observable<Optional<ServiceShop>> {
        fun toOptionalServiceShop(cursor: Cursor) = Optional.of(ServiceShop.fromCursor(cursor))

        val query = "SELECT * FROM vehicle_shop_rel INNER JOIN shop " +
            "ON (shop_comp_code = comp_code) " +
            "WHERE vehicle_id=$vehicleId " +
            "AND favorite = 1 ORDER BY _id ASC LIMIT 1"
        return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), query)
            .mapToOneOrDefault({ cursor -> toOptionalServiceShop(cursor) }, Optional.absent())
    }

    /**
     * Drops the vehicle's non-favorite relations, then upserts each shop and marks it recent. A
     * favorite row for the same shop is updated in place rather than duplicated. The result adds
     * deleted rows, shop upsert counts and relation rows written. A null element throws, which
     * ends the transaction without success and rolls back the deletion as well.
     */
    public fun replaceRecentShops(vehicleId: Long, recentShops: Array<FullServiceShop?>?): Int {
        var result = 0

        briteDatabase.inTransaction {
            result = briteDatabase.delete("vehicle_shop_rel", "vehicle_id=? AND favorite=0", vehicleId.toString())

            recentShops?.let {
                for (fullShop in recentShops) {
                    result += upsertFullServiceShop(fullShop!!, briteDatabase)

                    val values: ContentValues = ServiceShopVehicleRel.recentValues(vehicleId, fullShop.shopCompCode)
                    val updated = briteDatabase.update("vehicle_shop_rel",
                        CONFLICT_NONE, values,
                        "vehicle_id=? AND shop_comp_code=?", vehicleId.toString(),
                        fullShop.shopCompCode)
                    if (updated < 1) {
                        briteDatabase.insert("vehicle_shop_rel", CONFLICT_NONE, values)
                        result++
                    } else {
                        result += updated
                    }
                }
            }
        }

        return result
    }

    /**
     * Clears the favorite flag on every favorite relation of the vehicle and returns the affected
     * shop codes; an empty set means there was no favorite.
     */
    public fun clearFavoriteShops(vehicleId: Long): HashSet<String> {
        val clearedCodes = HashSet<String>()

        briteDatabase.inTransaction {
            for (code in getFavoriteShopCodes(vehicleId)) {
                briteDatabase.update("vehicle_shop_rel", CONFLICT_NONE,
                    ServiceShopVehicleRel.clearFavoriteValues(true),
                    "vehicle_id=? AND shop_comp_code=?",
                    vehicleId.toString(), code)
                clearedCodes.add(code)
            }
        }

        return clearedCodes
    }

    /**
     * Makes favoriteShop the vehicle's favorite and returns every code whose favorite state
     * changed. For example, with favorites {A, B} and new shop C the result is {C, A, B}; with new
     * shop A it is {B}.
     */
    fun setFavoriteShopForVehicle(vehicleId: Long, favoriteShop: FullServiceShop): Set<String> {
        val unfavoriteCodes: MutableSet<String> = HashSet<String>()

        briteDatabase.inTransaction {
            // Current favorites are read inside the transaction, before the new favorite row is
            // written.
            val codes = getFavoriteShopCodes(vehicleId).toMutableSet()
            upsertFullServiceShop(favoriteShop, briteDatabase)
            val values: ContentValues = ServiceShopVehicleRel.favoriteValues(vehicleId, favoriteShop.shopCompCode, favoriteShop.favoriteShopId)
            val updated = briteDatabase.update("vehicle_shop_rel",
                CONFLICT_NONE,
                values,
                "vehicle_id=? AND shop_comp_code=?",
                vehicleId.toString(), favoriteShop.shopCompCode)
            if (updated < 1) {
                briteDatabase.insert("vehicle_shop_rel",
                    CONFLICT_NONE,
                    values)
            }

            // remove returns false when the shop was not already a favorite, so it counts as
            // changed.
            if (!codes.remove(favoriteShop.shopCompCode)) {
                unfavoriteCodes.add(favoriteShop.shopCompCode)
            }

            values.clear()

            for (unfavoriteCode in codes) {
                briteDatabase.update("vehicle_shop_rel", CONFLICT_NONE,
                    ServiceShopVehicleRel.clearFavoriteValues(true),
                    "vehicle_id=? AND shop_comp_code=?",
                    vehicleId.toString(), unfavoriteCode)
                unfavoriteCodes.add(unfavoriteCode)
            }

            // Relation rows of the vehicle that are neither recent nor favorite no longer link a
            // shop to it and are removed.
            briteDatabase.delete("vehicle_shop_rel",
                "vehicle_id=? " +
                    "AND recent=0 " +
                    "AND favorite=0",
                vehicleId.toString())
        }

        return unfavoriteCodes
    }

    /**
     * Clears the favorite flag of one shop for the vehicle, and with alsoTheId also the id, via
     * clearFavoriteValues. Then it deletes the relation row if no flag or id is left. Returns
     * changed plus deleted rows.
     */
    public fun setFavoriteShop(vehicleId: Long, favoriteCompCode: String, alsoTheId: Boolean): Int {
        var updated = 0
        val vehicleIdStr = vehicleId.toString()
        val transaction = briteDatabase.newTransaction()
        try {
            updated = briteDatabase.update("vehicle_shop_rel",
                CONFLICT_NONE,
                ServiceShopVehicleRel.clearFavoriteValues(alsoTheId),
                "vehicle_id=? AND shop_comp_code=?",
                vehicleIdStr, favoriteCompCode)

            updated += briteDatabase.delete("vehicle_shop_rel",
                "vehicle_id=? AND shop_comp_code=? " +
                    "AND recent=0 " +
                    "AND favorite=0 " +
                    "AND co_branding=0 " +
                    "AND favorite_shop_id=0",
                vehicleIdStr, favoriteCompCode)

            transaction.markSuccessful()

            vehicleDatabase.openHelper.writableDatabase
        } finally {
            transaction.end()
        }

        // A count of 0 means no relation row matched, so observers of vehicle_shop_rel are made to
        // re-query through replaceColumnValue without changing data.
        if (updated == 0) {
            replaceColumnValue("vehicle_shop_rel", "shop_comp_code", favoriteCompCode)
        }

        return updated
    }

    /**
     * A set, so a shop code reached through several joined rows is returned once.
     */
    public fun getFavoriteShopCodes(vehicleId: Long): Set<String> {
        val set: MutableSet<String> = HashSet<String>()

        queryFavoriteShopCursor(vehicleId).use { cursor ->

            val columnIndex = cursor.getColumnIndex("shop_comp_code")

            while (cursor.moveToNext()) {
                set.add(cursor.getString(columnIndex))
            }
        }

        return set
    }

    /**
     * The caller owns the returned cursor and must close it, as getFavoriteShopCodes does with
     * use.
     */
    public fun queryFavoriteShopCursor(vehicleId: Long): Cursor {
        return briteDatabase.query(
            "SELECT * FROM vehicle_shop_rel " +
                "INNER JOIN shop " +
                "ON (shop_comp_code = comp_code) " +
                "WHERE vehicle_id=? " +
                "AND favorite = 1 " +
                " ORDER BY _id ASC",
            vehicleId.toString())
    }

    /**
     * LIMIT 1 keeps the count at 0 or 1. When no row exists the default false is emitted.
     */
    public fun observeHasFavoriteShop(vehicleId: Long): Observable<Boolean> {
        fun hasAnyRow(cursor: Cursor) = cursor.count >= 1

        val query = "SELECT * FROM vehicle_shop_rel " +
            "WHERE vehicle_id=? " +
            "AND favorite=1 LIMIT 1"

        return briteDatabase.createQuery("vehicle_shop_rel", query, vehicleId.toString())
            .mapToOneOrDefault({ cursor -> hasAnyRow(cursor) }, false)
    }

    /**
     * Same three-way choice as insertOrUpdateGasFillUp, keyed on server_receipt_id. After an
     * update it reads the local _id back with the same condition, returning 0 if no row is found;
     * after an insert it returns the new row id, or -1 on failure.
     */
    public fun insertOrUpdateReceipt(recordReceipt: RecordReceipt): Long {
        var whereClause: String? = null

        if (recordReceipt.hasPositiveId()) {
            whereClause = "_id=${recordReceipt.localId()}"
        } else if (recordReceipt.isNew) {
            // A new receipt is inserted without an update attempt
        } else {
            whereClause = "server_receipt_id=${recordReceipt.serverId()}"
        }
        val cv = recordReceipt.toContentValues()

        // The apply block logs only when an update was actually attempted.
        val updated = if (whereClause != null) briteDatabase.update("receipt", SQLiteDatabase.CONFLICT_NONE, cv, whereClause).apply {
            Timber.i("insertOrUpdateReceipt: UPDATE with condition=$whereClause")
        } else 0
        if (updated <= 0) {
            Timber.i("insertOrUpdateReceipt: INSERT")
            return briteDatabase.insert("receipt", SQLiteDatabase.CONFLICT_NONE, cv)
        } else {
            val idQuery = "SELECT _id FROM receipt WHERE $whereClause"
            var id = 0L
            briteDatabase.query(idQuery).use { cursor ->
                if (cursor.moveToFirst()) {
                    id = cursor.getLong(0)
                }
            }
            Timber.i("insertOrUpdateReceipt: local id $id")
            return id
        }
    }

    public fun deleteReceipt(receiptLocalId: Long) {
        Timber.i("deleteReceipt: receiptLocalId=$receiptLocalId")
        briteDatabase.delete("receipt", "_id=?", receiptLocalId.toString())
    }

    /**
     * One-shot read; null when no receipt has this local id.
     */
    public fun getReceiptById(receiptLocalId: Long): RecordReceipt? {
        val query = "SELECT * FROM receipt WHERE _id=$receiptLocalId"
        return briteDatabase.query(query).use { cursor ->
            if (cursor.moveToFirst()) RecordReceipt.fromCursor(cursor) else null
        }
    }

    /**
     * The parameter is matched against vehicle_record_local_id, the record that owns the receipts.
     */
    public fun observeReceipts(serviceRecordId: Long): Observable<List<RecordReceipt>> {
        fun mapRecordReceipt(cursor: Cursor): RecordReceipt = RecordReceipt.fromCursor(cursor)

        val query = "SELECT * FROM receipt " +
            "WHERE vehicle_record_local_id=?"
        return briteDatabase.createQuery("receipt", query, serviceRecordId.toString())
            .mapToList({ cursor -> mapRecordReceipt(cursor) })
    }

    /**
     * Case-insensitive substring match for ASCII on earlier city queries, newest five. take(1)
     * makes this a one-shot read that completes after the first result instead of following later
     * history writes.
     */
    public fun observeSearchSuggestions(query: String): Observable<List<SearchSuggestion>> {
        fun mapSearchSuggestion(cursor: Cursor) = SearchedCityHistoryModel.fromCursor(cursor).let { SearchSuggestion.fromSuggestion(it) }

        val sql = "SELECT * FROM searched_city_history " +
            "WHERE query LIKE '%' || ? || '%' " +
            " ORDER BY date DESC LIMIT 5"
        return briteDatabase.createQuery("searched_city_history", sql, query)
            .mapToList({ cursor -> mapSearchSuggestion(cursor) }).take(1)
    }

    /**
     * Refreshes the history row with the same query text, or inserts one. Returns the updated row
     * count, 1 after a successful insert, or 0 if the insert failed.
     */
    fun insertSearchedCityHistory(searchedCityHistory: SearchedCityHistoryModel): Long {
        var updated = 0

        briteDatabase.inTransaction {
            val values = searchedCityHistory.toContentValues()

            updated = briteDatabase.update("searched_city_history", CONFLICT_NONE,
                values,
                "query = ?",
                searchedCityHistory.query)

            if (updated == 0 && briteDatabase.insert("searched_city_history", CONFLICT_NONE, values) != -1L) {
                updated = 1
            }
        }
        return updated.toLong()
    }

    /**
     * Rebuilds the suggested shops of a searched city. The city row is inserted only if absent
     * (CONFLICT_IGNORE), each shop is upserted, and a relation row is inserted per shop, after
     * which the city's md5 is set. Returns the number of relation rows inserted.
     */
    fun upsertSearchedCitySuggestedShops(searchedCity: SearchedCity, md5: String, shops: List<FullServiceShop?>?): Int {
        var result = 0

        val transaction = briteDatabase.newTransaction()
        try {
            briteDatabase.delete("searched_city_suggested_shop_rel",
                "searched_location_id=?",
                searchedCity.locationId())

            briteDatabase.insert("city",
                CONFLICT_IGNORE,
                searchedCity.toContentValuesWithoutMd5(false))

            if (shops.isNullOrEmpty()) {
                // With no shops the relations were just deleted; this no-op update still notifies
                // observers of the relation table.
                briteDatabase.executeAndTrigger("searched_city_suggested_shop_rel",
                    "UPDATE searched_city_suggested_shop_rel " +
                        "SET searched_location_id=? " +
                        "WHERE searched_location_id=?", searchedCity.locationId(), searchedCity.locationId())
            } else {
                // One ContentValues is reused; shop_comp_code is overwritten on each pass while
                // the location id stays.
                val rel = ContentValues(2)
                rel.put("searched_location_id", searchedCity.locationId())

                for (shop in shops) {
                    // A null element throws, and end then rolls back the whole rebuild.
                    val serviceShop = shop!!.serviceShop
                    upsertServiceShop(serviceShop, briteDatabase)

                    rel.put("shop_comp_code", shop.shopCompCode)

                    if (briteDatabase.insert("searched_city_suggested_shop_rel", CONFLICT_NONE, rel) != -1L) {
                        result += 1
                    }
                }
            }

            briteDatabase.update("city", CONFLICT_IGNORE,
                SearchedCity.createMd5Values(md5, false),
                "location_id=?",
                searchedCity.locationId())

            transaction.markSuccessful()

            vehicleDatabase.openHelper.writableDatabase
        } finally {
            transaction.end()
        }

        return result
    }

    /**
     * Same flow as upsertSearchedCitySuggestedShops but for the cfx relation table, with full shop
     * upserts. Returns the upsert counts plus relation rows inserted, so each shop usually adds 2.
     */
    fun upsertSearchedCityWithShops(searchedCity: SearchedCity, md5: String?, shops: List<FullServiceShop>?): Int {
        var result = 0

        val transaction = briteDatabase.newTransaction()
        try {
            briteDatabase.insert("city",
                CONFLICT_IGNORE,
                searchedCity.toContentValuesWithoutMd5(true))

            briteDatabase.delete("searched_city_cfx_shop_rel",
                "searched_location_id=?",
                searchedCity.locationId())

            if (shops != null) {
                for (shop in shops) {
                    result += upsertFullServiceShop(shop, briteDatabase)

                    val values = ShopSearchValues.createShopValues(searchedCity.locationId(), shop.shopCompCode)
                    if (briteDatabase.insert("searched_city_cfx_shop_rel", CONFLICT_NONE, values) != -1L) {
                        result += 1
                    }
                }
            }

            briteDatabase.update("city",
                CONFLICT_IGNORE,
                SearchedCity.createMd5Values(md5, true),
                "location_id=?",
                searchedCity.locationId())

            transaction.markSuccessful()

            vehicleDatabase.openHelper.writableDatabase
        } finally {
            transaction.end()
        }

        return result
    }

    /**
     * Reconciles a record's receipts with a server list, as replaceGasFillUps does. Without
     * forceUpdate, receipts whose server id is already stored locally are skipped, but they stay
     * in the table. Listed server ids are removed from ids, and what remains is deleted, except
     * offline -1 rows. A null array deletes every synced receipt of the record.
     */
    public fun replaceReceipts(vehicleRecordLocalId: Long, recordReceipts: Array<RecordReceipt>?, forceUpdate: Boolean) {
        val ids = getServerReceiptIds(vehicleRecordLocalId).toMutableList()

        briteDatabase.inTransaction {
            var inserted = 0

            recordReceipts?.let { receipts ->
                for (receipt in receipts) {
                    if ((forceUpdate || !ids.contains(receipt.serverId()))) {
                        if (insertOrUpdateReceipt(receipt) > 0) {
                            inserted++
                        }
                    }
                    ids.remove(receipt.serverId())
                }
            }

            Timber.d("updateReceipts: newly inserted count=$inserted")
            Timber.d("updateReceipts: not on server anymore=$ids")

            for (id in ids) {
                if (id != -1L) {
                    briteDatabase.delete("receipt", "server_receipt_id=?", id.toString())
                }
            }
        }
    }

    /**
     * One-shot snapshot via blockingFirst, like getServerGasFillUpIds.
     */
    public fun getServerReceiptIds(serviceRecordId: Long): List<Long> {
        val query = "SELECT server_receipt_id FROM receipt " +
            "WHERE vehicle_record_local_id=?"

        fun readServerReceiptId(cursor: Cursor): Long = cursor.getLong(0)

        return briteDatabase.createQuery("receipt", query, serviceRecordId.toString())
            .mapToList(::readServerReceiptId).blockingFirst()
    }

    /**
     * Returns rows changed; the type is matched by its enum name.
     */
    public fun updateDashboardEvent(vehicleId: Long, eventType: DashboardEventType, cv: ContentValues): Int {
        val whereClause = "vehicle_id=? AND event_type= ?"
        return briteDatabase.update("dashboard_event", CONFLICT_NONE, cv, whereClause, vehicleId.toString(), eventType.name)
    }


    /**
     * Inserts the record and its operations, then sets the REG dashboard event interval and the
     * vehicle state values. Returns the new local id, or -1 if the record insert failed.
     */
    public fun insertUserRecord(vehicleId: Long, fullUserRecord: FullUserRecord, selectedStateInterval: Int): Long {
        var localRecordId: Long = 0L

        briteDatabase.inTransaction {
            localRecordId = briteDatabase.insert("record",
                CONFLICT_NONE,
                fullUserRecord.userRecord.toFullContentValues())

            // Operations are linked to the new local id and written only when the record row
            // exists.
            if (localRecordId != -1L) {
                fullUserRecord.recordDetails?.forEach { vehicleRecordOperation ->
                    briteDatabase.insert("vehicle_record_operation",
                        CONFLICT_NONE,
                        vehicleRecordOperation.toContentValuesWithLocalId(localRecordId))
                }
            }

            // These two updates run even when the record insert failed, within the same
            // transaction.
            val cv = ContentValues()
            cv.put("event_interval", selectedStateInterval)
            updateDashboardEvent(vehicleId, DashboardEventType.REG, cv)

            val values = Vehicle.stateValues(null, true)
            updateVehicleById(vehicleId, values)

        }

        return localRecordId
    }

    /**
     * Rewrites the record by local id. Only when that row exists are its operations replaced, by
     * deleting all of them and inserting the given ones. Returns 0 when no record matched.
     */
    public fun updateUserRecord(fullUserRecord: FullUserRecord): Int {
        var updated = 0
        Timber.d("updateUserRecordByLocalId: fullUserRecord = $fullUserRecord")


        val localIdStr = fullUserRecord.userRecord.localId().toString()
        briteDatabase.inTransaction {
            updated = briteDatabase.update("record",
                CONFLICT_NONE,
                fullUserRecord.userRecord.toFullContentValues(),
                "_id=? ",
                localIdStr)

            if (updated > 0) {
                briteDatabase.delete("vehicle_record_operation",
                    "record_local_id=? ",
                    localIdStr)
                fullUserRecord.recordDetails?.let { recordDetails ->
                    for (operation in recordDetails) {
                        briteDatabase.insert("vehicle_record_operation",
                            CONFLICT_NONE,
                            operation.toContentValuesWithLocalId(fullUserRecord.userRecord.localId()))
                    }
                }
            }
        }

        return updated
    }

    /**
     * Emits true as soon as any matching record exists. LIMIT 1 without ordering keeps the query
     * cheap.
     */
    public fun observeHasRecords(vehicleId: Long, onlyCfxRecords: Boolean): Observable<Boolean> {
        fun hasRows(cursor: Cursor) = cursor.count > 0

        val query = buildRecordQuery(vehicleId, limit = 1, onlyCfxRecords = onlyCfxRecords, orderedByRecent = false, monthsAgo = 0, onlyUndecodedRecords = false)

        return briteDatabase.createQuery("record", query)
            .mapToOneOrDefault({ cursor -> hasRows(cursor) }, false)
    }

    /**
     * Builds record SQL with inlined values, excluding recall records by the stored enum ordinal.
     * For example, ids [4, 9] and limit 10 add " AND record_id IN ('4','9')" and " LIMIT 10". A
     * null ids list adds no filter, while an empty list yields IN (), which SQLite accepts and
     * which matches nothing.
     */
    public fun buildNonRecallRecordQuery(vehicleId: Long, ids: List<Long>?, limit: Int?): String {
        val query = StringBuilder()
        query.append("SELECT * FROM record")
        query.append(" WHERE vehicle_id=$vehicleId")
        query.append(" AND record_type !=${VehicleRecordType.recall.ordinal}")

        ids?.let {
            val idsArgs = StringBuilder()
            idsArgs.append("(")
            it.forEachIndexed { index, id ->
                idsArgs.append("'$id'")
                if (index != it.size - 1) {
                    idsArgs.append(",")
                }
            }
            query.append(" AND record_id IN ${idsArgs.append(")")}")
        }

        query.append(" ORDER BY date DESC ")
        query.append(", odometer DESC ")
        limit?.let { query.append(" LIMIT $it") }
        return query.toString()
    }

    /**
     * Builds the record SQL used by the observe methods, adding each filter only when asked. With
     * onlyCfxRecords it keeps service records that have no user record id and a comp code.
     * Ordering is newest date first, then higher odometer, only when orderedByRecent is set. ids
     * follow the same quoting and null or empty rules as buildNonRecallRecordQuery.
     */
    public fun buildRecordQuery(vehicleId: Long, ids: List<Long>? = null, limit: Int? = null, onlyCfxRecords: Boolean, orderedByRecent: Boolean, monthsAgo: Int, onlyUndecodedRecords: Boolean): String {
        val query = StringBuilder()
        query.append("SELECT * FROM record")
        query.append(" WHERE vehicle_id=$vehicleId")
        if (onlyUndecodedRecords) {
            query.append(" AND details= 'Vehicle serviced'")
        }
        // The cutoff is now minus monthsAgo calendar months in epoch milliseconds, computed when
        // the query is built. For example, monthsAgo 3 keeps records dated on or after that
        // instant; 0 or below adds no date filter.
        if (monthsAgo > 0) {
            val d = Calendar.getInstance()
            d.add(Calendar.MONTH, -monthsAgo)
            query.append(" AND date>= ${d.timeInMillis}")
        }
        if (onlyCfxRecords) {
            query.append(" AND record_type=${VehicleRecordType.service.ordinal}")
            query.append(" AND user_record_id=0")
            query.append(" AND comp_code IS NOT NULL ")
        }

        ids?.let {
            val idsArgs = StringBuilder()
            idsArgs.append("(")
            it.forEachIndexed { index, id ->
                idsArgs.append("'$id'")
                if (index != it.size - 1) {
                    idsArgs.append(",")
                }
            }
            query.append(" AND record_id IN ${idsArgs.append(")")}")
        }

        if (orderedByRecent) {
            query.append(" ORDER BY date DESC ")
            query.append(", odometer DESC ")
        }

        // A null limit leaves the result unlimited.
        limit?.let { query.append(" LIMIT $it") }

        return query.toString()
    }

}
