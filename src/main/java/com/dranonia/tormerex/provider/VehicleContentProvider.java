/*
 * Routes content URIs for vehicles, their records, shops, zip codes, cities and repair data onto a
 * VehicleDatabase. A static UriMatcher turns each path pattern into an int code. query, insert,
 * update, delete, bulkInsert and getType switch on that code and read ids from fixed path
 * positions: segment 1 is the vehicle, schedule or shop key, and segment 3 is the nested id. The
 * database is created in onCreate and used by every other method. Public methods that take domain
 * objects call the database directly and then notify URIs built by the static helpers, so cursors
 * from query refresh.
 */
package com.dranonia.tormerex.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dranonia.tormerex.domain.MotorOperation;
import com.dranonia.tormerex.domain.RepairCategory;
import com.dranonia.tormerex.domain.RepairJobDetails;
import com.dranonia.tormerex.domain.ServiceSchedule;
import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.domain.TrimLevel;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.domain.VehicleResponse;

import java.util.Calendar;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides content for vehicles and related data such as records, shops and zip codes.
 */
public class VehicleContentProvider extends ContentProvider {

    //content://authority/table/key
    public static final Uri allUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/all"); // notify all
    public static final Uri vehicleUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/vehicle");
    public static final Uri scheduleUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/schedule");
    public static final Uri zipUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/zip");
    public static final Uri motorOperationUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/motor_operation");
    /**
     * Private, but reachable through getShopUri. Shop paths key on a text comp code (matched by
     * "*"), not on a number.
     */
    private static final Uri shopUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/shop");
    public static final Uri cityUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/city");
    public static final Uri suggestedShopUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/suggested_shop");
    /**
     * Private, but reachable through getEnteredShopUri. insertServiceShop notifies it after a
     * successful insert.
     */
    private static final Uri enteredShopUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/entered_shop");

    /**
     * Shared by every instance. Most notifications are logged at debug level with the URI as the
     * single argument.
     */
    private static final Logger logger = LoggerFactory.getLogger("VehicleContentProvider");
    /**
     * -1 is the code match returns for paths that were never registered. Every switch sends it to
     * its default branch, which throws IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);

    /**
     * The codes only need to be distinct ints, because the switches compare them and nothing else.
     * Their values follow no path order; ALL is 35 and MOTOR_OPERATION is 22.
     */
    private static final int ALL = 35;
    private static final int VEHICLE = 1;
    private static final int VEHICLE_ID = 2;
    private static final int RECORD = 3;
    private static final int RECORD_ID = 4;
    private static final int SCHEDULE_ID = 5;
    private static final int SCHEDULE_RECORD = 6;
    private static final int SUBMODELS = 7;
    private static final int SHOP = 8;
    private static final int SHOP_ID = 9;
    private static final int ZIP = 10;
    private static final int ZIP_ID = 11;
    private static final int MOTOR_OPERATION = 22;
    private static final int RECENT = 12;
    private static final int FAVORITE = 13;
    private static final int RECENT_VEHICLE_SHOP_ID = 14;
    private static final int FAVORITE_VEHICLE_SHOP_ID = 15;
    private static final int ZIP_SUGGEST = 16;
    private static final int REPAIR_CATEGORY = 17;
    private static final int REPAIR_CATEGORY_ID = 18;
    private static final int REPAIR_JOB = 19;
    private static final int REPAIR_JOB_ID = 20;
    private static final int VEHICLE_REPAIR_JOBS = 21;
    private static final int VEHICLE_DASHBOARD_EVENTS = 23;
    private static final int VEHICLE_RECORD_OPERATION = 24;
    private static final int VEHICLE_DASHBOARD_EVENT_TYPE = 25;
    private static final int VEHICLE_DASHBOARD_EVENT_TYPE_INTERVALS = 26;
    private static final int TRIM_LEVEL = 27;
    private static final int CITY = 28;
    private static final int CITY_SUGGEST = 30;
    private static final int SUGGESTED_SHOPS = 31;
    private static final int SHOP_COUPON = 32;
    private static final int SHOP_SERVICE_HOUR = 33;
    private static final int ENTERED_SHOP = 34;


    /**
     * getType appends a table name to these prefixes. For example, mimeDir + "vehicle" gives
     * "vnd.android.cursor.dir/vnd.dranonia.vehicle". Dir types describe lists and item types
     * describe single rows.
     */
    private static final String mimeDir = "vnd.android.cursor.dir/vnd.dranonia.";
    /**
     * Used for URIs that name one row, such as vehicle/7 or shop/<code>.
     */
    private static final String mimeItem = "vnd.android.cursor.item/vnd.dranonia.";

    static {
        // In these patterns "#" matches a segment made only of digits and "*" matches any single
        // text segment. That is why vehicle and record ids are parsed with Long.parseLong later,
        // while comp codes, zips and event types stay strings.
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "all", ALL);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "zip/search_suggest_query", ZIP_SUGGEST);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle", VEHICLE);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#", VEHICLE_ID);
        // The "*" segment is an event type string, read from segment 3, for example
        // vehicle/7/dashboard_event/oil.
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event", VEHICLE_DASHBOARD_EVENTS);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event/*", VEHICLE_DASHBOARD_EVENT_TYPE);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event/*/dashboard_event_interval", VEHICLE_DASHBOARD_EVENT_TYPE_INTERVALS);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/trim_level", TRIM_LEVEL);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record", RECORD);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record/#", RECORD_ID);
        // updateServiceSchedule notifies schedule/<vehicleId>, so the number here is the same
        // value as the vehicle id in that flow.
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#", SCHEDULE_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#/schedule_record", SCHEDULE_RECORD);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#/trim_level", SUBMODELS);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop", SHOP);
        // The comp code is free text. update escapes it with sqlEscapeString before putting it
        // into SQL.
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*", SHOP_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "zip", ZIP);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "zip/*", ZIP_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "motor_operation", MOTOR_OPERATION);
        // The recent and favorite lists use the same vehicle/<id>/<list>/<compCode> shape. Only
        // the favorite single-shop form is handled by insert and delete.
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/recent", RECENT);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/favorite", FAVORITE);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/recent/*", RECENT_VEHICLE_SHOP_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/favorite/*", FAVORITE_VEHICLE_SHOP_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category", REPAIR_CATEGORY);
        // Segment 3 here is a category id. In vehicle/#/repair_job/# below, segment 3 is a job id.
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category/#", REPAIR_CATEGORY_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category/#/repair_job", REPAIR_JOB);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_job/#", REPAIR_JOB_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_job", VEHICLE_REPAIR_JOBS);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_job", VEHICLE_REPAIR_JOBS);
        // Segment 3 is the record id, for example vehicle/7/record/3/vehicle_record_operation.
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record/#/vehicle_record_operation", VEHICLE_RECORD_OPERATION);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "city/search_suggest_query", CITY_SUGGEST);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "suggested_shop", SUGGESTED_SHOPS);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "city", CITY);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "entered_shop", ENTERED_SHOP);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/shop_coupon", SHOP_COUPON);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/shop_service_hour", SHOP_SERVICE_HOUR);
    }

    /**
     * Public read access to the private shop root, used by the shop builders and by
     * replaceShopResults.
     */
    public static Uri getShopUri() {
        return shopUri;
    }

    /**
     * Example: compCode "A1" gives .../shop/A1, which matches SHOP_ID. withAppendedPath encodes
     * the segment, so spaces or slashes in a code do not split the path.
     */
    public static Uri buildShopUri(String compCode) {
        return Uri.withAppendedPath(getShopUri(), compCode);
    }

    /**
     * Example: vehicleId 7 gives .../vehicle/7/favorite, which matches FAVORITE.
     */
    public static Uri buildFavoriteShopsUri(long vehicleId) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(vehicleUri, vehicleId), "favorite");
    }

    /**
     * Example: (7, "A1") gives .../vehicle/7/favorite/A1, which matches FAVORITE_VEHICLE_SHOP_ID.
     * This form is accepted by insert and delete.
     */
    public static Uri buildFavoriteShopUri(long vehicleId, String compCode) {
        return Uri.withAppendedPath(buildFavoriteShopsUri(vehicleId), compCode);
    }

    /**
     * Example: vehicleId 7 gives .../vehicle/7/recent. notifyFavoriteShopChange notifies it
     * alongside the favorite list.
     */
    public static Uri buildRecentShopsUri(long vehicleId) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(vehicleUri, vehicleId), "recent");
    }

    /**
     * Example: vehicleId 7 gives .../vehicle/7/record. Record inserts, deletes and updates notify
     * this list URI.
     */
    public static Uri buildVehicleRecordsUri(long vehicleId) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(vehicleUri, vehicleId), "record");
    }

    /**
     * Example: (7, 3) gives .../vehicle/7/record/3. Segment 1 is 7 and segment 3 is 3, which is
     * where delete and update read them.
     */
    public static Uri buildVehicleRecordUri(long vehicleId, long recordId) {
        return ContentUris.withAppendedId(buildVehicleRecordsUri(vehicleId), recordId);
    }

    /**
     * Example: (7, 3) gives .../vehicle/7/record/3/vehicle_record_operation, which matches
     * VEHICLE_RECORD_OPERATION.
     */
    public static Uri buildVehicleRecordOperationUri(long vehicleId, long recordId) {
        return Uri.withAppendedPath(buildVehicleRecordUri(vehicleId, recordId), "vehicle_record_operation");
    }

    /**
     * Example: "A1" gives .../shop/A1/shop_coupon. Segment 1 carries the comp code that query
     * passes to queryShopCoupons.
     */
    public static Uri buildShopCouponUri(String compCode) {
        return Uri.withAppendedPath(Uri.withAppendedPath(getShopUri(), compCode), "shop_coupon");
    }

    /**
     * Example: "A1" gives .../shop/A1/shop_service_hour, which matches SHOP_SERVICE_HOUR.
     */
    public static Uri buildShopServiceHourUri(String compCode) {
        return Uri.withAppendedPath(Uri.withAppendedPath(getShopUri(), compCode), "shop_service_hour");
    }

    public static Uri getEnteredShopUri() {
        return enteredShopUri;
    }

    /**
     * Assigned in onCreate and null before it. Every entry point and helper below calls into it.
     */
    private VehicleDatabase database;

    /**
     * Accepts only VEHICLE, VEHICLE_ID, RECORD_ID, FAVORITE_VEHICLE_SHOP_ID and ALL; any other
     * code throws. The returned count is the database's row count, except for ALL, where count is
     * never assigned and 0 is returned.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;

        switch (uriMatcher.match(uri)) {
            case VEHICLE:
                count = database.deleteVehicles(selection, selectionArgs);
                // Notifying the list root also reaches cursors registered on vehicle/<id> and
                // deeper, because observers hear changes to ancestors of their URI.
                if (count > 0) getContext().getContentResolver().notifyChange(vehicleUri, null);

                break;

            case VEHICLE_ID:
                // "#" guarantees digits but not size. A number beyond the range of long makes
                // Long.parseLong throw NumberFormatException before anything is deleted.
                count = database.deleteVehicle(Long.parseLong(uri.getPathSegments().get(1)));
                if (count > 0) getContext().getContentResolver().notifyChange(vehicleUri, null);

                break;

            case RECORD_ID:
                String vehicleIdString;
                vehicleIdString = uri.getPathSegments().get(1);
                long vehicleId = Long.parseLong(vehicleIdString);
                // For vehicle/7/record/3 the path segments are [vehicle, 7, record, 3], so index 1
                // is the vehicle and index 3 is the record.
                String recordIdString = uri.getPathSegments().get(3);
                count = database.deleteVehicleRecord(vehicleId, Long.parseLong(recordIdString));

                // Only the records list is notified. Cursors on single records below it still hear
                // the change, because it is an ancestor of their URI.
                if (count > 0)
                    getContext().getContentResolver().notifyChange(buildVehicleRecordsUri(vehicleId), null);

                break;
            case FAVORITE_VEHICLE_SHOP_ID:
                vehicleIdString = uri.getPathSegments().get(1);
                String compCodeString = uri.getPathSegments().get(3);
                // The vehicle id is passed to the database as a string. It is parsed to long only
                // after a row was removed, and only to build the notification URIs.
                count = database.deleteFavoriteShop(compCodeString, vehicleIdString);
                if (count > 0) {
                    long vehicleIdLong = Long.parseLong(vehicleIdString);
                    // A delete is reported to the favorite list, the recent list and the shop's
                    // own URI.
                    notifyFavoriteShopChange(compCodeString, vehicleIdLong, "delete: favorite shop notify uri = {} ");
                }
                break;
            case ALL:
                // Clears the database and notifies allUri without checking how much was removed.
                // Observers that want this event must watch allUri or a path beneath it.
                database.clear();
                getContext().getContentResolver().notifyChange(allUri, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return count;
    }

    @Override
    public String getType(Uri uri) {
        String type;

        switch (uriMatcher.match(uri)) {
            case VEHICLE:
                type = mimeDir + "vehicle";

                break;

            case VEHICLE_ID:
                type = mimeItem + "vehicle";

                break;

            case RECORD:
                type = mimeDir + "vehicle.record";

                break;

            case RECORD_ID:
                type = mimeItem + "vehicle.record";

                break;

            case SCHEDULE_ID:
                type = mimeItem + "schedule";

                break;

            case SCHEDULE_RECORD:
                type = mimeDir + "schedule.record";

                break;

            case SUBMODELS:
                type = mimeDir + "schedule.trim_level";

                break;

            case SHOP:
                type = mimeDir + "shop";

                break;

            case SHOP_ID:
                type = mimeItem + "shop";

                break;

            case ZIP:
                type = mimeDir + "zip";

                break;

            case MOTOR_OPERATION:
                type = mimeDir + "motor_operation";

                break;

            case RECENT:
            case FAVORITE:
                // Recent and favorite lists share one type because both return vehicle-shop
                // relation rows.
                type = mimeDir + "vehicle_shop_rel";

                break;

            case ZIP_SUGGEST:
                // The search suggestion dir type is the same for zip and city suggestions. query
                // answers both paths with a suggestion cursor.
                type = "vnd.android.cursor.dir/vnd.android.search.suggest";

                break;

            case REPAIR_CATEGORY:
                type = mimeDir + "repair_category";

                break;

            case REPAIR_CATEGORY_ID:
                type = mimeItem + "repair_category";

                break;

            case REPAIR_JOB:
            case VEHICLE_REPAIR_JOBS:
                type = mimeDir + "repair_job";

                break;

            case REPAIR_JOB_ID:
                type = mimeItem + "repair_job";

                break;

            case VEHICLE_DASHBOARD_EVENTS:
                type = mimeDir + "vehicle.dashboard_event";

                break;

            case VEHICLE_DASHBOARD_EVENT_TYPE:
                type = mimeItem + "vehicle.dashboard_event";

                break;

            case VEHICLE_DASHBOARD_EVENT_TYPE_INTERVALS:
                type = mimeDir + "vehicle.dashboard_event_interval";

                break;

            case TRIM_LEVEL:
                type = mimeDir + "vehicle.trim_level";

                break;

            case CITY:
                type = mimeDir + "city";

                break;

            case CITY_SUGGEST:
                type = "vnd.android.cursor.dir/vnd.android.search.suggest";

                break;

            case ENTERED_SHOP:
                type = mimeDir + "entered_shop";

                break;

            case SUGGESTED_SHOPS:
                // Suggested shops report the plain shop list type, so callers cannot tell them
                // apart from SHOP by MIME type.
                type = mimeDir + "shop";

                break;

            case VEHICLE_RECORD_OPERATION:
                type = mimeDir + "vehicle_record_operation";

                break;

            case SHOP_COUPON:
                type = mimeDir + "shop.shop_coupon";

                break;

            case SHOP_SERVICE_HOUR:
                type = mimeDir + "shop.shop_service_hour";

                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        logger.debug("query: uri = {} ", uri);

        switch (uriMatcher.match(uri)) {
            case VEHICLE:
                cursor = database.queryVehicles(projection, selection, selectionArgs, sortOrder);

                break;

            case VEHICLE_ID:
                cursor = database.queryVehicle(projection, uri.getPathSegments().get(1));

                break;

            case RECORD:
                cursor = database.queryVehicleRecords(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;

            case RECORD_ID:
                cursor = database.queryVehicleRecord(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);

                break;

            case SCHEDULE_ID:
                cursor = database.querySchedule(uri.getPathSegments().get(1), projection);

                break;

            case SCHEDULE_RECORD:
                // Only the schedule id and selectionArgs reach queryScheduleRecords. The caller's
                // projection, selection and sortOrder have no effect on this path.
                cursor = database.queryScheduleRecords(uri.getPathSegments().get(1), selectionArgs);

                break;

            case SUBMODELS:
                cursor = database.queryScheduleTrimLevels(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;

            case SHOP:
                cursor = database.queryShops(projection, selection, selectionArgs, sortOrder);

                break;

            case SHOP_ID:
                cursor = database.queryShop(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;

            case ZIP:
                // ZIP and ZIP_SUGGEST run the same query with selection and selectionArgs only.
                // The two paths differ only in the type getType reports.
                cursor = database.queryZips(selection, selectionArgs);

                break;

            case ZIP_SUGGEST:
                cursor = database.queryZips(selection, selectionArgs);

                break;

            case RECENT:
                cursor = database.queryRecentShops(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;

            case FAVORITE:
                cursor = database.queryFavoriteShops(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;

            case REPAIR_CATEGORY:
                cursor = database.queryRepairCategories(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;

            case REPAIR_JOB:
                // Segment 3 is the category id, for example
                // vehicle/7/repair_category/2/repair_job.
                cursor = database.queryRepairJobs(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);

                break;

            case REPAIR_JOB_ID:
                // Here segment 3 is the job id, for example vehicle/7/repair_job/5, not a
                // category.
                cursor = database.queryRepairJob(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);
                break;

            case VEHICLE_REPAIR_JOBS:
                cursor = database.queryVehicleRepairJobs(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;

            case MOTOR_OPERATION:
                cursor = database.queryMotorOperations(projection, selection, selectionArgs, sortOrder);
                break;

            case VEHICLE_DASHBOARD_EVENTS:
                cursor = database.queryDashboardEvents(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;
            case VEHICLE_RECORD_OPERATION:
                cursor = database.queryVehicleRecordOperations(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);

                break;
            case VEHICLE_DASHBOARD_EVENT_TYPE:
                // Segment 3 is the event type string, not a number.
                cursor = database.queryDashboardEvent(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);

                break;

            case VEHICLE_DASHBOARD_EVENT_TYPE_INTERVALS:
                // The event type at segment 3 selects which event's intervals are returned.
                cursor = database.queryDashboardEventIntervals(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);

                break;
            case TRIM_LEVEL:
                cursor = database.queryVehicleTrimLevels(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;

            case CITY:
                cursor = database.queryCities(projection, selection, selectionArgs, sortOrder);

                break;

            case CITY_SUGGEST:
                cursor = database.queryCitySuggestions(selection, selectionArgs);

                break;

            case ENTERED_SHOP:
                cursor = database.queryEnteredShops(projection, selection, selectionArgs, sortOrder);

                break;

            case SUGGESTED_SHOPS:
                cursor = database.querySuggestedShops(projection, selection, selectionArgs, sortOrder);

                break;

            case SHOP_COUPON:
                cursor = database.queryShopCoupons(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;

            case SHOP_SERVICE_HOUR:
                cursor = database.queryShopServiceHours(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);

                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // A cursor registered this way refreshes on changes to this URI, to its ancestors and to
        // its descendants. For example, a cursor from vehicle/7/record reloads when insert
        // notifies vehicle/7/record/12.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri uriResult;

        if (uriMatcher.match(uri) == VEHICLE) {
            long newId = database.insertVehicle(values);

            uriResult = ContentUris.withAppendedId(vehicleUri, newId);

            logger.debug("insert: vehicle = {} ", uriResult);
            // The new row's URI is notified. Cursors on the vehicle list hear it too, because that
            // list URI is its ancestor.
            getContext().getContentResolver().notifyChange(uriResult, null);
        }
        else if (uriMatcher.match(uri) == FAVORITE_VEHICLE_SHOP_ID) {
            long vehicleId = Long.parseLong(uri.getPathSegments().get(1));
            String compCode = uri.getPathSegments().get(3);
            // -1 signals that no row was added. In that case nothing is notified and null is
            // returned.
            long newId = database.insertFavoriteShop(values, vehicleId, compCode);
            if (newId != -1) {
                notifyFavoriteShopChange(compCode, vehicleId, "insert: favorite shop notify uri = {}");
                uriResult = ContentUris.withAppendedId(vehicleUri, newId);
            }
            else {
                uriResult = null;
            }
        }
        else if (uriMatcher.match(uri) == RECORD) {
            // The inserted row comes only from values. The vehicle id in the path is used just to
            // build the returned URI and the notification.
            long vehicleId = Long.parseLong(uri.getPathSegments().get(1));

            long newId = database.insertVehicleRecord(values);

            uriResult = ContentUris.withAppendedId(buildVehicleRecordsUri(vehicleId), newId);

            logger.debug("insert: vehicle record = {} ", uriResult);
            getContext().getContentResolver().notifyChange(uriResult, null);
        }
        else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return uriResult;
    }

    @Override
    public boolean onCreate() {
        // Every other method depends on this field. Returning true tells the platform the provider
        // loaded.
        database = new VehicleDatabase(getContext());

        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        Long vehicleId;

        switch (uriMatcher.match(uri)) {
            case VEHICLE_ID:
                String id = uri.getPathSegments().get(1);
                // Example: id "7" with selection "name = ?" gives "_id = 7 AND (name = ?)". The
                // parentheses keep an OR inside the caller's selection from widening the id
                // clause. The id is digits only because the pattern is "#".
                String where = "_id = " + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = database.updateVehicles(values, where, selectionArgs);

                break;

            case VEHICLE:
                count = database.updateVehicles(values, selection, selectionArgs);

                break;

            case RECORD_ID:
                String vehicleIdString = uri.getPathSegments().get(1);
                vehicleId = Long.valueOf(vehicleIdString);
                // Example: vehicle 7 and record 3 give "vehicle_id = 7 AND _id = 3", plus any
                // caller selection in parentheses.
                String recordIdString = uri.getPathSegments().get(3);
                where = "vehicle_id" +
                    " = " + vehicleIdString + " AND " + "_id" +
                    " = " + recordIdString + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = database.updateVehicleRecords(values, where, selectionArgs);

                // the records list is notified here, and the record itself below when a row changed
                getContext().getContentResolver().notifyChange(buildVehicleRecordsUri(vehicleId), null);

                break;

            case SCHEDULE_ID:
                // The schedule id is parsed as int. Digits beyond int range throw
                // NumberFormatException.
                int scheduleId = Integer.parseInt(uri.getPathSegments().get(1));

                // updateSchedule gets only the id and values; the caller's selection and
                // selectionArgs are not used.
                count = database.updateSchedule(scheduleId, values);

                break;

            case SHOP_ID:
                // The comp code is arbitrary text, so sqlEscapeString wraps it in quotes and
                // doubles inner quotes. For example, A'1 becomes 'A''1' inside the where clause.
                String compCode = uri.getPathSegments().get(1);
                where = "comp_code =" + DatabaseUtils.sqlEscapeString(compCode) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = database.updateShops(values, where, selectionArgs);

                break;

            case ZIP_ID:
                String zip = uri.getPathSegments().get(1);

                // The zip is matched as text by "*" and handed over as a string, without selection
                // or selectionArgs.
                count = database.updateZip(zip, values);

                break;

            case REPAIR_JOB_ID:
                vehicleIdString = uri.getPathSegments().get(1);
                // The job id at segment 3 is matched against job_id, not _id, unlike the record
                // case.
                String jobIdString = uri.getPathSegments().get(3);
                where = "vehicle_id" +
                    " = " + vehicleIdString + " AND " + "job_id" +
                    " = " + jobIdString + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = database.updateRepairJobs(values, where, selectionArgs);

                break;

            case VEHICLE_DASHBOARD_EVENT_TYPE:
                vehicleIdString = uri.getPathSegments().get(1);
                // The event type is free text from the path, so it is escaped before being placed
                // in the clause.
                String eventType = uri.getPathSegments().get(3);
                where = "vehicle_id" + " = " + vehicleIdString + " AND "
                    + "event_type" + "=" + DatabaseUtils.sqlEscapeString(eventType)
                    + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = database.updateDashboardEvents(values, where, selectionArgs);

                break;

            case CITY:
                // CITY has no key in its path, so the caller's selection decides which cities
                // change.
                count = database.updateCities(values, selection, selectionArgs);

                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // No rows changed means no notification. Because cursors watch descendants, a notified row
        // URI such as shop/A1 also refreshes a cursor on the shop list.
        if (count > 0) {
            logger.debug("update: notifyChange uri = {} ", uri);
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public int bulkInsert(Uri uri, @NonNull ContentValues[] valuesArray) {
        if (uriMatcher.match(uri) != VEHICLE) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        int count = database.bulkInsertVehicles(valuesArray);

        if (count > 0) {
            getContext().getContentResolver().notifyChange(vehicleUri, null);
        }

        return count;
    }

    /**
     * Returns the ids from the database and notifies the vehicle list whether or not any ids came
     * back.
     */
    public Collection<Long> replaceVehicles(Vehicle[] vehicles, long userId) {
        Collection<Long> newIds = database.replaceVehicles(vehicles, userId);
        logger.debug("replaceVehicles: uri = {} & count = ", vehicleUri, vehicles.length);
        logger.debug("replaceVehicles: newIds size = {} ", newIds.size());
        getContext().getContentResolver().notifyChange(vehicleUri, null);

        return newIds;
    }

    /**
     * Notifying vehicle/<id> reaches cursors on the vehicle list (an ancestor) and on that
     * vehicle's sub-paths such as record or favorite (descendants).
     */
    public void removeVehicle(long vehicleId) {
        database.removeVehicle(vehicleId);
        Uri vehicleIdUri = ContentUris.withAppendedId(vehicleUri, vehicleId);
        logger.debug("removeVehicle: notify vehicleIdUri = {} ", vehicleIdUri);
        getContext().getContentResolver().notifyChange(vehicleIdUri, null);
    }

    /**
     * The database update is keyed by vehicleId, but the notified URI is built from response.id.
     * The postal code lookup is stamped only when a row changed.
     */
    public int updateVehicle(VehicleResponse response, long vehicleId) {
        int count = database.updateVehicle(response, vehicleId);
        if (count > 0) {
            Uri uri = ContentUris.withAppendedId(vehicleUri, response.id);
            logger.debug("updateVehicle: notify vehicleIdUri = {} ", uri);
            getContext().getContentResolver().notifyChange(uri, null);

            recordPostalCodeLookup(response);
        }

        return count;
    }

    /**
     * Unlike updateVehicle, this notifies and stamps the postal code lookup whatever count the
     * database returns.
     */
    public int updateVehicleField(
        VehicleResponse response,
        long vehicleId,
        Vehicle.VehicleField field) {
        int count = database.updateVehicleField(response, vehicleId, field);
        Uri uri = ContentUris.withAppendedId(vehicleUri, response.id);
        logger.debug("updateVehicle: notify vehicleIdUri = {} ", uri);
        getContext().getContentResolver().notifyChange(uri, null);

        recordPostalCodeLookup(response);
        return count;

    }


    /**
     * A null or empty postal code is skipped. Otherwise the zip row gets the current epoch
     * milliseconds under "date", and zipUri is notified so zip list and zip row cursors reload.
     */
    private void recordPostalCodeLookup(VehicleResponse response) {
        if (!TextUtils.isEmpty(response.postalCode)) {
            ContentValues content = new ContentValues();
            content.put("date", Calendar.getInstance().getTime().getTime());
            database.updateZip(response.postalCode, content);

            getContext().getContentResolver().notifyChange(zipUri, null);
        }
    }

    /**
     * The notified path is schedule/<vehicleId>, which matches SCHEDULE_ID. It is sent even when
     * no rows were updated.
     */
    public int updateServiceSchedule(ServiceSchedule serviceSchedule, long vehicleId) {
        int updatedCount = database.updateServiceSchedule(serviceSchedule, vehicleId);
        Uri uri = ContentUris.withAppendedId(scheduleUri, vehicleId);
        logger.debug("updateServiceSchedule: notify scheduleIdUri = {} ", uri);
        getContext().getContentResolver().notifyChange(uri, null);

        return updatedCount;
    }

    /**
     * Notifying the shop root reaches every shop/<code> cursor and their coupon and service hour
     * sub-paths, since those sit beneath it.
     */
    public int replaceShopResults(ServiceShop[] serviceShop, String compCodes, int durationCost) {
        int count = database.replaceShopResults(serviceShop, compCodes, durationCost);

        Uri uri = getShopUri();
        logger.debug("replaceShopResults: shopsUri = {} & count = {}", uri, serviceShop.length);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * The shop is identified by its comp code, and only that shop's URI, with anything beneath it,
     * is notified.
     */
    public int updateServiceShop(ServiceShop serviceShop, long vehicleId) {
        int updatedCount = database.updateServiceShop(serviceShop);

        Uri uri = buildShopUri(serviceShop.compCode);
        logger.debug("updateServiceShop: notify shopUri = {}", uri);
        getContext().getContentResolver().notifyChange(uri, null);

        return updatedCount;
    }

    /**
     * The recent list of the vehicle is notified regardless of the count returned.
     */
    public int updateRecentShops(long vehicleId, ServiceShop[] recents, String compCodes) {
        int count = database.replaceRecentShops(vehicleId, recents, compCodes);

        Uri uri = buildRecentShopsUri(vehicleId);
        logger.debug("updateRecentShops: notify recentShopsUri = {}", uri);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Each comp code the database reports as removed gets its own shop notification. Then the
     * vehicle's favorite and recent lists are notified; passing null skips a single-shop URI. The
     * return value is 1 whatever the database changed.
     */
    public int updateFavoriteShops(long vehicleId, ServiceShop[] favorites, String compCodes) {
        for (String removedCompCode : database.replaceFavoriteShops(vehicleId, favorites, compCodes)) {
            Uri compCodeUri = buildShopUri(removedCompCode);
            logger.debug("updateFavoriteShops: notify uri = {}", compCodeUri);
            getContext().getContentResolver().notifyChange(compCodeUri, null);
        }

        notifyFavoriteShopChange(null, vehicleId, "updateFavoriteShops: notify uri = {}");
        return 1;

    }

    /**
     * Notifies vehicle/<id>/repair_category, which also reaches category item and job cursors
     * beneath it.
     */
    public int updateRepairCategories(long vehicleId, RepairCategory[] repairCategories, String jobNames) {
        int count = database.replaceRepairCategories(vehicleId, repairCategories, jobNames);

        Uri categoryUri = Uri.withAppendedPath(ContentUris.withAppendedId(vehicleUri, vehicleId), "repair_category");
        logger.debug("updateRepairJobs: notify repairCategoryUri = {}", categoryUri);
        getContext().getContentResolver().notifyChange(categoryUri, null);

        return count;
    }

    /**
     * Motor operations are not keyed by vehicle, so the single motor_operation URI is notified,
     * and only when rows were replaced.
     */
    public int updateMotorOperations(MotorOperation[] motorOperations) {
        int count = database.replaceMotorOperations(motorOperations);

        if (count > 0) {
            logger.debug("updateMotorOperations: notify motorOperationUri = {}", motorOperationUri);
            getContext().getContentResolver().notifyChange(motorOperationUri, null);
        }

        return count;
    }

    /**
     * The notified URI is vehicle/<id>/repair_job/<jobId>, which matches REPAIR_JOB_ID.
     * categoryDomainId goes to the database but not into the URI.
     */
    public int updateRepairJobDetails(long vehicleId, long jobId, long categoryDomainId, RepairJobDetails details) {
        int updatedCount = database.updateRepairJobDetails(vehicleId, jobId, categoryDomainId, details);

        if (updatedCount > 0) {
            Uri repairJobUri = Uri.withAppendedPath(ContentUris.withAppendedId(vehicleUri, vehicleId),
                "repair_job");
            repairJobUri = ContentUris.withAppendedId(repairJobUri, jobId);
            logger.debug("updateRepairJobDetails: notify repairJobUri = {}", repairJobUri);
            getContext().getContentResolver().notifyChange(repairJobUri, null);
        }

        return updatedCount;
    }


    public void updateVehicleSubmodels(long vehicleId, TrimLevel[] trimLevels) {
        database.replaceTrimLevels(vehicleId, trimLevels);
        // This local variable shadows the static field, which is why the right side names the
        // class. Notifying vehicle/<id> also reaches trim_level cursors beneath it.
        Uri vehicleUri = ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId);
        logger.debug("updateVehicleSubmodels: notify vehicleUri = {}", vehicleUri);
        getContext().getContentResolver().notifyChange(vehicleUri, null);
    }

    public int setVehiclePostalCode(long vehicleId, String postalCode, long zipTimestamp) {
        // Stores the postal code together with the given zip timestamp. The vehicle row is
        // notified only if the update touched a row.
        int updated = database.setVehiclePostalCode(vehicleId, postalCode, zipTimestamp);
        if (updated > 0) {
            Uri vehicleUri = ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId);
            logger.debug("setVehiclePostalCode: notify vehicleUri = {}", vehicleUri);
            getContext().getContentResolver().notifyChange(vehicleUri, null);
        }

        return updated;
    }

    public long addUserServiceEvent(VehicleRecord record, long vehicleId) {
        // -1 means the record was not inserted, so nothing is notified. Otherwise the vehicle's
        // records list is notified, and the new id is returned either way.
        long newId = database.insertUserRecord(record, vehicleId);

        if (newId != -1) {
            Uri vehicleRecordsUri = buildVehicleRecordsUri(vehicleId);
            logger.debug("addUserServiceEvent: notify vehicleRecordsUri = {}", vehicleRecordsUri);
            getContext().getContentResolver().notifyChange(vehicleRecordsUri, null);
        }

        return newId;
    }

    public int updateUserRecordByLocalId(VehicleRecord record) {
        int count = database.updateUserRecordByLocalId(record);

        if (count > 0) {
            // The list URI comes from the record's own vehicleId, so that field decides which list
            // cursors refresh.
            Uri vehicleRecordsUri = buildVehicleRecordsUri(record.vehicleId);
            logger.debug("updateUserRecordByLocalId: notify vehicleRecordsUri = {}", vehicleRecordsUri);
            getContext().getContentResolver().notifyChange(vehicleRecordsUri, null);
        }

        return count;
    }

    public int replaceSuggestedShops(ServiceShop[] shops, String compCodes, String requestKey) {
        // The suggested shop list is notified unconditionally. The count logged is the input
        // length, not the database result.
        int count = database.replaceSuggestedShops(shops, compCodes, requestKey);

        logger.debug("replaceSuggestedShops: notify suggestedShopUri = {} & count = {}", suggestedShopUri, shops.length);
        getContext().getContentResolver().notifyChange(suggestedShopUri, null);
        return count;
    }

    public long insertServiceShop(ServiceShop enteredShop) {
        // Holds the new row id, with -1 meaning no insert. Only a successful insert notifies the
        // entered shop list.
        long count = database.insertEnteredShop(enteredShop);

        if (count != -1) {
            getContext().getContentResolver().notifyChange(getEnteredShopUri(), null);
        }

        return count;
    }

    public VehicleDatabase getDatabase() {
        // Returns the instance created in onCreate; it is null if called before that.
        return database;
    }

    // Notifies the favorite and recent shop lists of the vehicle and, when given, the shop itself.
    private void notifyFavoriteShopChange(String compCode, long vehicleId, String logMessage) {
        // The vehicle's favorite list is always notified first, then its recent list.
        Uri favoriteUri = buildFavoriteShopsUri(vehicleId);
        logger.debug(logMessage, favoriteUri);
        getContext().getContentResolver().notifyChange(favoriteUri, null);

        Uri recentUri = buildRecentShopsUri(vehicleId);
        logger.debug(logMessage, recentUri);
        getContext().getContentResolver().notifyChange(recentUri, null);

        // A null comp code, as passed by updateFavoriteShops, skips the single-shop notification.
        if (compCode != null) {
            Uri shopCompCodeUri = buildShopUri(compCode);
            logger.debug(logMessage, shopCompCodeUri);
            getContext().getContentResolver().notifyChange(shopCompCodeUri, null);
        }
    }
}
