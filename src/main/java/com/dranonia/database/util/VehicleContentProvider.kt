/*
 * Exposes the vehicle database to content resolvers by matching each request URI against the
 * pattern table in the companion object and routing its integer code to a VehicleDatabaseHelper
 * call. The companion also builds the URIs that callers and the notify calls use, so a path built
 * there resolves to a code handled in query, insert, update or delete. Public methods such as
 * updateVehicle or replaceVehicles write through vehicleDB directly and then notify the affected
 * URIs themselves. Both database fields are lateinit and set by injection in onCreate, which must
 * run before anything else. Cursors from query are registered on their request URI, so a notify on
 * that URI, an ancestor or a path below it makes them reload.
 */
package com.dranonia.database.util

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.dranonia.database.injection.component.InjectorProvider
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehiclePrice
import com.dranonia.entities.common.FullPriceTrim
import com.dranonia.entities.common.FullRepairCategory
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.FullVehicle
import com.dranonia.entities.common.ServiceScheduleComplete
import com.dranonia.entities.common.type.DashboardEventType
import timber.log.Timber

/**
 * Every resolver operation decodes ids from fixed positions in uri.pathSegments, so the index used
 * in each branch must stay in step with the pattern registered for that code. For example,
 * "vehicle/7/record/3" splits into [vehicle, 7, record, 3], so index 1 is the vehicle id and index
 * 3 is the record id.
 */
class VehicleContentProvider : ContentProvider() {

    /**
     * Holds the SQL helper behind every query and write in this class; it is filled by the
     * injector in onCreate.
     */
    lateinit var vehicleDB: VehicleDatabaseHelper
    /**
     * Used only by notifyChangeOnUri, so that Room observers re-check their tables after writes
     * made through vehicleDB.
     */
    lateinit var roomDb: VehicleDatabase

    /**
     * The root URIs below are the prefixes that the builder functions extend, and the roots that
     * delete code 41 notifies.
     */
    companion object {
        val allUri: Uri = Uri.parse("content://com.dranonia.provider.VehicleProvider/all") //NON-NLS
        val vehicleUri: Uri = Uri.parse("content://com.dranonia.provider.VehicleProvider/vehicle") //NON-NLS
        val scheduleUri: Uri = Uri.parse("content://com.dranonia.provider.VehicleProvider/schedule") //NON-NLS
        val shopUri: Uri = Uri.parse("content://com.dranonia.provider.VehicleProvider/shop") //NON-NLS
        val slugUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/slug") //NON-NLS
        /**
         * Starts with NO_MATCH, so a URI matching none of the patterns yields -1 and falls into
         * the throwing else branch of every operation.
         */
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        init {
            // In these patterns "#" accepts one segment of digits only and "*" accepts any single
            // segment. The integer is the code that the when branches switch on, and several codes
            // may share a branch or MIME type.
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "all", 41) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle", 1) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#", 2) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event", 23) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event/*", 25) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event/*/dashboard_event_interval", 26) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/trim_level", 27) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record", 3) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record/#", 4) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#", 5) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#/schedule_record", 6) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#/trim_level", 7) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/zip/*", 8) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/vehicle/#", 37) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*", 9) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "slug/*", 10) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "motor_operation", 22) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/recent", 12) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/favorite", 13) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/recent/*", 14) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category", 17) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category/#", 18) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category/#/repair_job", 19) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_job/#", 20) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record/#/vehicle_record_operation", 24) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "suggested_shop", 31) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "city", 28) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/entered_shop", 33) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/price_trim", 39) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/tire_set", 42) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/price_trim/#/option", 40) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/shop_coupon", 32) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/shop_review", 35) //NON-NLS
            uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/shop_review/#", 36) //NON-NLS
        }

        /**
         * Returns the provider instance itself rather than a resolver client, so callers can reach
         * the public methods that take entity objects. It works only when the provider lives in
         * the caller's process, because localContentProvider is cast to this class. If no provider
         * is registered under the authority, acquire returns null and so does this function. The
         * client is closed before the instance is handed back.
         */
        fun getProvider(context: Context): VehicleContentProvider? {
            return context.contentResolver
                    .acquireContentProviderClient("com.dranonia.provider.VehicleProvider")
                    ?.run {
                        (localContentProvider as VehicleContentProvider).also { close() }
                    }
        }

        fun getVehicleIdUri(vehicleId: Long): Uri = ContentUris.withAppendedId(vehicleUri, vehicleId)

        fun getScheduleForVehicleUri(vehicleId: Long): Uri = ContentUris.withAppendedId(scheduleUri, vehicleId)
        /**
         * Builds schedule/<id>/schedule_record (code 6), which sits below the schedule/<id> URI
         * that updateServiceSchedule notifies.
         */
        fun getScheduleRecordUri(vehicleId: Long): Uri = Uri.withAppendedPath(getScheduleForVehicleUri(vehicleId), "schedule_record")

        fun getRecordUri(vehicleId: Long): Uri = Uri.withAppendedPath(getVehicleIdUri(vehicleId), "record")
        /**
         * Builds vehicle/<vehicleId>/record/<recordLocalId>, code 4; the record id ends up at
         * pathSegments index 3.
         */
        fun getVehicleRecordUri(vehicleId: Long, recordLocalId: Long): Uri = ContentUris.withAppendedId(getRecordUri(vehicleId), recordLocalId)

        fun getEnteredShopUri(vehicleId: Long): Uri = Uri.withAppendedPath(getVehicleIdUri(vehicleId), "entered_shop")
        fun getRecentUri(vehicleId: Long): Uri = Uri.withAppendedPath(getVehicleIdUri(vehicleId), "recent")
        fun getFavoriteUri(vehicleId: Long): Uri = Uri.withAppendedPath(getVehicleIdUri(vehicleId), "favorite")
        fun getTireSetUri(vehicleId: Long): Uri = Uri.withAppendedPath(getVehicleIdUri(vehicleId), "tire_set")
        fun getDashboardEventsUri(vehicleId: Long): Uri = Uri.withAppendedPath(getVehicleIdUri(vehicleId), "dashboard_event")
        /**
         * Uses the enum constant's name as the path segment, which query codes 25 and 26 turn back
         * into the enum with valueOf.
         */
        fun getDashboardEventTypeUri(vehicleId: Long, eventType: DashboardEventType): Uri = Uri.withAppendedPath(getDashboardEventsUri(vehicleId), eventType.name)
        /**
         * For vehicle 5 this builds vehicle/5/dashboard_event/<TYPE>/dashboard_event_interval,
         * matching code 26.
         */
        fun getDashboardEventIntervalUri(vehicleId: Long, eventType: DashboardEventType): Uri = Uri.withAppendedPath(getDashboardEventTypeUri(vehicleId, eventType), "dashboard_event_interval")

        fun getShopByCodeUri(shopCompCode: String): Uri = Uri.withAppendedPath(shopUri, shopCompCode)
        /**
         * Builds shop/zip/<query>, code 8, whose query segment query reads at index 2.
         */
        fun getShopZipUri(query: String): Uri = Uri.withAppendedPath(Uri.withAppendedPath(shopUri, "zip"), query)

        fun getSlugDetailUri(slug: String): Uri = Uri.withAppendedPath(slugUri, slug)
    }

    /**
     * Accepts only the vehicle list URI (code 1) and hands all rows to replaceAllVehicles as a
     * single call. The vehicle root is notified only when at least one row was written, so a call
     * that writes nothing stays silent.
     */
    override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        val rowsInserted: Int
        when (uriMatcher.match(uri)) {
            1 -> {
                rowsInserted = vehicleDB.replaceAllVehicles(values)
                if (rowsInserted > 0) {
                    notifyChangeOnUri(vehicleUri)
                }
            }
            else -> {
                throw IllegalArgumentException("Unknown URI $uri") //NON-NLS
            }
        }
        return rowsInserted

    }

    /**
     * Handles codes 1, 2, 4 and 41 and returns the helper's count. Only code 1 passes the caller's
     * selection through; the single vehicle and record routes take their ids from the path alone.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        val rowsDeleted: Int = when (uriMatcher.match(uri)) {
            1 -> {
                vehicleDB.markVehiclesDeleted(selection, selectionArgs)
                        .also { deleted ->
                            if (deleted > 0) {
                                notifyChangeOnUri(vehicleUri)
                            }
                        }
            }
            2 -> {
                // Parses the id with toLong, so a URI built by hand with a numeric segment too
                // large for Long throws NumberFormatException before any row is touched.
                vehicleDB.markVehicleDeleted(uri.pathSegments[1].toLong())
                        .also { deleted ->
                            if (deleted > 0) {
                                notifyChangeOnUri(vehicleUri)
                            }
                        }
            }
            4 -> {
                // Notifies the record list of that vehicle rather than the deleted record's own
                // URI; list cursors and any cursor on a record below it are reached through that
                // path.
                uri.pathSegments[1].toLong().let { vehicleId ->
                    vehicleDB.deleteVehicleRecord(vehicleId, uri.pathSegments[3].toLong())
                            .also { deleted ->
                                if (deleted > 0) {
                                    notifyChangeOnUri(getRecordUri(vehicleId))
                                }
                            }
                }

            }
            // Wipes all data and notifies the vehicle, schedule, shop and slug roots, which reach
            // every cursor registered under them. It always reports 0 rows, whatever was removed.
            41 -> {
                vehicleDB.deleteAllData()
                notifyChangeOnUri(vehicleUri)
                notifyChangeOnUri(scheduleUri)
                notifyChangeOnUri(shopUri)
                notifyChangeOnUri(slugUri)
                0
            }
            else -> throw IllegalArgumentException("Unknown URI $uri") //NON-NLS
        }
        return rowsDeleted
    }

    /**
     * Inserts a user record with its attached data and returns the helper's local id. A result of
     * -1 is treated as a failed insert, and in that case no observer is notified.
     */
    fun addUserServiceEvent(fullUserRecord: FullUserRecord): Long {
        val localId = vehicleDB.insertUserRecord(fullUserRecord)
        if (localId != -1L) {
            val vehicleId = fullUserRecord.userRecord.vehicleId()
            getRecordUri(vehicleId).let {
                Timber.d("addUserServiceEvent: notify vehicleRecordsUri = $it")
                notifyChangeOnUri(it)
            }
        }
        return localId
    }
    /**
     * Switches a vehicle's stored records to the new unit setting, then, if any row changed,
     * notifies every view that shows distances for that vehicle. The interval URIs are built only
     * for event types whose isWithOdometer flag is set.
     */
    fun changeVehicleMetric(vehicleId: Long, newMetric: Boolean): Int {
        val rowsUpdated = vehicleDB.changeRecordsWithMetric(vehicleId, newMetric)
        if (rowsUpdated > 0) {
            Timber.d("changeVehicleMetric: vehicleId = $vehicleId => notify service history, mileage intervals, dashboard events and remind me intervals")
            //service history
            notifyChangeOnUri(getRecordUri(vehicleId))

            //remind me
            notifyChangeOnUri(getScheduleRecordUri(vehicleId))

            //dashboard events
            notifyChangeOnUri(getDashboardEventsUri(vehicleId))

            //dashboard_event_interval
            DashboardEventType.values().filter { it.isWithOdometer }.forEach {
                // One notify per odometer-based type; with two such types this issues two extra
                // notifications after the three above.
                notifyChangeOnUri(getDashboardEventIntervalUri(vehicleId, it))
            }
        }
        return rowsUpdated
    }

    /**
     * Returns a "dir" MIME type for collection routes and an "item" type for single-row routes;
     * codes 9 and 10 share the same shop item type. Any code without an entry here, including
     * NO_MATCH, throws IllegalArgumentException.
     */
    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            1 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle" //NON-NLS
            2 -> "vnd.android.cursor.item/vnd.dranonia.vehicle" //NON-NLS
            3 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle.record" //NON-NLS
            4 -> "vnd.android.cursor.item/vnd.dranonia.vehicle.record" //NON-NLS
            5 -> "vnd.android.cursor.item/vnd.dranonia.schedule" //NON-NLS
            6 -> "vnd.android.cursor.dir/vnd.dranonia.schedule.record" //NON-NLS
            7 -> "vnd.android.cursor.dir/vnd.dranonia.schedule.trim_level" //NON-NLS
            8 -> "vnd.android.cursor.dir/vnd.dranonia.shop" //NON-NLS
            9 -> "vnd.android.cursor.item/vnd.dranonia.shop" //NON-NLS
            10 -> "vnd.android.cursor.item/vnd.dranonia.shop" //NON-NLS
            12 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle_shop_rel" //NON-NLS
            13 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle_shop_rel" //NON-NLS
            17 -> "vnd.android.cursor.dir/vnd.dranonia.repair_category" //NON-NLS
            18 -> "vnd.android.cursor.item/vnd.dranonia.repair_category" //NON-NLS
            19 -> "vnd.android.cursor.dir/vnd.dranonia.repair_job" //NON-NLS
            20 -> "vnd.android.cursor.item/vnd.dranonia.repair_job" //NON-NLS
            22 -> "vnd.android.cursor.dir/vnd.dranonia.motor_operation" //NON-NLS
            23 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle.dashboard_event" //NON-NLS
            24 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle_record_operation" //NON-NLS
            25 -> "vnd.android.cursor.item/vnd.dranonia.vehicle.dashboard_event" //NON-NLS
            26 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle.dashboard_event_interval" //NON-NLS
            27 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle.trim_level" //NON-NLS
            28 -> "vnd.android.cursor.dir/vnd.dranonia.city" //NON-NLS
            31 -> "vnd.android.cursor.dir/vnd.dranonia.shop" //NON-NLS
            32 -> "vnd.android.cursor.dir/vnd.dranonia.shop.shop_coupon" //NON-NLS
            33 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle.entered_shop" //NON-NLS
            35 -> "vnd.android.cursor.dir/vnd.dranonia.shop.shop_review" //NON-NLS
            36 -> "vnd.android.cursor.item/vnd.dranonia.shop.shop_review" //NON-NLS
            39 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle.price_trim" //NON-NLS
            40 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle.price_trim.option" //NON-NLS
            42 -> "vnd.android.cursor.dir/vnd.dranonia.vehicle.tire_set" //NON-NLS
            else -> {
                throw IllegalArgumentException("Unknown URI $uri") //NON-NLS
            }
        }
    }

    /**
     * Supports codes 1, 3 and 33 and returns the new row's URI, built from the id the helper
     * returns. A single notify on that row URI also reaches list cursors above it, since their
     * registrations cover descendants.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        Timber.d("insert Uri : $uri")// NON-NLS
        val rowUri: Uri
        when {
            uriMatcher.match(uri) == 1 -> {
                // Inserts into the table named "vehicle" as-is, with no validation of the values
                // here.
                val rowId = vehicleDB.insertRow("vehicle", values)
                rowUri = ContentUris.withAppendedId(vehicleUri, rowId)
                Timber.d("insert: vehicle = $rowUri")
            }
            uriMatcher.match(uri) == 3 -> {
                val vehicleId = uri.pathSegments[1].toLong()
                val serviceEventId = vehicleDB.insertVehicleRecord(vehicleId, values)
                rowUri = ContentUris.withAppendedId(getRecordUri(vehicleId), serviceEventId)
                Timber.d("insert: vehicle record = $rowUri")
            }
            uriMatcher.match(uri) == 33 -> {
                val vehicleId = uri.pathSegments[1].toLong()
                // The entered-shop insert requires non-null values; a null ContentValues throws
                // NullPointerException here. The new id is appended to the request URI itself,
                // giving vehicle/<id>/entered_shop/<newId>.
                rowUri = ContentUris.withAppendedId(uri, vehicleDB.insertEnteredShop(vehicleId, values!!))
                Timber.d("insert: entered shop = $rowUri")
            }
            else -> {
                throw IllegalArgumentException("Unknown URI $uri") //NON-NLS
            }
        }
        // Runs for every successful branch; the else branch throws before reaching this line.
        notifyChangeOnUri(rowUri)
        return rowUri
    }

    /**
     * Replaces the vehicle's price data, trim options and colours in one helper call. Only the
     * single vehicle URI is notified, and only when some row was updated.
     */
    fun insertVehiclePrice(vehicleId: Long, vehiclePrice: VehiclePrice, trimOptions: Array<FullPriceTrim>?, allColors: Array<String>): Int {
        val updatedRows = vehicleDB.replaceVehiclePrice(vehicleId, vehiclePrice, trimOptions, allColors)
        if (updatedRows > 0) {
            Timber.d("insertVehiclePrice: vehicleId=$vehicleId & price=$vehiclePrice & trimOptions=$trimOptions & allColors=$allColors => notify vehicle")
            //vehicle
            notifyChangeOnUri(getVehicleIdUri(vehicleId))
        }
        return updatedRows
    }

    /**
     * Stores the courtesy shop together with the report HTML and link for one vehicle. Null html
     * or link are written as empty strings. The vehicle URI is notified only when at least one row
     * changed.
     */
    fun insertVehicleVHR(vehicleId: Long, courtesyShop: String, html: String?, link: String?): Int {
        val updatedRows = vehicleDB.updateVehicleCourtesyShop(
                vehicleId = vehicleId,
                courtesyShop = courtesyShop,
                html = html ?: "",
                link = link ?: ""
        )
        if (updatedRows > 0) {
            Timber.d("insertVehicleVHR: vehicleId=$vehicleId& courtesyShop=$courtesyShop & html=$html & link=$link => notify vehicle")
            //vehicle
            notifyChangeOnUri(getVehicleIdUri(vehicleId))
        }
        return updatedRows
    }

    /**
     * Central notify used by every write path in this class. Passing null as the observer means no
     * registered observer is skipped.
     */
    fun notifyChangeOnUri(uri: Uri) {
        context?.let {
            it.contentResolver.notifyChange(uri, null)
            // Queued after the resolver notify; when the context is null neither step runs and
            // only a warning is logged.
            roomDb.invalidationTracker.refreshVersionsAsync()
        } ?: Timber.w("notifyChangeOnUri: CONTEXT IS NULL when trying to notify URI=$uri") // NON-NLS
    }

    /**
     * Deletes the vehicle through the helper and notifies vehicle/<id> without checking whether a
     * row was removed.
     */
    fun removeVehicle(vehicleId: Long) {
        vehicleDB.deleteVehicle(vehicleId)
        ContentUris.withAppendedId(vehicleUri, vehicleId).let {
            Timber.d("removeVehicle: notify vehicleIdUri = $it")
            notifyChangeOnUri(it)
        }
    }

    /**
     * Replaces the stored vehicle list and returns the ids the helper reports as new. The vehicle
     * root is notified even when the list is empty, which reaches every cursor registered under
     * vehicle/.
     */
    fun replaceVehicles(vehicles: Array<Vehicle>, requestTime: Long): Collection<Long> {
        val newIds = vehicleDB.replaceVehicleList(vehicles, requestTime)

        // Notify vehicles
        vehicleUri.let {
            Timber.d("replaceVehicles: uri = $it & count = ${vehicles.size}")
            Timber.d("replaceVehicles: newIds size = ${newIds.size}")
            notifyChangeOnUri(it)
        }
        return newIds
    }

    /**
     * Replaces all repair categories of a vehicle and always notifies
     * vehicle/<id>/repair_category. Job lists registered below a category, such as
     * vehicle/<id>/repair_category/<catId>/repair_job, are reached through that path.
     */
    fun updateRepairJobs(vehicleId: Long, categories: Array<FullRepairCategory>?): Int {
        val updatedRowsCount = vehicleDB.replaceRepairCategories(vehicleId, categories)
        // Builds the same path as code 17 inline, equivalent to appending "repair_category" to
        // getVehicleIdUri(vehicleId).
        val repairCategoryUri = Uri.withAppendedPath(ContentUris.withAppendedId(vehicleUri, vehicleId), "repair_category")
        Timber.d("updateRepairJobs: notify repairCategoryUri = $repairCategoryUri")
        notifyChangeOnUri(repairCategoryUri)
        return updatedRowsCount
    }

    override fun onCreate(): Boolean {
        // The application context must implement InjectorProvider, or this cast throws.
        // Injection fills vehicleDB and roomDb, so no other method may run before it; a lateinit
        // field read earlier throws UninitializedPropertyAccessException.
        val injector = (context?.applicationContext as InjectorProvider).provideInjector()
        injector.inject(this)
        return true
    }

    /**
     * Replaces the stored schedule for a vehicle and always notifies schedule/<id>, which also
     * reaches the schedule_record and trim_level cursors below it.
     */
    fun updateServiceSchedule(schedule: ServiceScheduleComplete, vehicleId: Long): Int {
        val updatedRows = vehicleDB.replaceServiceSchedule(schedule, vehicleId)

        // Notify
        getScheduleForVehicleUri(vehicleId).let {
            Timber.d("updateServiceSchedule: notify scheduleIdUri = $it")
            notifyChangeOnUri(it)
        }
        return updatedRows
    }

    /**
     * Updates a record found by its local id; the vehicle id for the notify comes from the record
     * itself, not from a URI.
     */
    fun updateUserRecordByLocalId(fullUserRecord: FullUserRecord): Int {
        val updatedRows = vehicleDB.updateUserRecord(fullUserRecord)
        if (updatedRows > 0) {
            getRecordUri(fullUserRecord.userRecord.vehicleId()).let {
                Timber.d("updateUserRecordByLocalId: notify vehicleRecordsUri = $it")
                notifyChangeOnUri(it)
            }
        }
        return updatedRows
    }

    /**
     * Returns a cursor for every handled code; ids stay as strings here and are passed unparsed to
     * the helper. Some branches pass on only part of the caller's projection, selection and sort
     * arguments, for example code 31 uses only selection and selectionArgs and code 42 only the
     * vehicle id.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
        Timber.d("query: uri = $uri")
        val cursor = when (uriMatcher.match(uri)) {
            1 -> {
                vehicleDB.getVehiclesCursor(projection, selection, selectionArgs, sortOrder)
            }
            2 -> {
                // Passes the raw path segment as the vehicle id; the "#" pattern guarantees it is
                // all digits.
                uri.pathSegments[1]
                        .let { vehicleId ->
                            vehicleDB.getVehicleCursor(projection, vehicleId)
                        }
            }
            3 -> {
                uri.pathSegments[1]
                        .let { vehicleId ->
                            vehicleDB.getVehicleRecordCursor(vehicleId, projection, selection, selectionArgs, sortOrder)
                        }
            }
            4 -> {
                // Index 1 is the vehicle id and index 3 the record id from "vehicle/#/record/#".
                vehicleDB.getVehicleRecordItemCursor(uri.pathSegments[1], uri.pathSegments[3], projection, selection, selectionArgs, sortOrder)
            }
            5 -> {
                uri.pathSegments[1]
                        .let { vehicleId ->
                            vehicleDB.getScheduleCursor(vehicleId, projection)
                        }
            }
            6 -> {
                uri.pathSegments[1]
                        .let { vehicleId ->
                            vehicleDB.getScheduleRecordCursor(vehicleId, selection, selectionArgs)
                        }
            }
            7 -> {
                uri.pathSegments[1]
                        .let { vehicleId ->
                            vehicleDB.getSubmodelCursor(vehicleId, projection, selection, selectionArgs, sortOrder)
                        }
            }
            8 -> {
                vehicleDB.getServiceShopCursor(uri.pathSegments[2], selection, selectionArgs, sortOrder)
            }
            9 -> {
                vehicleDB.getShopItemCursor(uri.pathSegments[1], null, projection, selection, selectionArgs, sortOrder)
            }
            10 -> {
                vehicleDB.getShopBySlugCursor(uri.pathSegments[1], projection, selection, selectionArgs, sortOrder)
            }
            12 -> {
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getRecentShopCursor(vehicleId, projection, selection, selectionArgs, sortOrder)
            }
            13 -> {
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getFavoriteShopCursor(vehicleId, projection, selection, selectionArgs, sortOrder)
            }
            17 -> { // "vehicle/#/repair_category"
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getRepairCategoryCursor(vehicleId, projection, selection, selectionArgs, sortOrder)
            }
            19 -> { // "vehicle/#/repair_category/#/repair_job"
                val repairCategoryId = uri.pathSegments[3]
                vehicleDB.getRepairJobsByCategoryCursor(repairCategoryId, projection, selection, selectionArgs, sortOrder)
            }
            20 -> { // "vehicle/#/repair_job/#"
                vehicleDB.getRepairJobItemCursor(uri.pathSegments[1], uri.pathSegments[3], projection, selection, selectionArgs, sortOrder)
            }
            22 -> {
                vehicleDB.getMotorOperationCursor(projection, selection, selectionArgs, sortOrder)
            }
            23 -> {
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getDashboardEventsCursor(vehicleId, selectionArgs, sortOrder)
            }
            24 -> {
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getVehicleRecordOperationCursor(vehicleId, uri.pathSegments[3], projection, selection, selectionArgs, sortOrder)
            }
            25 -> {
                // valueOf throws IllegalArgumentException when the segment is not an exact,
                // case-sensitive enum constant name, so a URI built from a mistyped type fails
                // before the helper is called.
                val eventType = DashboardEventType.valueOf(uri.pathSegments[3])
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getDashboardEventCursor(vehicleId, eventType, projection, selection, selectionArgs, sortOrder)
            }
            26 -> {
                val eventType = DashboardEventType.valueOf(uri.pathSegments[3])
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getDashboardEventIntervalsCursor(vehicleId, eventType, projection, selection, selectionArgs, sortOrder)
            }
            27 -> {
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getTrimLevelCursor(vehicleId, projection, selection, selectionArgs, sortOrder)
            }
            28 -> { // "city"
                vehicleDB.getPreviousCityCursor(projection, selection, selectionArgs, sortOrder)
            }
            31 -> { // "suggested_shop"
                vehicleDB.getSuggestedShopsCursor(selection, selectionArgs)
            }
            32 -> { // "shop/*/shop_coupon"
                val compCode = uri.pathSegments[1]
                vehicleDB.getShopCouponsCursor(compCode, projection, selection, selectionArgs, sortOrder)
            }
            33 -> { // "vehicle/#/entered_shop"
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getEnteredShopsCursor(vehicleId, projection, selection, selectionArgs, sortOrder)
            }
            35 -> { // "shop/*/shop_review"
                val compCode = uri.pathSegments[1]
                vehicleDB.getShopReviewsCursor(compCode, sortOrder)
            }
            36 -> { // "shop/*/shop_review/#"
                val compCode = uri.pathSegments[1]
                val reviewId = uri.pathSegments[3]
                vehicleDB.getShopReviewCursor(compCode, reviewId, projection, selection, selectionArgs, sortOrder)
            }
            37 -> { // "shop/*/vehicle/#"
                val compCode = uri.pathSegments[1]
                val vehicleId = uri.pathSegments[3]
                vehicleDB.getShopItemCursor(compCode, vehicleId, projection, selection, selectionArgs, sortOrder)
            }
            39 -> {
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getVehiclePriceTrimCursor(vehicleId, projection, selection, selectionArgs, sortOrder)
            }
            40 -> {
                val priceTrimId = uri.pathSegments[3]
                vehicleDB.getVehiclePriceTrimOptionCursor(priceTrimId, projection, selection, selectionArgs, sortOrder)
            }
            42 -> {
                val vehicleId = uri.pathSegments[1]
                vehicleDB.getTireSetCursor(vehicleId)
            }
            else -> {
                throw IllegalArgumentException("Unknown URI $uri") //NON-NLS
            }
        }
        // Registers the cursor for the request URI with descendants included, so notifies on that
        // URI, on its ancestors such as the vehicle root, or on paths below it make the cursor
        // reload. The context must be non-null here or this line throws.
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor

    }

    /**
     * Updates one vehicle and its related data, then notifies vehicle/<id> only when a row
     * changed; the id comes from the vehicle object.
     */
    fun updateVehicle(fullVehicle: FullVehicle, requestTime: Long): Int {
        val updatedRows = vehicleDB.updateVehicle(fullVehicle, requestTime)
        if (updatedRows > 0) {
            ContentUris.withAppendedId(vehicleUri, fullVehicle.vehicle.id()).let {
                Timber.d("updateVehicle: notify vehicleIdUri = $it")
                notifyChangeOnUri(it)
            }
        }
        return updatedRows
    }

    /**
     * Each single-row route prefixes the caller's selection with a filter built from the path. The
     * caller's text is wrapped in parentheses so its own OR terms cannot escape that filter. A
     * match without a branch throws before any write, and the shared notify at the end fires only
     * when a row changed.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int {
        Timber.d("update Uri : $uri")
        var newSelection: String
        var rowsAffected = 0
        when (uriMatcher.match(uri)) {
            1 -> {
                rowsAffected = vehicleDB.updateTable("vehicle", values, selection, selectionArgs)
            }
            2 -> {
                val vehicleId = uri.pathSegments[1]

                // The id is spliced into the SQL text, so no placeholder is added; for vehicle/7
                // with selection "a OR b" the result is "_id = 7 AND (a OR b)".
                newSelection = "_id = " + vehicleId
                if (selection != null && selection.isNotEmpty()) {
                    newSelection += " AND ($selection)"
                }

                rowsAffected = vehicleDB.updateTable("vehicle", values, newSelection, selectionArgs)
            }
            3 -> {
                val vehicleId = uri.pathSegments[1]
                newSelection = "vehicle_id = ?"
                if (selection != null && selection.isNotEmpty()) {
                    newSelection += " AND ($selection)"
                }
                // The vehicle id is bound as the first argument ahead of the caller's arguments.
                // For vehicle/7 with selection "x = ?" and args ["a"], the helper receives
                // "vehicle_id = ? AND (x = ?)" and ["7", "a"].
                rowsAffected = vehicleDB.updateTable("record", values, newSelection, arrayOf<String?>(vehicleId) + (selectionArgs ?: emptyArray()))
            }
            4 -> {
                val vehicleId = uri.pathSegments[1]
                val vehicleRecordId = uri.pathSegments[3]

                // Both ids are spliced into the text, so the caller's selectionArgs line up only
                // with placeholders in the caller's own selection.
                newSelection = "vehicle_id = $vehicleId AND _id = $vehicleRecordId"
                if (selection != null && selection.isNotEmpty()) {
                    newSelection += " AND ($selection)"
                }

                // The common notify after the when fires on this record URI when a row changed.
                // The record list for the vehicle is notified here as well, whether
                // or not any row changed.
                rowsAffected = vehicleDB.updateTable("record", values, newSelection, selectionArgs)
                notifyChangeOnUri(getRecordUri(vehicleId.toLong()))
            }
            5 -> {
                // The vehicle id is parsed as Int here rather than Long; a segment above
                // Int.MAX_VALUE throws NumberFormatException.
                val vehicleId = uri.pathSegments[1].toInt()
                rowsAffected = vehicleDB.updateSchedule(vehicleId, values)
            }
            9 -> {
                val compCode = uri.pathSegments[1]

                // the shop code comes from the URI, so it is bound as the first argument
                newSelection = "comp_code =?"
                if (selection != null && selection.isNotEmpty()) {
                    newSelection += " AND (" + selection + ")"
                }
                // For shop ABC with args ["x"], the bound arguments become ["ABC", "x"] to match
                // "comp_code =?" followed by the caller's placeholders.
                rowsAffected = vehicleDB.updateTable("shop", values, newSelection, arrayOf(compCode) + (selectionArgs ?: emptyArray()))
            }
            20 -> {
                val vehicleId = uri.pathSegments[1]
                val jobId = uri.pathSegments[3]

                // Vehicle id and job id from "vehicle/#/repair_job/#" are spliced into the text,
                // so the caller's selectionArgs bind only the caller's selection.
                newSelection = "vehicle_id = " + vehicleId + " AND job_id = " + jobId

                if (selection != null && selection.isNotEmpty()) {
                    newSelection += " AND ($selection)"
                }
                rowsAffected = vehicleDB.updateTable("repair_job", values, newSelection, selectionArgs)
            }
            25 -> {
                val vehicleId = uri.pathSegments[1]
                val dashboardEventType = uri.pathSegments[3]

                // the event type comes from the URI, so it is bound as the first argument
                newSelection = "vehicle_id = " + vehicleId + " AND event_type=?"

                if (selection != null && selection.isNotEmpty()) {
                    newSelection += " AND ($selection)"
                }
                // The event type segment is used as given and is not checked against the enum
                // here, unlike query; an unknown name simply matches no rows.
                rowsAffected = vehicleDB.updateTable("dashboard_event", values, newSelection, arrayOf(dashboardEventType) + (selectionArgs ?: emptyArray()))
            }
            36 -> { // shop/*/shop_review/#
                val compCode = uri.pathSegments[1]
                val reviewId = uri.pathSegments[3]

                // The two placeholders are bound to the shop code and review id from the path, in
                // that order.
                newSelection = "review_comp_code=? AND review_id=?"
                // Any selection the caller passes is ignored here; only the review addressed by
                // the URI is targeted. The shop URI is notified directly as well as the
                // common notify on the review URI.
                rowsAffected = vehicleDB.updateTable("shop_review", values, newSelection, arrayOf(compCode, reviewId))
                notifyChangeOnUri(getShopByCodeUri(compCode))
            }
            else -> {
                throw IllegalArgumentException("Unknown URI $uri") //NON-NLS
            }
        }
        // A count of zero skips this notify, but codes 4 and 36 have already notified their parent
        // URIs unconditionally.
        if (rowsAffected > 0) {
            Timber.d("update: notifyChange uri = $uri")
            notifyChangeOnUri(uri)
        }
        return rowsAffected
    }
}
