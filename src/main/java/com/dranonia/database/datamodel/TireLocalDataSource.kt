/*
 * Reads and writes tire sets in a SQLite database through a BriteDatabase, joining each set to its
 * vehicle record, an optional shop and recent rotation records. The observable methods re-run
 * their query whenever one of their listed tables is triggered and map each cursor row into entity
 * objects. The synchronous helpers query once and close their cursor. Saving goes through
 * saveTireSetWithRecord: in one transaction it inserts the record and its details, re-triggers the
 * record table, then updates or inserts the tire set linked to the new record id.
 */
package com.dranonia.database.datamodel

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
import java.util.ArrayList
import java.util.Date
import timber.log.Timber

internal class TireLocalDataSource(private val database: BriteDatabase) {

    fun getTireSets(vehicleId: Long, mountedState: MountedState): Observable<List<FullTireSet>> {
        // MountedState.ANY adds no filter. MOUNTED compares the flag to 1, and any other state
        // compares it to 0.
        var condition = ""
        if (mountedState != MountedState.ANY) {
            condition = " AND ts.isMountedOnVehicle=" + if (mountedState == MountedState.MOUNTED) 1 else 0
        }
        var query = "SELECT ts.* FROM tire_set AS ts" +
                " INNER JOIN record AS vr ON ( ts.record_local_id = vr._id)" +
                " WHERE ts.vehicle_id=?" + condition +" ORDER BY vr.date DESC "

        // Both tables are listed, so the list re-emits when either tire_set or record is
        // triggered. vehicleId is bound to the single placeholder.
        return database.createQuery(listOf("tire_set", "record"), query, vehicleId.toString())
            .mapToList { TireSet.create(it) }
            .map { list ->
                val result: MutableList<FullTireSet> = ArrayList()
                for (tireSet in list) {
                    // A tire set whose record row is not found is left out of the result rather
                    // than emitted without a record.
                    getVehicleRecord(tireSet.recordLocalId())?.let { record ->
                        val rotationRecords = loadRotationRecords(record.date()!!, vehicleId)
                        val shop = if (record.hasCompCode()) {
                            loadShop(record.compCode()!!, vehicleId)
                        } else null

                        result.add(FullTireSet(tireSet, record, shop, rotationRecords))
                    }
                }
                return@map result
            }
    }


    /**
     * Runs one query with no observation. It returns null when no row matches or no cursor comes
     * back.
     */
    fun getVehicleRecord(recordLocalId: Long): VehicleRecord? {
        val query = "SELECT * FROM record WHERE _id=" + recordLocalId
        val cursor = database.query(query)
        return cursor?.use { c -> if (c.moveToFirst()) VehicleRecord.create(c) else null }
    }

    /**
     * Returns the local _id of the written row. It updates by local id when hasValue(), otherwise
     * by server_id when the set is not new, and otherwise goes straight to insert. An update that
     * touches zero rows also falls back to insert.
     */
    private fun insertOrUpdateTireSet(tireSet: TireSet): Long {
         var condition: String? = null

        if (tireSet.hasValue()) {
            condition = "_id=" + tireSet.localId();
        } else if (!tireSet.isNew()) {
            condition = "server_id=" + tireSet.serverId();
        }
        val values = tireSet.toContentValues()

        var rows = 0
        if (condition != null) {
            rows = database.update("tire_set", SQLiteDatabase.CONFLICT_NONE, values,
                    condition)
            Timber.d("insertOrUpdateTireSet: UPDATE with condition=$condition")
        }

        return if (rows <= 0) {
            Timber.d("insertOrUpdateTireSet: INSERT");
            database.insert("tire_set", SQLiteDatabase.CONFLICT_NONE, values)
        } else  {
            var id: Long = 0
            // update returns only a row count, so the _id is read back with the same condition. If
            // no row is found, 0 is returned.
            val tQ = "SELECT _id FROM tire_set WHERE " + condition
            val cursor = database.query(tQ)
            if ((cursor != null && cursor.moveToFirst())) {
                id = cursor.getLong(0)
            }
            cursor?.close()
            Timber.d("insertOrUpdateTireSet: local id " + id);
            id
        }

    }

    // Writes the value onto itself so that observers of the table get notified.
    private fun updateColumnValue(table: String, column: String, value:String) {
        val updateQuery = "UPDATE $table SET $column=? WHERE $column=?"

        // executeAndTrigger notifies observers of the table even though the stored value does not
        // change. The same value is bound to both placeholders.
        database.executeAndTrigger(table, updateQuery, value, value);
    }

    private fun saveRecord(fullRecord: FullUserRecord): Long {
        // insert returns -1 on failure, in which case no details are written and no trigger is
        // sent.
        var recordId:Long = database.insert("record", SQLiteDatabase.CONFLICT_NONE, fullRecord.userRecord.toContentValues());
        if (recordId != -1L) {
            fullRecord.recordDetails?.let {
                for (detail in it) {
                    // Each detail row is linked to the newly inserted record through recordId.
                    database.insert("vehicle_record_operation",
                            SQLiteDatabase.CONFLICT_NONE,
                            detail.toContentValuesWithLocalId(recordId)
                    )
                }
            }
            // Triggering the record table makes queries that list it, such as getTireSets and
            // getFullTireSetObservable, re-emit.
            updateColumnValue("record", "_id", fullRecord.userRecord.localId().toString())
        }
        return recordId
    }

    /**
     * Returns Pair(tireSetId, recordId). The record is saved first so its id can be attached to
     * the tire set through withSourceId. If any step throws, markSuccessful is never reached and
     * end() rolls the whole transaction back.
     */
    fun saveTireSetWithRecord(tireSet: TireSet, fullUserRecord: FullUserRecord): Pair<Long, Long> {
        val transaction = database.newTransaction()
        var result: Pair<Long, Long>
        try {
            val localRecordId = saveRecord(fullUserRecord)
            val processed = tireSet.withSourceId(localRecordId)

            // processed!! throws if withSourceId returns null, which aborts the transaction.
            val localTireSetId = insertOrUpdateTireSet(processed!!)

            transaction.markSuccessful()

            result =  Pair(localTireSetId, localRecordId);
        } finally {
            transaction.end()
        }
        return result;
    }

    fun deleteTireSet(tireSetLocalId: Long) {
        Timber.d("deleteTireSet: tireSetLocalId=$tireSetLocalId")
        database.delete("tire_set", "_id=?", tireSetLocalId.toString())
    }

    /**
     * Emits absent when the tire set row or its record is missing. The shop is looked up with the
     * record's own vehicleId, and rotation records are not loaded, so they are passed as null.
     */
    fun getFullTireSetObservable(localTireSetId: Long): Observable<Optional<FullTireSet>> {
        return database.createQuery(
                listOf("tire_set", "record", "shop"),
                "SELECT * FROM tire_set WHERE _id=?",
                localTireSetId.toString()
            )
            .mapToOneOrDefault( { cursor -> return@mapToOneOrDefault Optional.of(TireSet.create(cursor)) }, Optional.absent() )
            .map { tireSetOptional ->
                val tireSet = tireSetOptional.orNull()
                if (tireSet == null) {
                    return@map Optional.absent()
                }

                getVehicleRecord(tireSet.recordLocalId())?.let { record ->
                    val shop = if (record.hasCompCode()) {
                        loadShop(record.compCode()!!, record.vehicleId())
                    } else null

                    return@map Optional.of(FullTireSet(tireSet, record, shop, null))
                }

               return@map Optional.absent()
            }
    }


    /**
     * Sums numberOfTires over the mounted sets instead of counting rows. For example, mounted sets
     * of 4 and 2 tires emit 6.
     */
    fun observeMountedTiresCount(vehicleId: Long): Observable<Int> {
        return database.createQuery(
            "tire_set",
            "SELECT * FROM tire_set WHERE vehicle_id=? AND isMountedOnVehicle=1",
            vehicleId.toString()
        ).mapToList { TireSet.create(it) }
            .map { tires ->
                var count = 0
                for (tireSet in tires) {
                    count += tireSet.numberOfTires()
                }
                return@map count
            }
    }

    private fun loadShop(compCode: String, vehicleId: Long): ServiceShop? {
        // With vehicleId 0 the join ignores the vehicle. Otherwise only relation rows for that
        // vehicle are joined, and the LEFT JOIN still returns the shop when no relation exists.
        // LIMIT 1 keeps only the first match.
        var query = "SELECT * FROM shop " +
                "LEFT JOIN vehicle_shop_rel vr ON (comp_code = shop_comp_code" +
                    (if (vehicleId != 0L) " AND vr.vehicle_id = $vehicleId)" else ")") +
                " WHERE comp_code=? LIMIT 1"

        val cursor = database.query(query, compCode)
        return cursor?.use { c -> if (c.moveToFirst()) ServiceShop.fromCursor(
            c
        ) else null }
    }

    /**
     * Selects at most 3 of the vehicle's records dated at or after date whose details mention a
     * tire rotation. The query orders newest first, and inserting each row at index 0 reverses
     * that order. For example, rows dated 30, 20 and 10 end up as [10, 20, 30].
     */
    private fun loadRotationRecords(date: Date, vehicleId: Long): List<VehicleRecord> {
        var tQ = "SELECT * FROM record WHERE vehicle_id=" +
                vehicleId + " AND " + "date" +
                ">=" + date.time + " AND " + "(details LIKE '%tires rotated%'"+ " OR details LIKE '%tire rotated%') ORDER BY date DESC " +
                " LIMIT 3"

        val list: MutableList<VehicleRecord> = ArrayList()
        val recordCursor = database.query(tQ)
        if ((recordCursor != null && recordCursor.moveToFirst())) {
            do {
                val record = VehicleRecord.create(recordCursor)
                list.add(0, record)
            } while (recordCursor.moveToNext())
        }
        recordCursor?.close()

        return list
    }


    /**
     * Runs one read by local id and returns null when no row matches.
     */
    fun getTireSet(localTireSetId: Long): TireSet? {
        val query = "SELECT * FROM tire_set WHERE _id=" + localTireSetId.toString()
        val cursor = database.query(query)
        return cursor?.use { c -> if (c.moveToFirst()) TireSet.create(c) else null }
    }

    /**
     * Re-emits the whole unfiltered list on every tire_set trigger.
     */
    fun observeTireSets(vehicleId: Long): Observable<List<TireSet>> {
        return database.createQuery("tire_set", "SELECT * FROM tire_set WHERE vehicle_id=?",
            vehicleId.toString()).mapToList { TireSet.create(it) }
    }

    fun observeTireSet(localTireSetId: Long): Observable<Optional<TireSet>> {
        // Emits absent both when no row exists and when the cursor cannot move to a first row.
        return database.createQuery("tire_set", "SELECT * FROM tire_set WHERE _id=?",
            localTireSetId.toString())
            .mapToOneOrDefault( { cursor -> return@mapToOneOrDefault if (cursor.moveToFirst()) { Optional.of(TireSet.create(cursor)) } else Optional.absent() }, Optional.absent() )

    }

}
