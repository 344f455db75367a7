/*
 * Stores service shops and links them to vehicles through entered_shop_rel rows. Each write is
 * returned as a one-shot RxJava Observable<Boolean> that reports whether the relation insert
 * produced a row id. saveShopForVehicle sends shops without a comp code to the manual path. That
 * path first looks for a stored shop matching on name and address fields and otherwise derives a
 * new code. Coded shops go to an update-or-insert keyed on comp_code. Both write paths wrap the
 * shop write and the relation write in one BriteDatabase transaction.
 */
package com.dranonia.database.datamodel

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.dranonia.entities.autovalue.EnteredShopRel
import com.dranonia.entities.autovalue.ServiceShop
import com.squareup.sqlbrite3.BriteContentResolver
import com.squareup.sqlbrite3.BriteDatabase
import io.reactivex.Observable
import timber.log.Timber

class ShopRepository(val briteContentResolver: BriteContentResolver,
                     val briteDatabase: BriteDatabase) {

    /**
     * Emits once. The lookup's result decides the comp_code, then the shop row and a relation row
     * for vehicleId are written inside the map, so nothing is written until something subscribes.
     */
    fun insertManualShop(shop: ServiceShop, vehicleId: Long): Observable<Boolean> {
        val query = buildShopQuery(shop)
        return query
                .map{ compCode ->
                    val local = compCode.isEmpty()

                    val manualCompCode: String

                    if (local) {
                        // No matching shop: derive a comp code from the next entered_shop_rel sequence value
                        val cursor = briteDatabase.query("SELECT * FROM sqlite_sequence WHERE name='entered_shop_rel'")
                        // sqlite_sequence holds the highest AUTOINCREMENT id used for
                        // entered_shop_rel: a stored seq of 7 gives manual_8, and with no row yet
                        // the code starts at manual_1.
                        var nextId = 1L
                        if (cursor.moveToFirst()) {
                            nextId += cursor.getLong(cursor.getColumnIndexOrThrow("seq"))
                        }
                        cursor.close()
                        manualCompCode = "manual_${nextId}"
                    }
                    else {
                        // A match reuses the stored shop's comp_code, so the relation row points
                        // at that shop.
                        manualCompCode = compCode
                    }

                    // The shop write and the relation write commit together; if either throws,
                    // end() runs without markSuccessful, both roll back, and the exception
                    // surfaces as the Observable's error.
                    val enteredShopRelTransaction = briteDatabase.newTransaction()

                    var shopId = 0L
                    try {
                        val contentValues = shop.toFullValues()
                        contentValues.put("comp_code", manualCompCode)

                        // Insert the shop into the shop table
                        briteDatabase.insert("shop", SQLiteDatabase.CONFLICT_REPLACE, contentValues )

                        // Now insert the record shop entry
                        val enteredShopRel = EnteredShopRel.createNow(vehicleId, manualCompCode)
                        shopId = briteDatabase.insert("entered_shop_rel", SQLiteDatabase.CONFLICT_REPLACE, enteredShopRel.buildContentValues() )

                        enteredShopRelTransaction.markSuccessful()
                    } finally {
                        enteredShopRelTransaction.end()
                    }

                    // BriteDatabase.insert returns -1 when the row can't be written, so false
                    // means the relation row wasn't stored.
                    shopId != -1L
                }
    }

    /**
     * Expects a non-null comp code, since shopExists dereferences it with !!; saveShopForVehicle
     * only sends non-empty codes here.
     */
    fun upsertServerShop(shop: ServiceShop, vehicleId: Long): Observable<Boolean> =
            shopExists(shop)
                    .map { exists ->
                        val shopRecordTransaction = briteDatabase.newTransaction()

                        var shopId = 0L
                        try {
                            if (exists) {
                                // Updates the shop rows with this comp_code instead of inserting,
                                // so re-saving a known shop overwrites its stored fields rather
                                // than adding a row.
                                briteDatabase.update("shop", SQLiteDatabase.CONFLICT_REPLACE, shop.toFullValues(), "comp_code = ?", shop.compCode())
                                Timber.d("addServerShop: UPDATED shop with compCode=${shop.compCode()}")
                            } else {
                                briteDatabase.insert("shop", SQLiteDatabase.CONFLICT_REPLACE, shop.toFullValues())
                                Timber.d("addServerShop: INSERTED shop with compCode=${shop.compCode()}")
                            }

                            // Now add shop record relation
                            val enteredShopRel = EnteredShopRel.createNow(vehicleId, shop.compCode())
                            val contentValues = enteredShopRel.buildContentValues()
                            // Every save inserts a relation row for the vehicle; the result uses
                            // the same -1 check as insertManualShop.
                            shopId = briteDatabase.insert("entered_shop_rel", SQLiteDatabase.CONFLICT_REPLACE, contentValues)
                            shopRecordTransaction.markSuccessful()

                        } finally {
                            shopRecordTransaction.end()
                        }

                        shopId != -1L
                    }

    fun saveShopForVehicle(serviceShop: ServiceShop, vehicleId: Long): Observable<Boolean> {
        // isNullOrEmpty treats both a null and an empty comp code as needing a locally derived
        // code.
        if (serviceShop.compCode().isNullOrEmpty()) {
            return insertManualShop(serviceShop, vehicleId)
        } else {
            return upsertServerShop(serviceShop, vehicleId)
        }
    }

    /**
     * Builds a WHERE clause requiring equality on all five fields, and a null or empty field is
     * matched as IS NULL. Values go through appendEscapedSQLString, which quotes them and doubles
     * inner quotes, so the name Joe's becomes company_name='Joe''s'.
     */
    fun buildShopQuery(shop: ServiceShop): Observable<String> {
        // Match the shop on its name, city, state, address and phone
        val sb = StringBuilder()

        val nullCompanyName = shop.companyName().isNullOrEmpty()
        sb.append("company_name").append(if (nullCompanyName) " IS NULL " else "=")
        if (!nullCompanyName) {
            DatabaseUtils.appendEscapedSQLString(sb, shop.companyName())
        }

        val nullCity = shop.city.isNullOrEmpty()
        sb.append(" AND ").append("city").append(if (nullCity) " IS NULL " else "=")
        if (!nullCity) {
            DatabaseUtils.appendEscapedSQLString(sb, shop.city)
        }

        val nullState = shop.state.isNullOrEmpty()
        sb.append(" AND ").append("state").append(if (nullState) " IS NULL " else "=")
        if (!nullState) {
            DatabaseUtils.appendEscapedSQLString(sb, shop.state)
        }

        val nullAddress = shop.address().isNullOrEmpty()
        sb.append(" AND ").append("address").append(if (nullAddress) " IS NULL " else "=")
        if (!nullAddress) {
            DatabaseUtils.appendEscapedSQLString(sb, shop.address())
        }

        val nullPhone = shop.phoneNumber().isNullOrEmpty()
        sb.append(" AND ").append("phone_no").append(if (nullPhone) " IS NULL " else "=")
        if (!nullPhone) {
            DatabaseUtils.appendEscapedSQLString(sb, shop.phoneNumber())
        }

        // createQuery re-emits whenever the shop table changes. The take(1) below stops after the
        // first result, so the writes made by insertManualShop don't re-run the lookup and the
        // write.
        val query = briteDatabase.createQuery("shop", "SELECT * FROM shop WHERE " + sb.toString())

        return query.map { query ->
                    Timber.d("query is ${query}")
                    var compCode = ""

                    val cursor = query.run()
                    // Only the first row the cursor returns is read, so with several matches that
                    // row's comp_code wins.
                    if (cursor?.moveToFirst() ?: false) {
                        compCode = cursor!!.getString(cursor.getColumnIndexOrThrow("comp_code"))
                    }
                    cursor?.close()

                    compCode
                }.take(1)
    }

    /**
     * Returns at most the three most recently updated shop links for the vehicle that have a
     * non-blank company name. It keeps emitting, re-querying when entered_shop_rel changes but not
     * on changes made only to shop.
     */
    fun getRecentShops(vehicleId: Long): Observable<List<ServiceShop>> {
        val staticQuery = briteDatabase.createQuery(
                "entered_shop_rel",
                "SELECT * FROM entered_shop_rel INNER JOIN shop ON (comp_code_rel = comp_code) WHERE vehicle_id_rel = ? AND company_name IS NOT NULL AND company_name != ''  ORDER BY last_updated_rel DESC LIMIT 3",
                vehicleId.toString()
        ).mapToList { ServiceShop.fromCursor(it) }

        return staticQuery;
    }

    /**
     * One-shot check for any shop row with the same comp_code; a null cursor counts as not found.
     */
    fun shopExists(shop: ServiceShop): Observable<Boolean> {
        val query = briteDatabase.createQuery("shop", "SELECT * FROM shop WHERE comp_code=?", shop.compCode()!!)

        return query.map { query ->
            val cursor = query.run()
            var exists = false
            if (cursor != null) {
                exists = cursor.moveToFirst()
                cursor.close()
            }
            exists
        }.take(1)
    }

}
