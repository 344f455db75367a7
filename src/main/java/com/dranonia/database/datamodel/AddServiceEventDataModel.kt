/*
 * Keeps a vehicle's recently used service shops in SQLite through SQLBrite and exposes reads and
 * writes as RxJava Observables. addShop routes a shop by its comp code. A shop that has one goes
 * through remoteShopExists and then addServerShop. A shop without one goes through
 * getManualShopCompCode and then addManualShop, which reuses the code of a matching row or derives
 * a new one. Both write paths store the shop row and an entered_shop_rel link inside one
 * transaction. getEnteredShops joins links with shops and emits again whenever entered_shop_rel
 * changes.
 */
package com.dranonia.database.datamodel

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import com.dranonia.entities.autovalue.EnteredShopRel
import com.dranonia.entities.autovalue.ServiceShop
import com.squareup.sqlbrite3.BriteContentResolver
import com.squareup.sqlbrite3.BriteDatabase
import io.reactivex.Observable
import timber.log.Timber

/**
 * Reads and stores the shops recently entered for a vehicle
 */
class AddServiceEventDataModel(briteContentResolver: BriteContentResolver, briteDatabase: BriteDatabase) {

    private val contentResolver: BriteContentResolver = briteContentResolver
    private val database: BriteDatabase = briteDatabase

    /**
     * retrieves [ServiceShop] entities of recently entered shops
     */
    fun getEnteredShops(vehicleId: Long): Observable<List<ServiceShop>> {
        // The query observes only entered_shop_rel, so writes that touch only the shop table do
        // not re-run it.
        return database.createQuery("entered_shop_rel",
            "SELECT * FROM entered_shop_rel INNER JOIN shop ON (comp_code_rel = comp_code) WHERE vehicle_id_rel = ? AND company_name IS NOT NULL AND company_name != ''  ORDER BY last_updated_rel DESC LIMIT 3",
            vehicleId.toString())
            .mapToList { ServiceShop.fromCursor(it) }
    }

    /**
     * Stores the shop in the shop table and links it to the vehicle
     *
     * @return true if the link to the vehicle was stored and false if inserting it failed
     */
    fun addShop(serviceShop: ServiceShop, vehicleId: Long): Observable<Boolean> {
        // A null code makes the safe call yield null, and null != false is true, so both null and
        // "" take the manual path.
        return if (serviceShop.compCode()?.isEmpty() != false) {
            addManualShop(serviceShop, vehicleId)
        } else {
            addServerShop(serviceShop, vehicleId)
        }
    }

    fun addServerShop(serviceShop: ServiceShop, vehicleId: Long): Observable<Boolean> {
        return remoteShopExists(serviceShop)
            .map { shopExists ->
                val transaction = database.newTransaction()
                val result2 = try {
                    if (shopExists) {
                        // Every column is rewritten for the row whose comp_code matches, so the
                        // stored shop always reflects the latest server data.
                        database.update("shop", CONFLICT_REPLACE, serviceShop.toFullValues(), "comp_code = ?", serviceShop.compCode())
                        Timber.d("addServerShop: UPDATED shop with compCode=${serviceShop.compCode()}")
                    } else {
                        database.insert("shop", CONFLICT_REPLACE, serviceShop.toFullValues())
                        Timber.d("addServerShop: INSERTED shop with compCode=${serviceShop.compCode()}")
                    }
                    // Only this link insert's row id decides the result; the update or insert of
                    // the shop itself is not checked.
                    val id = database.insert("entered_shop_rel", CONFLICT_REPLACE,
                        EnteredShopRel.createNow(vehicleId, serviceShop.compCode()).toContentValues())
                    transaction.markSuccessful()
                    id
                } finally {
                    // If an exception skips markSuccessful, ending the transaction rolls back both
                    // writes.
                    transaction.end()
                }
                result2 != -1L
            }
    }

    fun addManualShop(serviceShop: ServiceShop, vehicleId: Long): Observable<Boolean> {
        // getManualShopCompCode emits once, so the map body and its writes run once per call.
        return getManualShopCompCode(serviceShop).map { compCode ->
            val newCompCode = if (compCode.isEmpty()) {
                //a shop without a stored comp code gets "manual_" followed by the next entered_shop_rel sequence number
                val cursor = database.query("SELECT * FROM sqlite_sequence WHERE name='entered_shop_rel'")
                // If the sequence row holds 7, the new code is manual_8; with no row yet, the code
                // is manual_1.
                val seqNum = if (cursor.moveToFirst()) {
                    cursor.getLong(cursor.getColumnIndexOrThrow("seq")) + 1L
                } else {
                    1L
                }
                cursor.close()
                "manual_$seqNum"
            } else {
                compCode
            }
            val transaction = database.newTransaction()
            val result = try {
                val values = serviceShop.toFullValues()
                // The derived code overrides any comp_code in the values, so the shop row and its
                // link carry the same key.
                values.put("comp_code", newCompCode)
                // CONFLICT_REPLACE lets a reused code overwrite the existing shop row instead of
                // failing.
                database.insert("shop", CONFLICT_REPLACE, values)
                val id =
                    database.insert("entered_shop_rel", CONFLICT_REPLACE, EnteredShopRel.createNow(vehicleId, newCompCode).toContentValues())

                transaction.markSuccessful()
                id
            } finally {
                transaction.end()
            }
            result != -1L
        }
    }

    fun getManualShopCompCode(serviceShop: ServiceShop): Observable<String> {
        //build query depending on the data available
        val queryBuilder = StringBuilder()
        queryBuilder.append("company_name")
        // Null and empty values both become IS NULL, so a stored empty string never matches. A
        // value such as A'B is escaped to 'A''B'.
        if (serviceShop.companyName()?.isEmpty() != false) {
            queryBuilder.append(" IS NULL ")
        } else {
            queryBuilder.append("=")
            DatabaseUtils.appendEscapedSQLString(queryBuilder, serviceShop.companyName())
        }

        queryBuilder.append(" AND city")
        val city = serviceShop.city()
        if (city.isNullOrEmpty()) {
            queryBuilder.append(" IS NULL ")
        } else {
            queryBuilder.append("=")
            DatabaseUtils.appendEscapedSQLString(queryBuilder, serviceShop.city())
        }

        queryBuilder.append(" AND state")
        val state = serviceShop.state()
        if (state.isNullOrEmpty()) {
            queryBuilder.append(" IS NULL ")
        } else {
            queryBuilder.append("=")
            DatabaseUtils.appendEscapedSQLString(queryBuilder, serviceShop.state())
        }

        queryBuilder.append(" AND address")
        val address = serviceShop.address()
        if (address.isNullOrEmpty()) {
            queryBuilder.append(" IS NULL ")
        } else {
            queryBuilder.append("=")
            DatabaseUtils.appendEscapedSQLString(queryBuilder, serviceShop.address())
        }

        queryBuilder.append(" AND phone_no")
        val phoneNo = serviceShop.phoneNumber()
        if (phoneNo.isNullOrEmpty()) {
            queryBuilder.append(" IS NULL ")
        } else {
            queryBuilder.append("=")
            DatabaseUtils.appendEscapedSQLString(queryBuilder, serviceShop.phoneNumber())
        }

        // the condition holds already escaped values, so it becomes part of the statement
        return database.createQuery("shop", "SELECT * FROM shop WHERE $queryBuilder")
            .map { query ->
                Timber.d("query is $query")
                val cursor = query.run()
                // The comp_code of the first matching row is returned. An empty string tells
                // addManualShop that no match was found.
                if (cursor != null && cursor.moveToFirst()) {
                    val compCode = cursor.getString(cursor.getColumnIndexOrThrow("comp_code"))
                    cursor.close()
                    return@map compCode
                } else {
                    cursor?.close()
                    return@map ""
                }
            }
            .take(1)
    }

    fun remoteShopExists(serviceShop: ServiceShop): Observable<Boolean> {
        // The !! throws on a null code; addShop only calls this path when the code is non-empty.
        return database.createQuery("shop", "SELECT * FROM shop WHERE comp_code=?", serviceShop.compCode()!!)
            .map { query ->
                val cursor = query.run()
                // Exists is true when the cursor has at least one row, and the cursor is closed
                // before the value is emitted.
                return@map if (cursor != null) {
                    val result = cursor.moveToFirst()
                    cursor.close()
                    result
                } else {
                    false
                }
            }
            .take(1)
    }

}
