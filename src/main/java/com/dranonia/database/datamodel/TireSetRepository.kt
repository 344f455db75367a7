/*
 * Reads and writes tire sets and assembles them with their service record, shop and recent
 * rotation records into FullTireSet values. The reactive reads are built on
 * BriteDatabase.createQuery, so they re-emit when the listed tables change. The enrichment steps
 * run plain synchronous queries inside those emissions. Saving puts a record insert, its operation
 * rows and the tire set write in one transaction. Tire set writes update by local id or server id
 * and otherwise fall back to an insert.
 */
package com.dranonia.database.datamodel

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.squareup.sqlbrite3.BriteDatabase
import io.reactivex.Observable
import timber.log.Timber
import java.util.Arrays
import java.util.Date

class TireSetRepository(private val briteDatabase: BriteDatabase) {

    /**
     * Because of the inner join, only tire sets with a matching record row appear, newest record
     * date first. Each emission rebuilds the whole list, running extra record, rotation and shop
     * queries for every tire set.
     */
    fun getTireSetsWithRecords(vehicleId: Long, mountedState: MountedState): Observable<List<FullTireSet>> {

        // MOUNTED adds isMountedOnVehicle=1, UNMOUNTED adds =0, and ANY adds no filter.
        val stateQueryAddendum = when(mountedState) {
            MountedState.MOUNTED ->   " AND ts.isMountedOnVehicle=" + 1
            MountedState.UNMOUNTED -> " AND ts.isMountedOnVehicle=" + 0
            MountedState.ANY ->       ""
        }

        val orderedByDate = " ORDER BY vr.date DESC "


        val tireSetTableName = "tire_set"
        val tableNameAlias = "ts"

        val recordTableNameAlias = "vr"


            // Listing both tables makes the query re-emit when either tire_set or record changes.
            return briteDatabase.createQuery(Arrays.asList("tire_set", "record"),
                    "SELECT ${tableNameAlias}.* " +
                            "FROM ${tireSetTableName} AS ${tableNameAlias} " +
                            "INNER JOIN record AS ${recordTableNameAlias} " +
                            "ON ( ${tableNameAlias}.record_local_id = ${recordTableNameAlias}._id) " +
                            "WHERE ${tableNameAlias}.vehicle_id=?" + stateQueryAddendum + orderedByDate,
                    vehicleId.toString()
            ).mapToList { TireSet.fromCursor(it) }
                    .map { tireSets -> buildTireSetRecords(vehicleId, tireSets); }
    }

    /**
     * Emits absent when no tire set has that id or its record is missing. The shop is looked up
     * only when the record has a comp code, and rotation records aren't loaded here, unlike in
     * getTireSetsWithRecords.
     */
    fun getTireSetWithDetails(localTireSetId: Long): Observable<Optional<FullTireSet>> {
        // Watching record and shop as well re-runs the lookup when those tables change, even
        // though the SQL reads only tire_set.
        return briteDatabase.createQuery(
                Arrays.asList("tire_set", "record", "shop"),
                "SELECT * FROM tire_set WHERE _id=?",
                localTireSetId.toString()
        )
            .mapToOneOrDefault({ Optional.of(TireSet.fromCursor(it)) }, Optional.absent<TireSet>())
            .map{ tireSetOptional ->
                val tireSet = tireSetOptional.orNull()
                if (tireSet == null) {
                    Optional.absent()
                } else {
                    val vehicleRecord = getVehicleRecord(tireSet.recordLocalId())

                    if (vehicleRecord != null) {

                        var shop: ServiceShop? = null
                        if (vehicleRecord.hasCompCode()) {
                            shop = getShopForVehicle(vehicleRecord.compCode()!!, vehicleRecord.vehicleId())
                        }

                        Optional.of(FullTireSet(tireSet, vehicleRecord, shop, null))
                    } else {
                        Optional.absent()
                    }
                }

            }
    }

    /**
     * Sums numberOfTires over mounted sets instead of counting rows: sets holding 4 and 2 tires
     * give 6, and no mounted sets give 0.
     */
    fun countMountedTireSets(vehicleId: Long): Observable<Int> {
        return briteDatabase.createQuery("tire_set",
                "SELECT * FROM tire_set WHERE vehicle_id=? AND isMountedOnVehicle=1",
                vehicleId.toString()
            ).mapToList { TireSet.fromCursor(it) }.map { tireSets ->
                var count = 0
                tireSets.forEach { count += it.numberOfTires() }
                count
            }
    }

    /**
     * mapToOneOrDefault emits absent for an empty result; otherwise readOptionalTireSet reads the
     * row.
     */
    fun getTireSetOptional(localTireSetId: Long): Observable<Optional<TireSet>> {
        return briteDatabase.createQuery( "tire_set",
                                "SELECT * FROM tire_set WHERE _id=?",
                                localTireSetId.toString()
                )
                .mapToOneOrDefault({ readOptionalTireSet(it) }, Optional.absent<TireSet>())
    }

    /**
     * Synchronous single read that returns null when no row has that id.
     */
    fun getTireSet(localTireSetId: Long): TireSet? {
        val query = "SELECT * FROM tire_set WHERE _id=${localTireSetId}"

        val cursor = briteDatabase.query(query)

        if (cursor != null && cursor.moveToFirst()) {
            return TireSet.fromCursor(cursor)
        } else {
            return null
        }
    }

    fun getTireSetsForVehicle(vehicleId: Long): Observable<List<TireSet>> {
        return briteDatabase.createQuery("tire_set",
                "SELECT * FROM tire_set WHERE vehicle_id=?",
                vehicleId.toString()
            ).mapToList { TireSet.fromCursor(it) }
    }


    fun deleteTireSet(tireSetLocalId: Long) {
        Timber.i("deleteTireSet: tireSetLocalId=$tireSetLocalId")
        // Deleting through BriteDatabase notifies every query watching tire_set, so the reactive
        // reads above re-emit.
        briteDatabase.delete("tire_set", "_id=?", tireSetLocalId.toString())
    }

    /**
     * Returns (tire set local id, record local id). The record, its operations and the tire set
     * write share one transaction, so an exception in any step rolls all of them back when end()
     * runs without markSuccessful.
     */
    fun saveTireSetWithRecord(tireSet: TireSet, fullUserRecord: FullUserRecord): Pair<Long, Long> {
        var tireSetId = 0L
        var recordId = 0L

        val recordTransaction = briteDatabase.newTransaction()
        try {
            val localRecordId = insertRecordWithOperations(fullUserRecord)

            // Update the tire set, then insert it
            val newTireSet = tireSet.withId(localRecordId)

            tireSetId = insertOrUpdateTireSet(newTireSet)

            recordId = localRecordId

            recordTransaction.markSuccessful()
        } finally {
            recordTransaction.end()
        }

        return Pair(tireSetId, recordId)
    }

    @Suppress("SameParameterValue")
    private fun updateColumnValue(tableName: String, column: String, value: String) {
        // Sets the column only on rows that already hold the value, so row contents stay the same,
        // yet executeAndTrigger still tells queries watching the table to re-run.
        val sql = "UPDATE $tableName SET $column=? WHERE $column=?"
       briteDatabase.executeAndTrigger(tableName, sql, value, value)
    }

    /**
     * Returns the new record's local id, or -1 when the record insert fails, in which case no
     * operation rows are written.
     */
    private fun insertRecordWithOperations(fullUserRecord: FullUserRecord): Long {
        // insert record and retireve localId
        val newRecordLocalId = briteDatabase.insert("record", SQLiteDatabase.CONFLICT_NONE, fullUserRecord.userRecord.toFullContentValues())

        if (newRecordLocalId != -1L) {
            // insert operations
            val operations = fullUserRecord.recordDetails
            if (operations != null) {
                for (vehicleOperation in operations) {
                    // Each operation row is written with the new record's local id, tying it to
                    // that record.
                    briteDatabase.insert("vehicle_record_operation", SQLiteDatabase.CONFLICT_NONE, vehicleOperation.toContentValuesWithLocalId(newRecordLocalId))
                }
            }

            // Leaves record rows unchanged but triggers observers of the record table.
            updateColumnValue("record", "_id", fullUserRecord.userRecord.vehicleId.toString())
        }

        return newRecordLocalId
    }

    /**
     * Returns the tire set's local id. An existing row is updated when the set has a local id
     * (hasValue) or a known server id. A row is inserted when neither applies or the update
     * matched no row. Example: a set with server id 300 stored at local id 5 gives server_id=300,
     * updates one row and returns 5.
     */
    fun insertOrUpdateTireSet(tireSet: TireSet): Long {

        var table = "tire_set"

        var whereClause: String? = null

        if (tireSet.hasValue()) {
            whereClause = "_id=" + tireSet.localId()
        } else if (!tireSet.isUnknownId()) {
            whereClause = "server_id=" + tireSet.serverId()
        }

        val tireSetValues = tireSet.toContentValues()

        var updated = 0
        if (whereClause != null) {
            // update returns the number of changed rows, and 0 sends the call on to the insert
            // below.
            updated = briteDatabase.update("tire_set", SQLiteDatabase.CONFLICT_NONE, tireSetValues, whereClause)
            Timber.i("insertOrUpdateTireSet: UPDATE with condition=$whereClause")
        }

        if (updated > 0) {
            var tireSetLocalId = 0L

            // Reads the local id back because update doesn't return it; if the row can't be read,
            // the result stays 0.
            val cursor = briteDatabase.query("SELECT _id FROM $table WHERE $whereClause")

            if (cursor != null && cursor.moveToFirst()) {
                tireSetLocalId = cursor.getLong(0)
            }
            cursor?.close()

            Timber.i("insertOrUpdateTireSet: local id $tireSetLocalId")

            return tireSetLocalId
        }

        Timber.i("insertOrUpdateTireSet: INSERT")
        // insert returns the new row id, or -1 if the row can't be written.
        return briteDatabase.insert("tire_set", SQLiteDatabase.CONFLICT_NONE, tireSetValues)
    } // End insertOrUpdateTireSet(...)

    /**
     * Synchronous lookup of one record by local id that returns null when no row matches.
     */
    private fun getVehicleRecord(recordLocalId: Long): VehicleRecord? {

        val staticQuery = "SELECT * FROM record WHERE _id=${recordLocalId}"

        val cursor = briteDatabase.query(staticQuery)

        var vehicleRecord: VehicleRecord? = null
        if (cursor != null && cursor.moveToFirst()) {
            vehicleRecord = VehicleRecord.create(cursor);
        }
        cursor?.close()

        return vehicleRecord
    }

    /**
     * The LEFT JOIN keeps the shop row even without a matching vehicle_shop_rel row. A vehicleId
     * of 0 drops the vehicle condition, so any relation for the shop may join. With vehicleId 42
     * the join reads ON (comp_code = shop_comp_code AND vr.vehicle_id = 42).
     */
    private fun getShopForVehicle(shopCompCode: String, vehicleId: Long): ServiceShop? {

        var joinStr: String = "LEFT JOIN vehicle_shop_rel vr ON (comp_code = shop_comp_code"
        if (vehicleId != 0L) {
            joinStr += " AND vr.vehicle_id = ${vehicleId})"
        } else {
            joinStr += ")"
        }

        val staticQuery = "SELECT * FROM shop ${joinStr} " +
                               "WHERE comp_code=? " +
                                "LIMIT 1"

        val cursor = briteDatabase.query(staticQuery, shopCompCode)

        var shop: ServiceShop? = null
        if (cursor != null && cursor.moveToFirst()) {
            shop = ServiceShop.fromCursor(cursor);
        }
        cursor?.close()

        return shop
    }

    /**
     * Picks up to three of the vehicle's records dated at or after date, compared as
     * Date.getTime() milliseconds, whose details mention tires rotated or tire rotated. The query
     * returns newest first and add(0, ...) reverses that, so the list is oldest first: dates 30,
     * 20, 10 come back as 10, 20, 30.
     */
    private fun getRecentRotationRecords(date: Date, vehicleId: Long): List<VehicleRecord> {

        val query = "SELECT * FROM record " +
                    "WHERE vehicle_id=${vehicleId} " +
                        "AND date>=${date.getTime()} " +
                        "AND (details LIKE '%tires rotated%' " +
                            "OR details LIKE '%tire rotated%') " +
                    "ORDER BY date DESC  " +
                "LIMIT " + 3

        val cursor = briteDatabase.query(query)

        val records = ArrayList<VehicleRecord>()

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val record = VehicleRecord.create(cursor)
                records.add(0, record)
            } while (cursor.moveToNext())
        }
        cursor?.close()

        return records;
    }

    /**
     * Drops tire sets whose record is missing. The record's date must be non-null, and an active
     * shop record must carry a comp code, since both are read with !!.
     */
    private fun buildTireSetRecords(vehicleId: Long, tireSets: List<TireSet>): List<FullTireSet> {
        val fullTireSets = ArrayList<FullTireSet>()

        for (tireSet in tireSets) {
            val vehicleRecord = getVehicleRecord(tireSet.recordLocalId())

            if (vehicleRecord != null) {

                // Rotation records dated on or after this record
                var recentRotations: List<VehicleRecord>
                recentRotations = getRecentRotationRecords(vehicleRecord.date!!, vehicleId)

                var shop: ServiceShop? = null
                // The shop is joined only for records flagged isActiveShopRecord.
                if (vehicleRecord.isActiveShopRecord) {
                    shop = getShopForVehicle(vehicleRecord.compCode!!, vehicleId)
                }

                fullTireSets.add(FullTireSet(tireSet, vehicleRecord, shop, recentRotations))
            }
        }

        return fullTireSets
    }

    /**
     * Repositions to the first row itself, so it doesn't depend on where the cursor was left; an
     * empty cursor gives absent.
     */
    private fun readOptionalTireSet(cursor: Cursor): Optional<TireSet> {
        if (cursor.moveToFirst()) {
            return Optional.of(TireSet.fromCursor(cursor))
        }

        return Optional.absent()
    }

}
