/*
 * Wraps SQL access to the vehicle, record, fill-up, receipt, shop and search tables behind one
 * BriteDatabase, returning Observables for reads so each subscriber gets a new emission whenever a
 * table named in the query changes. Writes that touch several rows open a BriteDatabase
 * transaction, call markSuccessful at the end of the try block and end it in finally, so either
 * every change in the block commits or none does. Most upserts follow one pattern: try an update
 * keyed by local id, server id or comp code, and insert when no row changed. Some writes also call
 * refresh on the VehicleDatabase refreshDao, or rewrite a column to its own value with
 * executeAndTrigger, only to make observers query again. The companion functions turn cursor rows
 * into entity objects through each entity's fromCursor.
 */
package com.dranonia.database.util

import android.content.ContentValues
import android.database.Cursor
import android.provider.BaseColumns
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.autovalue.DashboardEventPreviousService
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.RepairJobCosts
import com.dranonia.entities.autovalue.SearchSuggestion
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.autovalue.SearchedCityHistory
import com.dranonia.entities.autovalue.SearchedCityShopRel
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.ServiceShopVehicleRel
import com.dranonia.entities.autovalue.ShopProfile
import com.dranonia.entities.autovalue.ShopReview
import com.dranonia.entities.autovalue.StateInterval
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.common.FullServiceShop
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.squareup.sqlbrite3.BriteDatabase
import io.reactivex.Observable
import timber.log.Timber
import java.util.Calendar

/**
 * Two handles: briteDatabase serves every query and write in this class, while vehicleDatabase is
 * used only for refreshDao().refresh() calls after writes.
 */
class RxDbHelper(
  private val briteDatabase: BriteDatabase,
  private val vehicleDatabase: VehicleDatabase
) {

  /**
   * @return the first [DashboardEvent] for a specified [DashboardEventType] and [vehicleId]
   */
  fun getDashboardEvent(vehicleId: Long, eventType: DashboardEventType): Observable<Optional<DashboardEvent>> {
    // ORDER BY _id ASC with LIMIT 1 picks the oldest inserted row when a vehicle has several
    // events of the same type; when it has none, mapToOneOrDefault emits Optional.empty().
    val sql = "SELECT * FROM dashboard_event WHERE vehicle_id=? AND event_type=? ORDER BY _id ASC LIMIT 1"
    // The query is registered on the dashboard_event table, so any write to that table makes it
    // run again and emit.
    return briteDatabase.createQuery("dashboard_event", sql, vehicleId.toString(), eventType.name)
      .mapToOneOrDefault({ cursor -> toOptionalDashboardEvent(cursor) }, Optional.empty())
  }

  /** Updates the sort order of the passed in [orderedVehicleIds] and logs the number of updated rows. */
  fun updateVehiclesSortOrder(orderedVehicleIds: LongArray) {
    // Sums the rows each update changes, so an id that has no vehicle row adds 0 and the logged
    // count can be lower than the array size.
    var updatesCount = 0
    // update only the sort order within a transaction
    val transaction = briteDatabase.newTransaction()
    try {
      // Sort order is the 1-based array position: for [7, 3, 9], vehicle 7 gets 1, vehicle 3 gets
      // 2 and vehicle 9 gets 3.
      orderedVehicleIds.forEachIndexed { index, vehicleId ->
        val sortOrder = (index + 1)
        updatesCount += briteDatabase.update("vehicle", 0, Vehicle.createSortOrderCV(sortOrder), "_id=?", vehicleId.toString())
      }
      // If any update throws, this line is skipped and end() in finally rolls back every sort
      // order written in the loop.
      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
    Timber.a("updateVehiclesSortOrder: count=" + orderedVehicleIds.size + " -> updated=" + updatesCount)
  }

  /**
   * @return all the [DashboardEvent]s for the specified [DashboardEventType]s and [vehicleId], sorted by event type
   */
  fun getVehicleDashboardEvents(vehicleId: Long, eventTypes: List<DashboardEventType>): Observable<List<DashboardEvent>> {
    // Only the vehicle id is a bound argument; the event_type filter comes from SqlUtils.inClause
    // and is spliced into the SQL text.
    val sql = "SELECT * FROM dashboard_event WHERE vehicle_id=? AND ${SqlUtils.inClause("event_type", eventTypes)} ORDER BY _id ASC"
    return briteDatabase.createQuery("dashboard_event", sql, vehicleId.toString())
      .mapToList { cursor -> toDashboardEventItem(cursor) }
      .map { events ->
        events.sortBy { event -> event.type().ordinal }
        events
      }
  }

  /**
   * Returns all dashboard events of the vehicle in insertion order; when the flag is true, the
   * TIR_MOUNTED and TIR_WTY types are filtered out by their enum text.
   */
  fun getDashboardEventsExcludingTires(vehicleId: Long, withoutTireWtyAndMounted: Boolean): Observable<List<DashboardEvent>> {
    val sql = StringBuilder("SELECT * FROM dashboard_event WHERE vehicle_id=?")

    if (withoutTireWtyAndMounted) {
      sql.append(" AND event_type!='${DashboardEventType.TIR_MOUNTED}' AND event_type!='${DashboardEventType.TIR_WTY}'")
    }

    sql.append(" ORDER BY _id ASC")

    return briteDatabase.createQuery("dashboard_event", sql.toString(), vehicleId.toString())
      .mapToList { cursor -> toDashboardEvent(cursor) }
  }

  /**
   * Inserts the passed [FullUserRecord] along with its [FullUserRecord.recordDetails], updates the
   * registration dashboard event interval and the vehicle. Returns new record local id
   */
  fun insertUserRecord(vehicleId: Long, fullUserRecord: FullUserRecord, selectedStateInterval: Int): Long {
    // Holds the id returned by insert, which is -1 when the record row could not be written; that
    // is the value returned to the caller.
    var recordLocalId = 0L
    val transaction = briteDatabase.newTransaction()
    try {
      // insert the record
      recordLocalId = briteDatabase.insert("record", 0, fullUserRecord.userRecord.toContentValues())

      // Operations are inserted only when the record row exists, because each one stores
      // recordLocalId as its parent; the REG interval and vehicle updates below still run either
      // way.
      if (recordLocalId != -1L) {
        fullUserRecord.recordDetails?.forEach { operation ->
          briteDatabase.insert("vehicle_record_operation", 0, operation.toContentValues(recordLocalId))
        }
      }
      // execute an update query on dashboard event table for registration dashboard event
      val dashboardEventValues = ContentValues().apply {
        // The chosen state interval becomes the event_interval of this vehicle's REG dashboard
        // event.
        put("event_interval", selectedStateInterval)
      }
      // Runs inside the open transaction, so the interval change commits or rolls back together
      // with the record and its operations.
      updateDashboardEvent(vehicleId, DashboardEventType.REG, dashboardEventValues)

      // update the vehicle too
      val vehicleValues = Vehicle.createVehicleChangeCV(null, true)

      updateVehicle(vehicleId, vehicleValues)

      // Marking success only after the vehicle update means a failure in any earlier step discards
      // the record, its operations and both updates.
      transaction.markSuccessful()
    } finally {
      transaction.end()
    }

    return recordLocalId
  }

  /**
   * Gets its comp codes from getVehicleShopCompCodes, which reads only relations with favorite=1,
   * so only those relations receive the unfavorite values; the returned set lists exactly those
   * comp codes.
   */
  fun removeVehicleShops(vehicleId: Long): HashSet<String> {
    val updatedShopComps = hashSetOf<String>()
    val transaction = briteDatabase.newTransaction()
    try {
      // The favorite relations are read inside the transaction, before any of them is changed.
      getVehicleShopCompCodes(vehicleId).forEach { shopCompCode ->
        briteDatabase.update("vehicle_shop_rel", 0, ServiceShopVehicleRel.createUnfavoriteCV(true), "vehicle_id=? AND shop_comp_code=?", vehicleId.toString(), shopCompCode)
        updatedShopComps.add(shopCompCode)
      }
      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
    return updatedShopComps
  }

  /**
   * Deletes one fill-up by its local _id, whether or not it has a server id.
   */
  fun deleteGasFillUp(gasFillUpLocalId: Long) {
    Timber.j("deleteGasFillUp: gasFillUpLocalId=$gasFillUpLocalId")
    briteDatabase.delete("gas_fill_up", "_id=?", gasFillUpLocalId.toString())
  }

  /**
   * deletes the last locally created fill up which has no server id
   *
   * @param vehicleId [Vehicle] ID
   */
  fun deleteLastOfflineGasFillUp(vehicleId: Long) {
    // The subquery takes the highest local _id among this vehicle's fill-ups with server_id -1,
    // which is the most recently inserted one not yet on the server.
    val idQuery = "SELECT MAX(${BaseColumns._ID}) FROM gas_fill_up " +
      "WHERE vehicle_id=${vehicleId} AND server_id=-1"
    Timber.j("deleteLastOfflineGasFillUp: idQuery=$idQuery")
    // When the vehicle has no such fill-up, MAX returns NULL and _id=(NULL) matches no row, so
    // nothing is deleted.
    briteDatabase.delete("gas_fill_up", "${BaseColumns._ID}=($idQuery)")
  }

  fun getGasFillUps(vehicleId: Long): Observable<List<GasFillUp>> {
    // Newest fill-up first; mileage DESC orders fill-ups that share a date.
    return briteDatabase.createQuery("gas_fill_up", "SELECT * FROM gas_fill_up WHERE vehicle_id=? ORDER BY date DESC, mileage DESC", vehicleId.toString())
      .mapToList { cursor -> toGasFillUp(cursor) }
  }

  /**
   * Deletes one receipt by its local _id.
   */
  fun deleteReceipt(receiptLocalId: Long) {
    Timber.j("deleteReceipt: receiptLocalId=$receiptLocalId")
    briteDatabase.delete("receipt", "${BaseColumns._ID}=?", receiptLocalId.toString())
  }

  /**
   * Both vehicle id and local id must match, so a record id belonging to another vehicle deletes
   * nothing.
   */
  fun deleteVehicleRecord(vehicleId: Long, recordLocalId: Long) {
    briteDatabase.delete("record", "vehicle_id=? AND _id=? ", vehicleId.toString(), recordLocalId.toString())
  }

  /**
   * blockingFirst waits for the first emission, so the caller gets a one-time snapshot rather than
   * a stream; the list is mutable so updateGasFillUps can remove ids from it.
   */
  fun getGasFillUpServerIds(vehicleId: Long): MutableList<Long> {
    return briteDatabase.createQuery(
      "gas_fill_up",
      "SELECT server_id FROM gas_fill_up WHERE vehicle_id=?",
      vehicleId.toString()
    ).mapToList { cursor -> readLocalId(cursor) }.blockingFirst()
  }

  fun hasRecords(vehicleId: Long, onlyCfxRecords: Boolean): Observable<Boolean> {
    // Reuses the record query builder with LIMIT 1 and no ordering, since only the existence of a
    // row matters.
    val sql = buildRecordQuery(vehicleId = vehicleId, limit = 1, onlyCfxRecords = onlyCfxRecords, orderedByRecent = false, monthsAgo = 0, onlyUndecodedRecords = false)

    // hasRows is true for the single row; when no record matches, mapToOneOrDefault emits false.
    return briteDatabase.createQuery("record", sql).mapToOneOrDefault({ cursor -> hasRows(cursor) }, false)
  }

  /**
   * Synchronous lookup that returns null when no record has this local id.
   */
  fun findVehicleRecord(recordLocalId: Long): VehicleRecord? {
    val sql = "SELECT * FROM record WHERE ${BaseColumns._ID}=$recordLocalId"
    var vehicleRecord: VehicleRecord? = null
    val cursor = briteDatabase.query(sql)
    if (cursor.moveToFirst()) {
      vehicleRecord = toVehicleRecord(cursor)
    }
    cursor.close()
    return vehicleRecord
  }

  /**
   * is_distance is stored as 1 or 0, so the flag picks the distance intervals or the others.
   */
  fun getDashboardEventIntervals(vehicleId: Long, type: DashboardEventType, distanceValues: Boolean): Observable<List<DashboardEventInterval>> {
    val sql = "SELECT * FROM dashboard_event_interval WHERE vehicle_id=? AND dashboard_event_type=? AND is_distance=${if (distanceValues) 1 else 0} ORDER BY _id ASC"
    return briteDatabase.createQuery("dashboard_event_interval", sql, vehicleId.toString(), type.name).mapToList { cursor -> toDashboardEventInterval(cursor) }
  }

  fun getVehicleRecord(recordLocalId: Long): Observable<VehicleRecord> {
    // Unlike the Optional-returning reads, no default is given here for a missing row.
    return briteDatabase.createQuery(
      "record",
      "SELECT * FROM record WHERE ${BaseColumns._ID}=?",
      recordLocalId.toString()
    ).mapToOne { cursor -> toVehicleRecord(cursor) }
  }

  /**
   * @return all the [DashboardEventPreviousService]s for a specified [DashboardEventType] and [vehicleId]
   */
  fun getPreviousServices(vehicleId: Long, type: DashboardEventType): Observable<List<DashboardEventPreviousService>> {
    // Previous services are returned oldest date first.
    return briteDatabase.createQuery("dashboard_event_previous_service", "SELECT * FROM dashboard_event_previous_service WHERE vehicle_id=? AND dashboard_event_type=? ORDER BY date ASC", vehicleId.toString(), type.name)
      .mapToList { cursor -> toPreviousService(cursor) }
  }

  fun getRecordOperations(vehicleId: Long, userRecordLocalId: Long): Observable<List<VehicleRecordOperation>> {
    // Both ids are passed as Long arguments; operations keep their insertion order.
    return briteDatabase.createQuery("vehicle_record_operation", "SELECT * FROM vehicle_record_operation WHERE (vehicle_id=? AND record_local_id=?) ORDER BY _id ASC", vehicleId, userRecordLocalId)
      .mapToList { cursor -> toVehicleRecordOperation(cursor) }
  }

  fun getFavoriteServiceShop(vehicleId: Long): Observable<Optional<ServiceShop>> {
    // The inner join keeps only favorite relations whose comp code has a shop row; the vehicle id
    // is written into the SQL text rather than bound.
    val sql = "SELECT * FROM vehicle_shop_rel INNER JOIN shop " +
      "ON (shop_comp_code = comp_code) " +
      "WHERE vehicle_id=$vehicleId AND favorite = 1 " +
      "ORDER BY _id ASC LIMIT 1"
    // Registering both shop and vehicle_shop_rel makes a change to either table re-emit the
    // favorite shop.
    return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), sql).mapToOneOrDefault({ cursor -> toOptionalServiceShop(cursor) }, Optional.empty())
  }

  /**
   * @param count max vehicle records returned
   */
  fun getRecentVehicleRecords(vehicleId: Long, count: Int, onlyCfxRecords: Boolean): Observable<List<VehicleRecord>> {
    // Records are ordered by date and then odometer, newest first, and capped at count rows.
    val sql = buildRecordQuery(vehicleId = vehicleId, limit = count, onlyCfxRecords = onlyCfxRecords, orderedByRecent = true, monthsAgo = 0, onlyUndecodedRecords = false)
    return briteDatabase.createQuery("record", sql).mapToList { cursor -> toVehicleRecordItem(cursor) }
  }

  /**
   * Returns an open cursor over all favorite relations joined with their shops; the caller must
   * close it.
   */
  private fun queryFavoriteShopCursor(vehicleId: Long): Cursor {
    val sql = "SELECT * FROM vehicle_shop_rel " +
      "INNER JOIN shop " +
      "ON (shop_comp_code = comp_code) " +
      "WHERE vehicle_id=? AND favorite = 1 " +
      " ORDER BY _id ASC"
    return briteDatabase.query(sql, vehicleId.toString())
  }

  fun getVehicleRecordsByIds(vehicleId: Long, count: Int? = null, ids: List<Long>): Observable<List<VehicleRecord>> {
    // Restricts the recent-first record list to the given record_id values, optionally capped at
    // count.
    val sql = buildRecordQuery(vehicleId = vehicleId, ids = ids, limit = count, onlyCfxRecords = false, orderedByRecent = true, monthsAgo = 0, onlyUndecodedRecords = false)
    return briteDatabase.createQuery("record", sql).mapToList { cursor -> toVehicleRecordEntry(cursor) }
  }

  /**
   * Returns the favorite_shop_id of the first favorite relation found, or 0 when the vehicle has
   * none.
   */
  fun getFavoriteShopId(vehicleId: Long): Long {
    val sql = "SELECT favorite_shop_id FROM vehicle_shop_rel WHERE " +
      "vehicle_id=? AND favorite=1"
    val cursor = briteDatabase.query(sql, vehicleId.toString())
    // use closes the cursor on both paths, including the early return from inside the block.
    cursor.use {
      if (cursor.moveToFirst()) {
        return cursor.getLong(0)
      }
    }
    return 0
  }

  /**
   * Same lookup as getFavoriteShopId, but for the relation to one comp code whether or not it is a
   * favorite.
   */
  fun getShopRelationId(shopCompCode: String, vehicleId: Long): Long {
    val sql = "SELECT favorite_shop_id FROM vehicle_shop_rel WHERE " +
      "vehicle_id=? AND shop_comp_code=?"
    val cursor = briteDatabase.query(sql, vehicleId.toString(), shopCompCode)
    cursor.use {
      if (cursor.moveToFirst()) {
        return cursor.getLong(0)
      }
    }
    // no relation found
    return 0
  }

  fun getFavoriteServiceShops(vehicleId: Long): Observable<List<ServiceShop>> {
    // All favorite relations of the vehicle joined with their shop rows, in _id order.
    val sql = "SELECT * FROM vehicle_shop_rel INNER JOIN shop " +
      "ON (shop_comp_code = comp_code) " +
      "WHERE vehicle_id=? AND favorite = 1 " +
      "ORDER BY _id ASC"
    return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), sql, vehicleId.toString()).mapToList { cursor -> toServiceShop(cursor) }
  }

  /**
   * @param ids list of proposed ids for searching similar record
   * @param limit maximum vehicle records returned
   */
  private fun buildRecordQuery(
    vehicleId: Long,
    ids: List<Long>? = null,
    limit: Int? = null,
    onlyCfxRecords: Boolean,
    orderedByRecent: Boolean,
    monthsAgo: Int,
    onlyUndecodedRecords: Boolean
  ): String {
    // Clauses must be appended in SQL order: WHERE filters, then the IN list, then ORDER BY, then
    // LIMIT.
    val sql = StringBuilder()
    sql.append("SELECT * FROM record")
      .append(" WHERE vehicle_id=$vehicleId")

    if (onlyUndecodedRecords) {
      // Undecoded records are those whose details text is exactly the literal below.
      sql.append(" AND details= \'Vehicle serviced\'")
    }

    // A value of 0 or less adds no date filter; with 3, the current time moved back three months
    // becomes the lower bound.
    if (monthsAgo > 0) {
      val backDateCalendar = Calendar.getInstance()
      backDateCalendar.add(Calendar.MONTH, -monthsAgo)
      // Compares the record's date column to that instant in epoch milliseconds.
      sql.append(" AND date>= ${backDateCalendar.timeInMillis}")
    }

    // A CFX record here is a service-type record with user_record_id 0 and a non-null comp code.
    if (onlyCfxRecords) {
      sql.append(" AND record_type=${VehicleRecordType.service.ordinal}")
        .append(" AND user_record_id=0")
        .append(" AND comp_code IS NOT NULL ")
    }

    // Each id is quoted and joined by commas: ids [4, 9] add " AND record_id IN ('4','9')".
    ids?.let { _ids ->
      val idList = StringBuilder()
      idList.append("(")
      for (i in 0 until _ids.size) {
        idList.append("\'${_ids[i]}\'")
        if (i != _ids.size - 1) {
          idList.append(",")
        }
      }
      sql.append(" AND record_id IN ${idList.append(")")}")
    }

    if (orderedByRecent) {
      sql.append(" ORDER BY date DESC ")
        .append(", odometer DESC ")
    }

    // A null limit leaves the query without a LIMIT clause.
    limit?.let { _limit -> sql.append(" LIMIT ").append(_limit) }

    return sql.toString()
  }

  /**
   * @return comp codes of the favorite shops related to the specified [vehicleId]
   */
  private fun getVehicleShopCompCodes(vehicleId: Long): MutableSet<String> {
    // A set, so a comp code that appears in several favorite relations is returned once.
    val favoriteShopCompCodes = hashSetOf<String>()
    val cursor = queryFavoriteShopCursor(vehicleId)
    // The column index is looked up once by name, then reused for every row.
    val compCodeColumnIndex = cursor.getColumnIndex("shop_comp_code")
    while (cursor.moveToNext()) {
      favoriteShopCompCodes.add(cursor.getString(compCodeColumnIndex))
    }
    // Closes the cursor that queryFavoriteShopCursor left open.
    cursor.close()
    return favoriteShopCompCodes
  }

  fun getTrimLevels(vehicleId: Long): Observable<List<TrimLevel>> {
    return briteDatabase.createQuery(
      "trim_level",
      "SELECT * FROM trim_level WHERE vehicle_id=? ORDER BY ${BaseColumns._ID} ASC",
      vehicleId.toString()
    ).mapToList { cursor -> toTrimLevel(cursor) }
  }

  fun getGasFillUpByLocalId(fillUpLocalId: Long): Observable<Optional<GasFillUp>> {
    // The local id is written into the SQL text; when no fill-up matches, Optional.empty() is
    // emitted.
    val sql = "SELECT * FROM gas_fill_up WHERE ${BaseColumns._ID}=$fillUpLocalId"
    Timber.j("getGasFillUpByLocalId: sql=$sql")
    return briteDatabase.createQuery("gas_fill_up", sql)
      .mapToOneOrDefault({ cursor -> toOptionalGasFillUp(cursor) }, Optional.empty())
  }

  fun getVehicles(): Observable<List<Vehicle>> {
    // Vehicles that share a sortOrder fall back to _id order; getVehicleIds uses the same
    // ordering.
    return briteDatabase.createQuery("vehicle", "SELECT * FROM vehicle ORDER BY sortOrder ASC, ${BaseColumns._ID} ASC")
      .mapToList { cursor -> toVehicle(cursor) }
  }

  fun getFavoriteOrRecentShop(vehicleId: Long): Observable<Optional<ServiceShop>> {
    // favorite DESC puts a favorite relation ahead of one that is only recent; among equal rows
    // the lowest _id wins and LIMIT 1 keeps it.
    val sql = "SELECT * FROM vehicle_shop_rel " +
      "INNER JOIN shop ON (shop_comp_code=comp_code) " +
      "WHERE vehicle_id=$vehicleId " +
      "AND (favorite=1 OR recent=1)  " +
      "ORDER BY favorite DESC, ${BaseColumns._ID} ASC LIMIT 1"
    return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), sql).mapToOneOrDefault({ cursor -> toOptionalServiceShopRow(cursor) }, Optional.empty())
  }

  /**
   * Returns the highest vehicle sortOrder, or 0 when the cursor has no row.
   */
  fun getMaxSortOrder(): Int {
    val cursor = briteDatabase.query("SELECT MAX(sortOrder) FROM vehicle")
    return cursor.use {
      if (cursor.moveToFirst()) {
        cursor.getInt(0)
      }
      else 0
    }
  }

  fun getNonRecallRecords(vehicleId: Long, count: Int? = null, ids: List<Long>): Observable<List<VehicleRecord>> {
    // Like getVehicleRecordsByIds, but recall records are excluded through buildNonRecallQuery.
    val sql = buildNonRecallQuery(vehicleId = vehicleId, ids = ids, limit = count)
    return briteDatabase.createQuery("record", sql).mapToList { cursor -> toVehicleRecordRow(cursor) }
  }

  fun hasFavoriteShop(vehicleId: Long): Observable<Boolean> {
    // LIMIT 1 is enough because hasVehicleFavorite only checks for at least one row; with none,
    // false is emitted.
    return briteDatabase.createQuery(
      "vehicle_shop_rel",
      "SELECT * FROM vehicle_shop_rel WHERE " +
        "vehicle_id=? AND favorite=1 LIMIT 1",
      vehicleId.toString()
    ).mapToOneOrDefault({ cursor -> hasVehicleFavorite(cursor) }, false)
  }

  /**
   * A local id takes priority as the match key; an offline fill-up has no key and goes straight to
   * insert; otherwise it matches on server_id, e.g. serverId 42 gives "server_id=42".
   */
  fun insertOrUpdateGasFillUp(gasFillUp: GasFillUp): Long {
    // update attempt
    val condition: String? = when {
      gasFillUp.hasLocalId() -> "${BaseColumns._ID}=${gasFillUp.localId()}"
      gasFillUp.isOffline()  -> null
      else -> "server_id=${gasFillUp.serverId()}"
    }

    // update, else insert
    val values: ContentValues = gasFillUp.toContentValues()
    val updated = when (condition != null) {
      true -> briteDatabase.update("gas_fill_up", 0, values, condition)
      false -> 0
    }

    // A zero update count, whether from no match or no key, falls through to insert, which returns
    // the new row id or -1 on failure.
    if (updated <= 0) {
      Timber.j("insertOrUpdateGasFillUp: INSERT")
      return briteDatabase.insert("gas_fill_up", 0, values)
    }
    else {
      Timber.j("insertOrUpdateGasFillUp: UPDATE with condition=$condition")
      // On the update path the returned id is the object's own localId() value.
      return gasFillUp.localId()
    }
  }

  /**
   * Builds the record query for one vehicle without recall records, always newest first, with the
   * same quoted IN list and optional LIMIT as buildRecordQuery.
   */
  private fun buildNonRecallQuery(vehicleId: Long, ids: List<Long>? = null, limit: Int?): String {
    val sql = StringBuilder()
    sql.append("SELECT * FROM record")
      .append(" WHERE vehicle_id=$vehicleId")
      .append(" AND record_type !=${VehicleRecordType.recall.ordinal}")

    ids?.let { _ids ->
      val idList = StringBuilder()
      idList.append("(")
      for (i in 0 until _ids.size) {
        idList.append("\'${_ids[i]}\'")
        if (i != _ids.size - 1) {
          idList.append(",")
        }
      }
      sql.append(" AND record_id IN ${idList.append(")")}")
    }

    sql.append(" ORDER BY date DESC ")
      .append(", odometer DESC ")

    limit?.let { _limit -> sql.append(" LIMIT ").append(_limit) }

    return sql.toString()
  }

  /**
   * Chooses the match key like insertOrUpdateGasFillUp: local id first, then insert-only when
   * offline, otherwise server_receipt_id.
   */
  fun insertOrUpdateReceipt(recordReceipt: RecordReceipt): Long {
    // update attempt
    val condition: String? = when {
      recordReceipt.hasLocalId() -> "${BaseColumns._ID}=${recordReceipt.localId()}"
      recordReceipt.isOffline()  -> null
      else -> "server_receipt_id=${recordReceipt.serverReceiptId()}"
    }
    // update, else insert
    val values: ContentValues = recordReceipt.toContentValues()
    val updated = when (condition != null) {
      true -> {
        val updatedRows = briteDatabase.update("receipt", 0, values, condition)
        Timber.j("insertOrUpdateReceipt: UPDATE with condition=$condition")
        updatedRows
      }
      false -> 0
    }


    if (updated <= 0) {
      Timber.j("insertOrUpdateReceipt: INSERT")
      return briteDatabase.insert("receipt", 0, values)
    }
    else {
      // get local id of updated entry
      val sql = "SELECT ${BaseColumns._ID} FROM receipt WHERE $condition"
      val cursor = briteDatabase.query(sql)
      var localId = 0L
      if (cursor.moveToFirst()) {
        localId = cursor.getLong(0)
      }
      cursor.close()
      Timber.j("insertOrUpdateReceipt: local id $localId")
      return localId
    }
  }

  /**
   * Synchronous read that returns null when no receipt has this local id.
   */
  fun getReceiptByLocalId(receiptLocalId: Long): RecordReceipt? {
    val sql = "SELECT * FROM receipt WHERE ${BaseColumns._ID}=$receiptLocalId"
    val cursor = briteDatabase.query(sql)
    cursor.use {
      if (cursor.moveToFirst()) {
        return toRecordReceipt(cursor)
      }
    }
    return null
  }

  /**
   * Updates the history row that has the same query text, and inserts only when none exists, so
   * each query text keeps one entry.
   */
  fun insertSearchedCityHistory(searchedCityHistory: SearchedCityHistory): Long {
    var insertedRows = 0L

    val transaction = briteDatabase.newTransaction()
    try {
      val contentValues = searchedCityHistory.toContentValues()
      // if there is history stored for a query update it
      insertedRows = briteDatabase.update("searched_city_history", 0, contentValues, "query = ?", searchedCityHistory.query()).toLong()
      // else insert new search history
      if (insertedRows == 0L) {
        briteDatabase.insert("searched_city_history", 0, contentValues).also { id ->
          insertedRows = when (id != -1L) {
            true -> 1
            false -> 0
          }
        }
      }

      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
    return insertedRows
  }

  /**
   * the record receipt ids from the server that exist within a specified [serviceRecordId].
   */
  fun getServerReceiptIds(serviceRecordId: Long): MutableList<Long> {
    return briteDatabase.createQuery(
      "receipt",
      "SELECT server_receipt_id FROM receipt WHERE vehicle_record_local_id=?",
      serviceRecordId.toString()
    ).mapToList { cursor -> readServerReceiptId(cursor) }.blockingFirst()
  }

  /**
   * Upserts the passed in [fullServiceShop] and its coupons into the db using [briteDatabase].
   * Applying Upsert is equal to try update using comp code as key. If there were no rows updated,
   * then an insert will be executed against the table.
   *
   * Coupons are deleted to replace them with the passed in [FullServiceShop.coupons]
   *
   * @return updated row count.
   */
  fun upsertFullServiceShop(fullServiceShop: FullServiceShop, briteDatabase: BriteDatabase): Int {
    // Starts at 1 to count the shop write itself; only the address-matched update path replaces it
    // with its own row count.
    var affectedRowsCount = 1
    val serviceShop = fullServiceShop.serviceShop
    // Every write in this method goes to the briteDatabase parameter, which shadows the class
    // field.
    val cv = serviceShop.toContentValues()

    // update fullServiceShop
    if (serviceShop.hasUniqueCompCode()) {
      // With a unique comp code the shop is matched on comp_code alone.
      val updatedRows = briteDatabase.update("shop", 5, cv, "comp_code=?", serviceShop.compCode())

      if (updatedRows <= 0) {
        briteDatabase.insert("shop", 5, cv)
      }
    }
    else {
      // rows are matched with the address as an extra condition
      val updatedShopRows = briteDatabase.update(
        "shop",
        5,
        serviceShop.toUpdateCV(),
        "comp_code=? AND address=? AND city=? AND state=? AND zip_code=?",
        serviceShop.compCode(),
        serviceShop.address(),
        serviceShop.city(),
        serviceShop.state(),
        serviceShop.zipCode()
      )

      // No address match falls back to the comp_code upsert with the full values, inserting when
      // that also matches nothing.
      if (updatedShopRows == 0) {
        // fall back to the comp code, insert if nothing was updated
        val updatedRows = briteDatabase.update("shop", 5, cv, "comp_code=?", serviceShop.compCode())

        if (updatedRows <= 0) {
          briteDatabase.insert("shop", 5, cv)
        }
      }
      else {
        affectedRowsCount = updatedShopRows
      }
    }

    // any of shop coupon or no coupon message
    if (serviceShop.hasCoupons()) {
      // a coupon exist
      affectedRowsCount += upsertShopCoupons(fullServiceShop, briteDatabase)
    }
    else if (serviceShop.md5() != null) {
      return affectedRowsCount
    }
    else {
      // no coupon exist
      val shopProfile = ShopProfile.createNoCouponCV(serviceShop.partnerId(), serviceShop.couponMessage())
      // Matches on the FullServiceShop's shopCompCode, not on serviceShop.compCode().
      val updateProfile = briteDatabase.update("shop", 5, shopProfile, "comp_code=?", fullServiceShop.shopCompCode)
      affectedRowsCount += updateProfile
    }

    return affectedRowsCount
  }

  /**
   * Update by comp_code, insert when nothing matched; the result is 1 on both paths.
   */
  fun upsertServiceShop(serviceShop: ServiceShop, briteDatabase: BriteDatabase): Int {
    val cv = serviceShop.toContentValues()
    val updatedRows = briteDatabase.update("shop", 5, cv, "comp_code=?", serviceShop.compCode())

    if (updatedRows <= 0) {
      briteDatabase.insert("shop", 5, cv)
    }
    return 1
  }

  /**
   * @return the receipts that exist within a specified [serviceRecordId].
   */
  fun getReceipts(serviceRecordId: Long): Observable<List<RecordReceipt>> {
    return briteDatabase.createQuery(
      "receipt",
      "SELECT * FROM receipt WHERE vehicle_record_local_id=?",
      serviceRecordId.toString()
    ).mapToList { cursor -> toRecordReceipt(cursor) }
  }

  /**
   * Upserts the passed in [fullServiceShop]'s coupons into the db using [briteDatabase].
   * At first the shop_coupon rows for the passed [fullServiceShop] are deleted then new list will
   * be inserted into the table
   *
   * @return updated row count.
   */
  fun upsertShopCoupons(fullServiceShop: FullServiceShop, briteDatabase: BriteDatabase): Int {
    // Counts deleted coupons, plus one per new coupon, plus profile rows updated: 3 old coupons, 2
    // new and one shop row give 6.
    var affectedRowsCount = 0
    val serviceShopCompCode = fullServiceShop.shopCompCode
    val whereClause = "coupon_shop_comp_code=?"
    val whereArg = arrayOf(serviceShopCompCode)

    // delete existing coupon relations, then insert a new ones
    var deletedRowsCount = briteDatabase.delete("shop_coupon", whereClause, *whereArg)
    affectedRowsCount = deletedRowsCount

    // save coupons if a shop is associated with them
    val coupons = fullServiceShop.coupons
    if (!coupons.isNullOrEmpty()) {
      coupons.forEach { coupon ->
        briteDatabase.insert("shop_coupon", 0, coupon.toContentValues())
        // Counts each coupon after its insert call, whatever id the insert returned.
        affectedRowsCount++
      }
    }

    // replace the profile
    val profile = fullServiceShop.serviceShop.profile()
    // A null profile writes ShopProfile.toNullCV() instead, and md5 is added to either set of
    // values.
    val contentValues = profile?.toContentValues() ?: ShopProfile.toNullCV()
    contentValues
      .apply { put("md5", fullServiceShop.serviceShop.md5()) }
    val updateProfile = briteDatabase.update("shop", 5, contentValues, "comp_code=?", serviceShopCompCode)
    affectedRowsCount += updateProfile

    return affectedRowsCount
  }

  /**
   * @return number of updated rows
   */
  fun updateDashboardEvent(vehicleId: Long, eventType: DashboardEventType, cv: ContentValues): Int {
    // Returns the number of this vehicle's dashboard events of that type that were updated.
    val whereClause = "vehicle_id=? AND event_type= ?"
    return briteDatabase.update("dashboard_event", 0, cv, whereClause, vehicleId.toString(), eventType.name)
  }

  fun replaceColumnValue(tableName: String, column: String, value: String) {
    // 1. Rewrite the same value to trigger the table observers
    val sql1 = "UPDATE $tableName SET $column=? WHERE $column=?"
    // The table and column names go into the SQL text; the value is bound twice, once for SET and
    // once for WHERE.
    briteDatabase.executeAndTrigger(tableName, sql1, value, value)
    // 2. Refresh
    vehicleDatabase.refreshDao().refresh()
  }

  /**
   * Joins the job with its category and renames the category name to the alias, so
   * toOptionalRepairJobWithCosts can read it by that name.
   */
  fun getRepairJobDetail(vehicleId: Long, repairJobId: Long): Observable<Optional<RepairJobWithCosts>> {
    val rJTableAlias = "rj"
    val rCTableAlias = "rc"
    val categoryNameAlias = "categoryName"

    val repairJobTableColumns = "${rJTableAlias}.*"
    val repairCategoryTableColumns = "${rCTableAlias}.name as $categoryNameAlias"
    val joinTables = "repair_job $rJTableAlias"
    val repairCategoryTable = "repair_category $rCTableAlias"
    val onClause = "$rJTableAlias.category_id = $rCTableAlias.${BaseColumns._ID}"

    val tablesAndWhere =
      "$joinTables  INNER JOIN $repairCategoryTable " +
        " ON($onClause) WHERE $rJTableAlias.vehicle_id=? AND $rJTableAlias.job_id=?"

    // Rows are ordered by job name ascending, then category_id descending, and only the first is
    // kept.
    val orderAndLimitToSelectRecentRow =
      "$rJTableAlias.name, $rJTableAlias.category_id DESC " +
        " LIMIT 1"

    val selectStatement =
      "SELECT $repairJobTableColumns, $repairCategoryTableColumns " +
        "FROM $tablesAndWhere ORDER BY $orderAndLimitToSelectRecentRow"

    // Registered only on repair_job, so a change to repair_category alone does not re-emit.
    return briteDatabase.createQuery("repair_job", selectStatement, vehicleId.toString(), repairJobId.toString())
      .mapToOneOrDefault({ cursor -> toOptionalRepairJobWithCosts(categoryNameAlias, cursor) }, Optional.empty())
  }

  /**
   * Replaces the existing favorite shop of [vehicleId] with the passed [favoriteShop] and resets the
   * favorite flag of the other related shops.
   *
   * @return set of affected shop comp codes
   */
  fun setFavoriteShop(vehicleId: Long, favoriteShop: FullServiceShop): Set<String> {
    // Collects the comp codes whose relation to the vehicle changed: the new favorite if it was
    // not one already, plus every old favorite that was unfavorited.
    val notValidShops = hashSetOf<String>()

    val transaction = briteDatabase.newTransaction()
    try {
      // Read before any write, so the set holds the favorites as they were before this call.
      val currentRelatedShopComps = getVehicleShopCompCodes(vehicleId)

      // upsert new favorite shop ===
      // save favorite shop data to shop table
      upsertFullServiceShop(favoriteShop, briteDatabase)
      // save relation to the vehicle
      val values = ServiceShopVehicleRel.createFavoriteCV(vehicleId, favoriteShop.shopCompCode, favoriteShop.favoriteShopId)
      var updateCount =
        briteDatabase.update("vehicle_shop_rel", 0, values, "vehicle_id=? AND shop_comp_code=?", vehicleId.toString(), favoriteShop.shopCompCode)

      // No relation row for this comp code yet, so one is inserted with the favorite values.
      if (updateCount < 1) {
        briteDatabase.insert("vehicle_shop_rel", 0, values)
      }

      // mark favorite shop is not a candidate for cleaning
      if (!currentRelatedShopComps.remove(favoriteShop.shopCompCode)) {
        notValidShops.add(favoriteShop.shopCompCode)
      }

      // reset old shops related to the vehicle ===
      values.clear() // clear to reuse
      // 1. clear old favorite rel
      currentRelatedShopComps.forEach { compCode ->
        updateCount = briteDatabase.update("vehicle_shop_rel", 0, ServiceShopVehicleRel.createUnfavoriteCV(true), "vehicle_id=? AND shop_comp_code=?", vehicleId.toString(), compCode)
        notValidShops.add(compCode)
      }

      // clear related data
      val whereClause =
        "vehicle_id=? AND recent=0 AND favorite=0"
      // Drops every relation of the vehicle that is left with both recent=0 and favorite=0.
      updateCount += briteDatabase.delete("vehicle_shop_rel", whereClause, vehicleId.toString())

      transaction.markSuccessful()
    } finally {
      transaction.end()
    }

    return notValidShops
  }

  /**
   * Bulk upserts the passed [FullServiceShop.serviceShop] and [FullServiceShop.shopReviews] into the database
   * within a transaction and returns the count of affected rows.
   */
  fun upsertShop(fullServiceShop: FullServiceShop): Int {
    // Sums the shop upsert count and the review count.
    var affectedRowsCount = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // upsert the shop data along with its reviews
      fullServiceShop.serviceShop?.let {
        affectedRowsCount += upsertFullServiceShop(fullServiceShop, briteDatabase)
      }

      fullServiceShop.shopReviews?.let { shopReview ->
        val shopCompCode = fullServiceShop.shopCompCode
        affectedRowsCount += upsertShopReviews(shopCompCode, shopReview, briteDatabase)
      }

      transaction.markSuccessful()
      // Called after markSuccessful but before end() commits the transaction.
      vehicleDatabase.refreshDao().refresh()
    } finally {
      transaction.end()
    }
    return affectedRowsCount
  }

  /**
   * Uses the same filter and order as getRepairJobDetail, so the md5 comes from the same row; an
   * empty string is emitted when no row matches or md5 is null.
   */
  fun getRepairJobMd5(vehicleId: Long, repairJobId: Long): Observable<String> {
    val selectStatement =
      "SELECT md5 FROM repair_job " +
        "WHERE vehicle_id=? AND job_id=? " +
        "ORDER BY name, category_id DESC " +
        " LIMIT 1"

    return briteDatabase.createQuery("repair_job", selectStatement, vehicleId.toString(), repairJobId.toString())
      .mapToOneOrDefault({ cursor -> readMd5(cursor) }, "")
  }

  /**
   * merges the passed [fillUps] and deletes the fill ups which are not on the server anymore
   */
  fun updateGasFillUps(vehicleId: Long, fillUps: Array<GasFillUp>?) {
    // A snapshot of stored server ids taken before the transaction; ids still in it after the
    // merge are deleted. Stored [10, 11, -1] with incoming [11, 12] updates 11, inserts 12,
    // deletes 10 and keeps -1.
    val removableGasFillUpServerIds = getGasFillUpServerIds(vehicleId)
    var trackCount = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // With no incoming fill-ups, vehicle_id is rewritten to itself only to notify observers, and
      // every stored server id except -1 is then deleted.
      if (fillUps.isNullOrEmpty()) {
        // re-trigger the observers of the vehicle's fill ups
        val sql = "UPDATE gas_fill_up SET vehicle_id=? WHERE vehicle_id=?"
        briteDatabase.executeAndTrigger("gas_fill_up", sql, vehicleId, vehicleId)
      }
      else {
        // 1. merge new data
        fillUps.forEach { fillUp ->
          trackCount += if (insertOrUpdateGasFillUp(fillUp) > 0) 1 else 0
          removableGasFillUpServerIds.remove(fillUp.serverId())
        }
      }

      // 2. delete old data
      Timber.a("updateGasFillUps: newly inserted count=$trackCount")
      Timber.a("updateGasFillUps: not on server anymore=$removableGasFillUpServerIds")

      removableGasFillUpServerIds.forEach { serverId ->
        when (serverId != -1L) {
          // -1 marks fill-ups that were never on the server, so they are never deleted here.
          true -> briteDatabase.delete("gas_fill_up", "server_id=?", serverId.toString())
        }
      }

      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
  }

  /**
   * merges the passed [recordReceipts] and deletes the receipts which are not on the server anymore
   */
  fun updateReceipts(vehicleRecordLocalId: Long, recordReceipts: Array<RecordReceipt>?, forceUpdate: Boolean) {
    // Stored server receipt ids of this record; any left after the merge are deleted. Stored [5,
    // 6] with incoming [6, 7] and forceUpdate false inserts 7, leaves 6 alone and deletes 5.
    val removableReceiptServerIds = getServerReceiptIds(vehicleRecordLocalId)
    var trackCount = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // 1. merge new data
      recordReceipts?.forEach { recordReceipt ->
        if (!removableReceiptServerIds.contains(recordReceipt.serverReceiptId()) || forceUpdate) {
          trackCount += if (insertOrUpdateReceipt(recordReceipt) > 0) 1 else 0
        }
        // Removed whether or not the receipt was written, so a receipt sent in the incoming list
        // is never deleted.
        removableReceiptServerIds.remove(recordReceipt.serverReceiptId())
      }

      // 2. delete old data
      Timber.a("updateReceipts: newly inserted count=$trackCount")
      Timber.a("updateReceipts: not on server anymore=$removableReceiptServerIds")

      removableReceiptServerIds.forEach { serverId ->
        when (serverId != -1L) {
          // Receipts with server_receipt_id -1 are kept.
          true -> briteDatabase.delete("receipt", "server_receipt_id=?", serverId.toString())
        }
      }

      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
  }

  fun getShopByCompCode(compCode: String): Observable<Optional<ServiceShop>> {
    // The inner join needs a relation row, so a shop related to no vehicle is not found; any
    // vehicle's relation can match.
    val sql = "SELECT * FROM vehicle_shop_rel INNER JOIN shop " +
      "ON (shop_comp_code = comp_code) " +
      "WHERE shop_comp_code=? LIMIT 1"
    return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), sql, compCode).mapToOneOrDefault({ cursor -> toOptionalServiceShopAll(cursor) }, Optional.empty())
  }

  /**
   * replaces the previous recent shops of the given [vehicleId] with the given shops.
   *
   * @param vehicleId [Vehicle] id
   * @param recentShops list of new recent shops
   */
  fun updateRecentShops(vehicleId: Long, recentShops: Array<FullServiceShop>?): Int {
    var updateCounter = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // delete old recent
      updateCounter = briteDatabase.delete("vehicle_shop_rel", "vehicle_id=? AND favorite=0", vehicleId.toString())
      // upsert new
      recentShops?.forEach { recent ->
        updateCounter += upsertFullServiceShop(recent, briteDatabase)

        val values = ServiceShopVehicleRel.createRecentCV(vehicleId, recent.shopCompCode)
        val updated = briteDatabase.update(
          "vehicle_shop_rel", 0, values, "vehicle_id=? AND shop_comp_code=?",
          vehicleId.toString(), recent.shopCompCode
        )

        // No relation left for this shop, so one is inserted and counted as 1; otherwise the
        // updated count is added.
        if (updated < 1) {
          briteDatabase.insert("vehicle_shop_rel", 0, values)
          updateCounter++
        }
        else {
          updateCounter += updated
        }
      }

      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
    return updateCounter
  }

  fun updateRepairJobCosts(
    vehicleId: Long,
    repairJobId: Long,
    postalCode: String,
    isNewPostalCode: Boolean,
    repairJobCosts: RepairJobCosts?
  ): Int {
    var updateCounter = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // update repair job costs
      val contentValues = repairJobCosts?.toContentValues() ?: RepairJobCosts.toNullCV()
      // A new postal code with no costs applies the null costs to every repair job of the vehicle;
      // any other case updates only the given job.
      updateCounter = if (isNewPostalCode && repairJobCosts == null) {
        briteDatabase.update("repair_job", 0, contentValues, "vehicle_id=?", vehicleId.toString())
      }
      else {
        briteDatabase.update("repair_job", 0, contentValues, "vehicle_id=? AND job_id=?", vehicleId.toString(), repairJobId.toString())
      }
      // update vehicle
      Timber.a("updateRepairJobDetails: $postalCode isNewPostalCode")
      // The postal code is written to the vehicle only when it is new, inside the same transaction
      // as the costs.
      if (isNewPostalCode) {
        updateCounter += briteDatabase.update("vehicle", 0, Vehicle.createPostalCodeCV(postalCode), "${BaseColumns._ID}=?", vehicleId.toString())
      }

      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
    return updateCounter
  }

  /**
   * get all the local vehicles sqlite ids, ordered by sort order.
   */
  fun getVehicleIds(): LongArray? {
    val cursor = briteDatabase.query("SELECT ${BaseColumns._ID} FROM vehicle ORDER BY sortOrder ASC, ${BaseColumns._ID} ASC") ?: return null
    // The array is sized from the row count and filled in cursor order.
    val vehicleIds = LongArray(cursor.count)
    var index = 0
    while (cursor.moveToNext()) {
      // Reads each id as an Int and widens it to Long.
      vehicleIds[index] = cursor.getInt(0).toLong()
      index++
    }
    cursor.close()
    return vehicleIds
  }

  /**
   * replaces searched city entry and the city shop relations
   *
   * @return number of affected shop rows and inserted relations
   */
  fun replaceSearchedCity(searchedCity: SearchedCity, md5: String?, shops: List<FullServiceShop>?): Int {
    var shopInsertCount = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // insert the searched city
      briteDatabase.insert("city", 4, searchedCity.toContentValues(true))
      // delete all old location shop relations to replace with new ones
      briteDatabase.delete("searched_city_cfx_shop_rel", "searched_location_id=?", searchedCity.locationId())

      shops?.forEach { shop ->
        shopInsertCount += upsertFullServiceShop(shop, briteDatabase)

        val searchedCityShopRel = SearchedCityShopRel.createCV(searchedCity.locationId(), shop.shopCompCode)
        val previousStateShopRelId = briteDatabase.insert("searched_city_cfx_shop_rel", 0, searchedCityShopRel)

        // Only relation inserts that returned a row id add to the count, on top of each shop's
        // upsert count.
        if (previousStateShopRelId != -1L) {
          shopInsertCount += 1
        }
      }

      briteDatabase.update("city", 4, SearchedCity.createMd5CV(md5, true), "location_id=?", searchedCity.locationId())
      transaction.markSuccessful()
      // re-trigger city emit
      vehicleDatabase.refreshDao().refresh()
    } finally {
      transaction.end()
    }
    return shopInsertCount
  }

  fun upsertShopReviews(compCode: String, shopReviews: Array<ShopReview>?, briteDatabase: BriteDatabase): Int {
    var shopReviewInsertCount = 0
    // Holds the number of deleted reviews of this comp code, which starts the returned count.
    val previousShopReviewRelId = briteDatabase.delete(
      "shop_review", "review_comp_code =?",
      compCode
    )

    shopReviewInsertCount += previousShopReviewRelId

    shopReviews?.let {
      // The insert happens inside filter; only reviews whose insert returned a row id pass and are
      // counted.
      it.filter { shopReview -> briteDatabase.insert("shop_review", 0, shopReview.toContentValues()) != -1L }
        .forEach { _ -> shopReviewInsertCount += 1 }
    }

    return shopReviewInsertCount
  }

  fun getRecentServiceShops(vehicleId: Long): Observable<List<ServiceShop>> {
    // Recent relations that are not favorites, joined with their shop rows, in _id order.
    val sql =
      "SELECT * FROM vehicle_shop_rel INNER JOIN shop" +
        " ON (shop_comp_code = comp_code) " +
        "WHERE vehicle_id=? " +
        " AND recent = 1 AND favorite = 0 ORDER BY ${BaseColumns._ID} ASC"
    return briteDatabase.createQuery(listOf("shop", "vehicle_shop_rel"), sql, vehicleId.toString()).mapToList { cursor -> toServiceShopRow(cursor) }
  }

  /**
   * remove relation between a vehicle and a shop [favoriteCompCode]
   *
   * @return number of updated and deleted rows
   */
  fun removeVehicleShop(vehicleId: Long, favoriteCompCode: String, alsoTheId: Boolean): Int {
    var affectedRows = 0
    val sVehicleId = vehicleId.toString()
    val transaction = briteDatabase.newTransaction()
    try {
      // 1. reset relation
      affectedRows =
        briteDatabase.update("vehicle_shop_rel", 0, ServiceShopVehicleRel.createUnfavoriteCV(alsoTheId), "vehicle_id=? AND shop_comp_code=?", sVehicleId, favoriteCompCode)

      // 2. delete relation if nothing is left in it
      val whereClause =
        "vehicle_id=? AND shop_comp_code=? AND recent=0 AND favorite=0 AND co_branding=0 AND favorite_shop_id=0"
      // The relation is deleted only when no flag or favorite_shop_id is left set on it.
      affectedRows += briteDatabase.delete("vehicle_shop_rel", whereClause, sVehicleId, favoriteCompCode)
      transaction.markSuccessful()
      // 3. trigger shop lists to notify about the removed shop
      vehicleDatabase.refreshDao().refresh()
    } finally {
      transaction.end()
    }

    // 4. nothing changed: re-trigger the observers of the relation table
    if (affectedRows == 0) {
      replaceColumnValue("vehicle_shop_rel", "shop_comp_code", favoriteCompCode)
    }
    return affectedRows
  }

  /**
   * Intervals of one state code in insertion order.
   */
  fun getStateIntervals(stateCode: String): Observable<List<StateInterval>> {
    Timber.a("getStateIntervals: stateCode=$stateCode")
    return briteDatabase.createQuery(
      "state_interval",
      "SELECT * FROM state_interval WHERE state_code=? ORDER BY ${BaseColumns._ID} ASC",
      stateCode
    ).mapToList { cursor -> toStateInterval(cursor) }
  }

  fun updateUserRecord(fullUserRecord: FullUserRecord): Int {
    Timber.a("updateUserRecordByLocalId: fullUserRecord = $fullUserRecord")
    var updateCounter = 0
    val recordLocalId = fullUserRecord.userRecord.localId().toString()
    val transaction = briteDatabase.newTransaction()
    try {
      // update record
      updateCounter = briteDatabase.update("record", 0, fullUserRecord.userRecord.toContentValues(), "${BaseColumns._ID}=? ", recordLocalId)

      // Old operations are replaced only when the record row was found; otherwise 0 is returned
      // and they are left as they were.
      if (updateCounter > 0) {
        // delete old operations
        briteDatabase.delete("vehicle_record_operation", "record_local_id=? ", recordLocalId)

        // insert new operations if not null
        fullUserRecord.recordDetails?.forEach { vehicleRecord ->
          briteDatabase.insert("vehicle_record_operation", 0, vehicleRecord.toContentValues(fullUserRecord.userRecord.localId()))
        }
      }
      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
    return updateCounter
  }

  fun getVehicle(vehicleId: Long): Observable<Optional<Vehicle>> {
    // Emits Optional.empty() when no vehicle has this id.
    return briteDatabase.createQuery("vehicle", "SELECT * FROM vehicle WHERE ${BaseColumns._ID}=?", vehicleId.toString())
      .mapToOneOrDefault({ cursor -> toOptionalVehicle(cursor) }, Optional.empty())
  }

  fun updateVehicle(vehicleId: Long, cv: ContentValues): Int {
    // Returns the number of vehicle rows updated, 0 when the id matches none.
    return briteDatabase.update("vehicle", 0, cv, "${BaseColumns._ID}=?", vehicleId.toString())
  }

  /**
   * Deletes all trim levels of the vehicle, then inserts the new list; the count is deleted rows
   * plus successful inserts.
   */
  fun replaceTrimLevels(vehicleId: Long, submodels: List<TrimLevel>?): Int {
    var trimLevelInsertCount = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // delete previous vehicle submodels
      trimLevelInsertCount = briteDatabase.delete("trim_level", "vehicle_id =?", vehicleId.toString())
      // insert new trim levels
      submodels?.let {
        it.filter { trimLevel -> briteDatabase.insert("trim_level", 0, trimLevel.toContentValues()) != -1L }
          .forEach { _ -> trimLevelInsertCount += 1 }
      }

      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
    return trimLevelInsertCount
  }

  fun replaceSuggestedShops(searchedCity: SearchedCity, md5: String, shops: List<FullServiceShop>?): Int {
    var shopInsertCount = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // delete all old location shop relations to replace with new ones
      briteDatabase.delete("searched_city_suggested_shop_rel", "searched_location_id=?", searchedCity.locationId())
      // insert the searched city
      briteDatabase.insert("city", 4, searchedCity.toContentValues(false))

      if (!shops.isNullOrEmpty()) {
        // One ContentValues is reused: the location id is set once and shop_comp_code is
        // overwritten for each shop.
        val suggestedShopRel = ContentValues(2)
        suggestedShopRel.put("searched_location_id", searchedCity.locationId())
        shops.forEach { shop ->
          val serviceShop = shop.serviceShop
          // Only the shop row is upserted here; coupons, profile and reviews are not touched.
          upsertServiceShop(serviceShop, briteDatabase)

          suggestedShopRel.put("shop_comp_code", shop.shopCompCode)
          if (briteDatabase.insert("searched_city_suggested_shop_rel", 0, suggestedShopRel) != -1L) {
            shopInsertCount += 1
          }
        }
      }
      else {
        // re-trigger the observers of the existing relations for this entry
        briteDatabase.executeAndTrigger("searched_city_suggested_shop_rel", "UPDATE searched_city_suggested_shop_rel SET searched_location_id=? WHERE searched_location_id=?", searchedCity.locationId(), searchedCity.locationId())
      }

      briteDatabase.update("city", 4, SearchedCity.createMd5CV(md5, false), "location_id=?", searchedCity.locationId())
      transaction.markSuccessful()
      // trigger similar shops stream to receive updated shops
      vehicleDatabase.refreshDao().refresh()
    } finally {
      transaction.end()
    }
    return shopInsertCount
  }

  fun getSearchSuggestions(query: String): Observable<List<SearchSuggestion>> {
    // LIKE '%' || ? || '%' matches the query anywhere in the stored text, with the text still
    // bound as an argument.
    return briteDatabase.createQuery(
      "searched_city_history",
      "SELECT * FROM searched_city_history WHERE " +
        "query LIKE '%' || ? || '%' " +
        " ORDER BY date DESC LIMIT 5",
      query
    ).mapToList { cursor -> toSearchSuggestion(cursor) }.take(1)
  }

  /**
   * Same delete-then-insert pattern as replaceTrimLevels, keyed by state code.
   */
  fun replaceStateIntervals(stateCode: String, intervals: Array<StateInterval>?): Int {
    var stateIntervalInsertCount = 0
    val transaction = briteDatabase.newTransaction()
    try {
      // delete previous state intervals
      stateIntervalInsertCount = briteDatabase.delete("state_interval", "state_code =?", stateCode)
      // insert new state intervals
      intervals?.let {
        it.filter { interval -> briteDatabase.insert("state_interval", 0, interval.toContentValues()) != -1L }
          .forEach { _ -> stateIntervalInsertCount += 1 }
      }

      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
    return stateIntervalInsertCount
  }

  /**
   * Cursor-to-entity mappers passed as lambdas to the queries above; several with different names
   * make the same fromCursor call.
   */
  companion object {
    fun toOptionalDashboardEvent(cursor: Cursor): Optional<DashboardEvent> =
      Optional.of(DashboardEvent.fromCursor(cursor))

    fun toDashboardEvent(cursor: Cursor): DashboardEvent = DashboardEvent.fromCursor(cursor)

    fun toDashboardEventInterval(cursor: Cursor): DashboardEventInterval =
      DashboardEventInterval.fromCursor(cursor)

    fun toDashboardEventItem(cursor: Cursor): DashboardEvent = DashboardEvent.fromCursor(cursor)

    fun toGasFillUp(cursor: Cursor): GasFillUp = GasFillUp.fromCursor(cursor)

    fun readLocalId(cursor: Cursor): Long = cursor.getLong(0)

    /**
     * True when the cursor holds at least one row.
     */
    fun hasRows(cursor: Cursor): Boolean = cursor.count > 0

    /**
     * converts each row data represented by the passed in [cursor] to its corresponding object
     */
    private fun toVehicleRecord(cursor: Cursor): VehicleRecord = VehicleRecord.fromCursor(cursor)

    private fun toPreviousService(cursor: Cursor): DashboardEventPreviousService =
      DashboardEventPreviousService.fromCursor(cursor)

    private fun toVehicleRecordOperation(cursor: Cursor): VehicleRecordOperation =
      VehicleRecordOperation.fromCursor(cursor)

    private fun toOptionalServiceShop(cursor: Cursor): Optional<ServiceShop> =
      Optional.of(ServiceShop.fromCursor(cursor))

    fun toVehicleRecordItem(cursor: Cursor): VehicleRecord =
      VehicleRecord.fromCursor(cursor)

    fun toVehicleRecordEntry(cursor: Cursor): VehicleRecord =
      VehicleRecord.fromCursor(cursor)

    private fun toServiceShop(cursor: Cursor): ServiceShop =
      ServiceShop.fromCursor(cursor)

    private fun toTrimLevel(cursor: Cursor): TrimLevel =
      TrimLevel.fromCursor(cursor)

    private fun toOptionalGasFillUp(cursor: Cursor): Optional<GasFillUp> =
      Optional.of(GasFillUp.fromCursor(cursor))

    private fun toVehicle(cursor: Cursor): Vehicle = Vehicle.fromCursor(cursor)

    private fun toOptionalServiceShopRow(cursor: Cursor): Optional<ServiceShop> =
      Optional.of(ServiceShop.fromCursor(cursor))

    /**
     * True when the cursor holds at least one row.
     */
    private fun hasVehicleFavorite(cursor: Cursor): Boolean =
      cursor.count >= 1

    fun toVehicleRecordRow(cursor: Cursor): VehicleRecord =
      VehicleRecord.fromCursor(cursor)

    fun readServerReceiptId(cursor: Cursor) :Long =
      cursor.getLong(0)

    private fun toRecordReceipt(cursor: Cursor): RecordReceipt {
      return RecordReceipt.fromCursor(cursor)
    }

    private fun toSearchSuggestion(cursor: Cursor): SearchSuggestion = SearchSuggestion.fromHistory(SearchedCityHistory.fromCursor(cursor))

    fun toServiceShopRow(cursor: Cursor): ServiceShop = ServiceShop.fromCursor(cursor)

    /**
     * @param  categoryNameAlias custom alias used by the query to select the `category name`
     */
    fun toOptionalRepairJobWithCosts(categoryNameAlias: String, cursor: Cursor): Optional<RepairJobWithCosts> {
      // Throws if the alias column is absent; the job and its costs are both built from the same
      // row.
      val categoryColumnIndex = cursor.getColumnIndexOrThrow(categoryNameAlias)
      val categoryName = cursor.getString(categoryColumnIndex)
      val repairJob = RepairJob.fromCursor(cursor)
      val repairJobCosts = RepairJobCosts.fromCursor(cursor)
      return Optional.of(RepairJobWithCosts(categoryName, repairJob, repairJobCosts))
    }

    fun readMd5(cursor: Cursor): String {
      // Throws if the cursor has no md5 column; a NULL md5 becomes an empty string.
      val columnIndex = cursor.getColumnIndexOrThrow("md5")
      return cursor.getString(columnIndex) ?: ""
    }

    fun toOptionalServiceShopAll(cursor: Cursor): Optional<ServiceShop> =
      Optional.of(ServiceShop.fromCursor(cursor))

    fun toStateInterval(cursor: Cursor): StateInterval = StateInterval.fromCursor(cursor)

    fun toOptionalVehicle(cursor: Cursor): Optional<Vehicle> =
      Optional.of(Vehicle.fromCursor(cursor))
  }
}
