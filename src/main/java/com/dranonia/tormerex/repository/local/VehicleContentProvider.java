/*
 * Exposes the local vehicle database both as an Android content provider and as an in-process
 * write API. A static UriMatcher turns URIs under one authority into integer codes. getType,
 * query, insert, update and delete switch on that code, read ids from fixed path segments, and
 * call the injected VehicleRepository or run SQL on its database inside a transaction. The typed
 * write methods are reached through fromContext(), which hands back this process's provider
 * instance. Writes announce changed URIs through notifyChangeOnUri, and query registers each
 * returned cursor on its request URI so those announcements reach it.
 */
package com.dranonia.tormerex.repository.local;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import app.shared.base.inject.component.AppComponent;
import app.shared.base.store.local.VehicleRepository;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.entity.common.FullPriceTrim;
import com.dranonia.tormerex.entity.common.FullRepairCategory;
import com.dranonia.tormerex.entity.common.FullServiceSchedule;
import com.dranonia.tormerex.entity.common.FullUserRecord;
import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.common.type.ServiceScheduleType;
import com.dranonia.tormerex.entity.common.type.VehicleRecordType;
import com.dranonia.tormerex.entity.domain.DashboardEvent;
import com.dranonia.tormerex.entity.domain.DashboardEventInterval;
import com.dranonia.tormerex.entity.domain.DashboardEventPreviousService;
import com.dranonia.tormerex.entity.domain.EnteredShopRel;
import com.dranonia.tormerex.entity.domain.GasFillUp;
import com.dranonia.tormerex.entity.domain.MotorOperation;
import com.dranonia.tormerex.entity.domain.RepairJob;
import com.dranonia.tormerex.entity.domain.ServiceSchedule;
import com.dranonia.tormerex.entity.domain.ServiceScheduleRecord;
import com.dranonia.tormerex.entity.domain.TrimLevel;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.VehiclePrice;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.entity.domain.VehicleRecordOperation;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordModel;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Content provider for the authority com.dranonia.provider.VehicleProvider, backed by the
 * VehicleRepository database. Besides the standard query/insert/update/delete entry points, it has
 * typed write methods that in-process callers reach through fromContext(). Each write notifies
 * observers of the URIs whose data it touched.
 */
public class VehicleContentProvider extends ContentProvider {
    /**
     * Set by injection in onCreate and null until then. Queries go through its helper methods, and
     * most writes go through the SupportSQLiteDatabase it returns from getDatabase().
     */
    public VehicleRepository dataStore;

    /**
     * Matches the ALL code, whose delete clears the whole store instead of removing rows of one
     * table.
     */
    public static final Uri allUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/all");
    public static final Uri vehicleUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/vehicle");
    /**
     * These root URIs are assigned in the static block below, before the matcher is built. They
     * serve as notification targets and as bases for the URI builders.
     */
    public static final Uri scheduleUri;
    public static final Uri motorOperationUri;
    public static final Uri trackingDataUri;
    public static final Uri shopUri;
    public static final Uri slugUri;

    /**
     * Match codes returned by uriMatcher. They are used only as switch labels, so they need to be
     * distinct but not contiguous or ordered.
     */
    private static final int VEHICLE = 1;
    private static final int VEHICLE_ID = 2;
    private static final int VEHICLE_RECORD = 3;
    private static final int VEHICLE_RECORD_ID = 4;
    private static final int SCHEDULE_ID = 5;
    private static final int SCHEDULE_RECORD = 6;
    private static final int SCHEDULE_TRIM_LEVEL = 7;
    private static final int SHOP_BY_ZIP = 8;
    private static final int SHOP_BY_COMP_CODE = 9;
    private static final int SHOP_BY_SLUG = 10;
    private static final int MOTOR_OPERATION = 22;
    private static final int DASHBOARD_EVENT = 23;
    private static final int VEHICLE_RECORD_OPERATION = 24;
    private static final int DASHBOARD_EVENT_ITEM = 25;
    private static final int DASHBOARD_EVENT_INTERVAL = 26;
    private static final int TRIM_LEVEL = 27;
    private static final int VEHICLE_RECENT = 12;
    private static final int VEHICLE_FAVORITE = 13;
    private static final int REPAIR_CATEGORY = 17;
    private static final int REPAIR_CATEGORY_ID = 18;
    private static final int REPAIR_JOB_BY_CATEGORY = 19;
    private static final int REPAIR_JOB_BY_ID = 20;
    private static final int REPAIR_JOB_BY_VEHICLE = 21;
    private static final int ALL = 42;
    private static final int REPAIR_JOBS_WITH_CATEGORY = 43;

    private static final int VEHICLE_RECENT_SUB = 14;
    private static final int SUGGESTED_SHOPS = 31;
    private static final int CITY = 28;
    private static final int VEHICLE_ENTERED_SHOP = 33;
    private static final int SHOP_BY_SHOP_COUPON = 32;
    private static final int SHOP_BY_SHOP_REVIEW = 35;
    private static final int SHOP_BY_SHOP_REVIEW_ID = 36;
    private static final int SHOP_VEHICLES = 37;
    private static final int VEHICLE_PRICE_TRIM = 39;
    private static final int VEHICLE_PRICE_TRIM_OPTIONS = 40;
    private static final int TRACKING_DATA = 41;
    private static final int VEHICLE_TIRE_SET = 44;

    /**
     * Built once in the static initializer and shared by all switches. An unregistered URI yields
     * NO_MATCH, which every switch sends to its default or else branch, and that branch throws
     * IllegalArgumentException.
     */
    public static final UriMatcher uriMatcher;

    static {
        Uri.parse("content://com.dranonia.provider.VehicleProvider/widget");
        // The schedule, shop and slug roots are the URIs that delete(ALL) notifies along with the
        // vehicle root; motorOperationUri is notified by updateMotorOperations.
        scheduleUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/schedule");
        motorOperationUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/motor_operation");
        Uri.parse("content://com.dranonia.provider.VehicleProvider/city");
        Uri.parse("content://com.dranonia.provider.VehicleProvider/suggested_shop");
        Uri.parse("content://com.dranonia.provider.VehicleProvider/state_interval");
        trackingDataUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/tracking_data");
        shopUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/shop");
        slugUri = Uri.parse("content://com.dranonia.provider.VehicleProvider/slug");

        // Starts from NO_MATCH, so the bare authority URI with no path matches no code.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // In these patterns # matches one all-digit segment and * matches any one segment. The
        // handlers read ids by segment position, e.g. for vehicle/7/record/42, get(1) is "7" and
        // get(3) is "42".
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "all", ALL);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle", VEHICLE);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#", VEHICLE_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event", DASHBOARD_EVENT);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event/*", DASHBOARD_EVENT_ITEM);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/dashboard_event/*/dashboard_event_interval", DASHBOARD_EVENT_INTERVAL);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/trim_level", TRIM_LEVEL);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record", VEHICLE_RECORD);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record/#", VEHICLE_RECORD_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#", SCHEDULE_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#/schedule_record", SCHEDULE_RECORD);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "schedule/#/trim_level", SCHEDULE_TRIM_LEVEL);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/zip/*", SHOP_BY_ZIP);
        // For shop/<code>/vehicle/<id>, query passes segment 1 as the comp code and segment 3 as
        // the vehicle id to the same queryShop used for a single shop.
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/vehicle/#", SHOP_VEHICLES);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*", SHOP_BY_COMP_CODE);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "slug/*", SHOP_BY_SLUG);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "motor_operation", MOTOR_OPERATION);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/recent", VEHICLE_RECENT);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/favorite", VEHICLE_FAVORITE);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/recent/*", VEHICLE_RECENT_SUB);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_jobs_with_category", REPAIR_JOBS_WITH_CATEGORY);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category", REPAIR_CATEGORY);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category/#", REPAIR_CATEGORY_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_category/#/repair_job", REPAIR_JOB_BY_CATEGORY);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_job/#", REPAIR_JOB_BY_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/repair_job", REPAIR_JOB_BY_VEHICLE);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/record/#/vehicle_record_operation", VEHICLE_RECORD_OPERATION);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "suggested_shop", SUGGESTED_SHOPS);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "city", CITY);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/entered_shop", VEHICLE_ENTERED_SHOP);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/price_trim", VEHICLE_PRICE_TRIM);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/tire_set", VEHICLE_TIRE_SET);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "vehicle/#/price_trim/#/option", VEHICLE_PRICE_TRIM_OPTIONS);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/shop_coupon", SHOP_BY_SHOP_COUPON);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/shop_review", SHOP_BY_SHOP_REVIEW);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "shop/*/shop_review/#", SHOP_BY_SHOP_REVIEW_ID);
        uriMatcher.addURI("com.dranonia.provider.VehicleProvider", "tracking_data", TRACKING_DATA);
    }

    /**
     * Returns the provider object living in this process, or null when the resolver finds no
     * provider for the authority. getLocalContentProvider gives null when the provider runs in
     * another process, so the result is null in that case too. Only the instance is kept, so the
     * client is released at once: close() replaces release() from API 24 (N) on.
     */
    public static VehicleContentProvider fromContext(Context context) {
        final ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(vehicleUri.getAuthority());
        if (contentProviderClient == null) {
            return null;
        }

        final VehicleContentProvider localContentProvider = (VehicleContentProvider) contentProviderClient.getLocalContentProvider();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentProviderClient.close();
        } else {
            contentProviderClient.release();
        }

        return localContentProvider;
    }

    @Override
    public boolean onCreate() {
        ((AppComponent) TormeRexApplication.getComponent(getContext())).inject(this);
        return true;
    }

    /**
     * Every caller in this class passes a null observer, so no originating observer is singled
     * out. When getContext() is still null, the change is only logged and observers are not told.
     */
    public final void notifyChangeOnUri(Uri uri, ContentObserver observer) {
        final Context context = getContext();
        if (context == null) {
            Timber.e("notifyChangeOnUri: CONTEXT IS NULL when trying to notify URI=%s", uri);
        } else {
            context.getContentResolver().notifyChange(uri, observer);
        }
    }

    public static Uri vehicleUriById(long vehicleId) {
        return ContentUris.withAppendedId(vehicleUri, vehicleId);
    }

    /**
     * Gives vehicle/<id>/record, the record list matched as VEHICLE_RECORD. Record writes notify
     * this URI.
     */
    public static Uri vehicleRecordsUri(long vehicleId) {
        return Uri.withAppendedPath(vehicleUriById(vehicleId), "record");
    }

    /**
     * Gives a single record URI; vehicleRecordUri(7, 42) is vehicle/7/record/42, matched as
     * VEHICLE_RECORD_ID.
     */
    public static Uri vehicleRecordUri(long vehicleId, long vehicleRecordId) {
        return ContentUris.withAppendedId(vehicleRecordsUri(vehicleId), vehicleRecordId);
    }

    /**
     * Gives schedule/<id>, matched as SCHEDULE_ID. updateServiceSchedule passes a vehicle id here,
     * because schedule rows use the vehicle id as their _id.
     */
    public static Uri scheduleUriById(long scheduleId) {
        return ContentUris.withAppendedId(scheduleUri, scheduleId);
    }

    /**
     * The parameter is a vehicle id used as the schedule id, matching how schedule rows are keyed;
     * scheduleRecordUri(7) gives schedule/7/schedule_record.
     */
    public static Uri scheduleRecordUri(long vehicleId) {
        return Uri.withAppendedPath(scheduleUriById(vehicleId), "schedule_record");
    }

    /**
     * Gives shop/<compCode>, matched as SHOP_BY_COMP_CODE. query and update read the code back
     * from segment 1.
     */
    public static Uri shopUriByCompCode(String compCode) {
        return Uri.withAppendedPath(shopUri, compCode);
    }

    /**
     * Builds shop/zip/<zip> in two steps. query reads the zip back from segment 2, after the
     * literal zip.
     */
    public static Uri shopZipUri(String zip) {
        final Uri shopUriByZip = Uri.withAppendedPath(shopUri, "zip");
        return Uri.withAppendedPath(shopUriByZip, zip);
    }

    /**
     * Gives vehicle/<id>/recent, which query serves through queryRecentVehicles.
     */
    public static Uri recentVehiclesUri(long id) {
        return Uri.withAppendedPath(vehicleUriById(id), "recent");
    }

    /**
     * The last segment is the enum constant's name, e.g. vehicle/7/dashboard_event/<NAME>. query
     * turns it back with DashboardEventType.valueOf, and update compares it as text with
     * event_type.
     */
    public static Uri dashboardEventUri(long vehicleId, DashboardEventType dashboardGroupType) {
        return Uri.withAppendedPath(Uri.withAppendedPath(vehicleUriById(vehicleId), "dashboard_event"), dashboardGroupType.name());
    }

    /**
     * Gives vehicle/<id>/entered_shop. insert appends the new relation row id to this URI.
     */
    public static Uri enteredShopUri(long vehicleId) {
        return Uri.withAppendedPath(vehicleUriById(vehicleId), "entered_shop");
    }

    /**
     * Gives vehicle/<id>/tire_set, which query serves through queryTireSets with the vehicle id
     * only.
     */
    public static Uri tireSetUri(long vehicleId) {
        return Uri.withAppendedPath(vehicleUriById(vehicleId), "tire_set");
    }

    /**
     * Required by ContentProvider. The returned MIME types follow the vnd.android.cursor.dir
     * convention for collections and vnd.android.cursor.item for single rows.
     */
    @Override
    public String getType(final Uri uri) {
        return uriType(uri);
    }

    /**
     * Codes not listed here, ALL among them, throw IllegalArgumentException just as unmatched URIs
     * do.
     */
    private String uriType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case VEHICLE:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle";
            case VEHICLE_ID:
                return "vnd.android.cursor.item/vnd.dranonia.vehicle";
            case VEHICLE_RECORD:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle.record";
            case VEHICLE_RECORD_ID:
                return "vnd.android.cursor.item/vnd.dranonia.vehicle.record";
            case SCHEDULE_ID:
                return "vnd.android.cursor.item/vnd.dranonia.schedule";
            case SCHEDULE_RECORD:
                return "vnd.android.cursor.dir/vnd.dranonia.schedule.record";
            case SCHEDULE_TRIM_LEVEL:
                return "vnd.android.cursor.dir/vnd.dranonia.schedule.trim_level";
            case SHOP_BY_ZIP:
                return "vnd.android.cursor.dir/vnd.dranonia.shop";
            // A lookup by comp code and a lookup by slug both describe one shop, so they share the
            // item type.
            case SHOP_BY_COMP_CODE:
            case SHOP_BY_SLUG:
                return "vnd.android.cursor.item/vnd.dranonia.shop";
            case MOTOR_OPERATION:
                return "vnd.android.cursor.dir/vnd.dranonia.motor_operation";
            case DASHBOARD_EVENT:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle.dashboard_event";
            case VEHICLE_RECORD_OPERATION:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle_record_operation";
            case DASHBOARD_EVENT_ITEM:
                return "vnd.android.cursor.item/vnd.dranonia.vehicle.dashboard_event";
            case DASHBOARD_EVENT_INTERVAL:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle.dashboard_event_interval";
            case TRIM_LEVEL:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle.trim_level";
            // The recent and favorite lists share one collection type.
            case VEHICLE_RECENT:
            case VEHICLE_FAVORITE:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle_shop_rel";
            case REPAIR_CATEGORY:
                return "vnd.android.cursor.dir/vnd.dranonia.repair_category";
            case REPAIR_CATEGORY_ID:
                return "vnd.android.cursor.item/vnd.dranonia.repair_category";
            case REPAIR_JOB_BY_CATEGORY:
                return "vnd.android.cursor.dir/vnd.dranonia.repair_job";
            case REPAIR_JOB_BY_ID:
                return "vnd.android.cursor.item/vnd.dranonia.repair_job";
            case REPAIR_JOB_BY_VEHICLE:
                return "vnd.android.cursor.dir/vnd.dranonia.repair_job";
            case SUGGESTED_SHOPS:
                return "vnd.android.cursor.dir/vnd.dranonia.shop";
            case CITY:
                return "vnd.android.cursor.dir/vnd.dranonia.city";
            case SHOP_BY_SHOP_COUPON:
                return "vnd.android.cursor.dir/vnd.dranonia.shop.shop_coupon";
            case VEHICLE_ENTERED_SHOP:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle.entered_shop";
            case VEHICLE_PRICE_TRIM:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle.price_trim";
            case VEHICLE_PRICE_TRIM_OPTIONS:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle.price_trim.option";
            case SHOP_BY_SHOP_REVIEW:
                return "vnd.android.cursor.dir/vnd.dranonia.shop.shop_review";
            case SHOP_BY_SHOP_REVIEW_ID:
                return "vnd.android.cursor.item/vnd.dranonia.shop.shop_review";
            case TRACKING_DATA:
                return "vnd.android.cursor.dir/vnd.dranonia.tracking_data";
            case VEHICLE_TIRE_SET:
                return "vnd.android.cursor.dir/vnd.dranonia.vehicle.tire_set";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Each branch passes ids from fixed segment positions to a repository query. Arguments are
     * forwarded only where the repository method takes them: SCHEDULE_RECORD, SHOP_BY_ZIP,
     * SUGGESTED_SHOPS and REPAIR_JOBS_WITH_CATEGORY drop some of them, and TRACKING_DATA and
     * VEHICLE_TIRE_SET drop all. setNotificationUri registers the cursor for descendants too, so a
     * cursor on vehicle/7/record refreshes when vehicle/7/record/42, vehicle/7 or vehicle is
     * notified.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final Cursor cursor;

        Timber.d("query: uri = %s", uri);
        final int match = uriMatcher.match(uri);
        switch (match) {
            case VEHICLE: {
                cursor = dataStore.queryVehicles(projection, selection, selectionArgs, sortOrder);
                break;
            }
            case VEHICLE_ID: {
                // For vehicle/7, segment 1 is "7". selection and its arguments are not passed, so
                // the row is chosen by id alone.
                cursor = dataStore.queryVehicle(projection, uri.getPathSegments().get(1));
                break;
            }
            case VEHICLE_RECORD: {
                cursor = dataStore.queryVehicleRecords(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case VEHICLE_RECORD_ID: {
                // For vehicle/7/record/42, the vehicle id 7 and the record id 42 are both passed
                // as strings, in that order.
                cursor = dataStore.queryVehicleRecord(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SCHEDULE_ID: {
                // Only the schedule id and projection are passed; any selection or sort order from
                // the caller is not used.
                cursor = dataStore.queryScheduleById(uri.getPathSegments().get(1), projection);
                break;
            }
            case SCHEDULE_RECORD: {
                cursor = dataStore.queryScheduleRecords(uri.getPathSegments().get(1), selection, selectionArgs);
                break;
            }
            case SCHEDULE_TRIM_LEVEL: {
                cursor = dataStore.queryScheduleTrimLevels(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SHOP_BY_COMP_CODE: {
                cursor = dataStore.queryShop(uri.getPathSegments().get(1), null, projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SHOP_BY_SLUG: {
                cursor = dataStore.queryShopsBySlug(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SHOP_BY_ZIP: {
                // For shop/zip/<zip>, the zip is segment 2, one position later than the ids in the
                // other branches because of the literal zip segment.
                final String zip = uri.getPathSegments().get(2);
                cursor = dataStore.queryShopsByZip(zip, selection, selectionArgs, sortOrder);
                break;
            }
            case MOTOR_OPERATION: {
                cursor = dataStore.queryMotorOperations(projection, selection, selectionArgs, sortOrder);
                break;
            }
            case DASHBOARD_EVENT: {
                cursor = dataStore.queryDashboardEvents(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case VEHICLE_RECORD_OPERATION: {
                cursor = dataStore.queryVehicleRecordOperations(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case DASHBOARD_EVENT_ITEM: {
                // valueOf throws IllegalArgumentException when the segment is not an exact
                // constant name, so an unknown type fails the query rather than returning an empty
                // cursor.
                final DashboardEventType dashboardGroupType = DashboardEventType.valueOf(uri.getPathSegments().get(3));
                cursor = dataStore.queryDashboardEvent(uri.getPathSegments().get(1), dashboardGroupType, projection, selection, selectionArgs, sortOrder);
                break;
            }
            case DASHBOARD_EVENT_INTERVAL: {
                final DashboardEventType dashboardGroupType = DashboardEventType.valueOf(uri.getPathSegments().get(3));
                // The same segment parsing as the event item branch; this branch returns the
                // interval rows of that vehicle and event type.
                cursor = dataStore.queryDashboardEventIntervals(uri.getPathSegments().get(1), dashboardGroupType, projection, selection, selectionArgs, sortOrder);
                break;
            }
            case TRIM_LEVEL: {
                cursor = dataStore.queryTrimLevels(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SUGGESTED_SHOPS: {
                cursor = dataStore.querySuggestedShops(selection, selectionArgs);
                break;
            }
            case CITY: {
                cursor = dataStore.queryCities(projection, selection, selectionArgs, sortOrder);
                break;
            }
            case REPAIR_JOB_BY_VEHICLE: {
                cursor = dataStore.queryRepairJobsByVehicle(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case REPAIR_JOBS_WITH_CATEGORY: {
                cursor = dataStore.queryRepairJobsWithCategory(uri.getPathSegments().get(1), selectionArgs);
                break;
            }
            case REPAIR_CATEGORY: {
                cursor = dataStore.queryRepairCategories(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case REPAIR_JOB_BY_CATEGORY: {
                // Only the category id from segment 3 reaches the repository; the vehicle id in
                // segment 1 is not passed.
                cursor = dataStore.queryRepairJobsByCategory(uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case REPAIR_JOB_BY_ID: {
                // Both the vehicle id (segment 1) and the job id (segment 3) are passed, unlike
                // the by-category branch.
                cursor = dataStore.queryRepairJob(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case VEHICLE_RECENT:
            case VEHICLE_FAVORITE: {
                // Recent and favorite share one case and pick the repository method by the matched
                // code, with identical arguments.
                cursor = match == VEHICLE_RECENT
                        ? dataStore.queryRecentVehicles(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder)
                        : dataStore.queryFavoriteVehicles(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case VEHICLE_ENTERED_SHOP: {
                cursor = dataStore.queryEnteredShops(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case VEHICLE_PRICE_TRIM: {
                cursor = dataStore.queryPriceTrims(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case VEHICLE_PRICE_TRIM_OPTIONS: {
                // Only the price trim id from segment 3 is passed; the vehicle id is not used.
                cursor = dataStore.queryPriceTrimOptions(uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SHOP_BY_SHOP_COUPON: {
                cursor = dataStore.queryShopCoupons(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SHOP_BY_SHOP_REVIEW: {
                cursor = dataStore.queryShopReviews(uri.getPathSegments().get(1), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SHOP_BY_SHOP_REVIEW_ID: {
                // For shop/<code>/shop_review/<id>, the comp code is segment 1 and the review id
                // is segment 3.
                cursor = dataStore.queryShopReview(uri.getPathSegments().get(1), uri.getPathSegments().get(3), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case SHOP_VEHICLES: {
                final List<String> segments = uri.getPathSegments();
                // The same queryShop as SHOP_BY_COMP_CODE, with the vehicle id from segment 3 in
                // place of the null passed there.
                cursor = dataStore.queryShop(segments.get(1), segments.get(3), projection, selection, selectionArgs, sortOrder);
                break;
            }
            case TRACKING_DATA: {
                // Takes none of the caller's arguments; the repository decides the columns and
                // rows.
                cursor = dataStore.queryTrackingData();
                break;
            }
            case VEHICLE_TIRE_SET: {
                cursor = dataStore.queryTireSets(uri.getPathSegments().get(1));
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * Replaces the whole vehicle table: every row is deleted and the given values are inserted in
     * one transaction, so an exception in the middle rolls all of it back. The result adds the
     * delete's reported count to one for each insert that returned a row id. The stored MD5 values
     * are cleared afterwards even when nothing changed, while vehicleUri is notified only for a
     * positive result.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        if (uriMatcher.match(uri) != VEHICLE) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        int result = 0;

        final SupportSQLiteDatabase database = dataStore.getDatabase();
        database.beginTransaction();
        try {
            result += database.delete("vehicle", null, null);
            for (ContentValues contentValues : values) {
                // Conflict algorithm 0 is CONFLICT_NONE. Only inserts that return a row id other
                // than -1 are counted.
                if (database.insert("vehicle", 0, contentValues) != -1L) {
                    result++;
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Runs after the transaction ends, so the MD5 values are cleared even if the table
        // contents end up unchanged.
        dataStore.md5Persistence.clearAll();
        if (result > 0) {
            notifyChangeOnUri(vehicleUri, null);
        }
        return result;
    }

    /**
     * VEHICLE and VEHICLE_ID do not remove rows. They set vehicle_state to DELETING on the
     * matching vehicles and return how many were marked, and those rows stay in the table.
     * VEHICLE_RECORD_ID really deletes one record and adjusts its vehicle's counters, and ALL
     * clears the store. Any other code throws IllegalArgumentException.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted = 0;
        final int match = uriMatcher.match(uri);
        switch (match) {
            case VEHICLE: {
                final SupportSQLiteDatabase database = dataStore.getDatabase();
                database.beginTransaction();
                try {
                    // The caller's selection is applied as given; with a null selection, every
                    // vehicle row is marked.
                    rowsDeleted = database.update("vehicle", 0, OperationState.getStateCV("vehicle_state", OperationState.DELETING), selection, selectionArgs);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                if (rowsDeleted > 0) {
                    notifyChangeOnUri(vehicleUri, null);
                }
                break;
            }
            case VEHICLE_ID: {
                // The # pattern only admits digits, so parseLong fails only for values beyond the
                // long range.
                final long vehicleId = Long.parseLong(uri.getPathSegments().get(1));
                final SupportSQLiteDatabase database = dataStore.getDatabase();
                database.beginTransaction();
                try {
                    rowsDeleted = database.update("vehicle", 0, OperationState.getStateCV("vehicle_state", OperationState.DELETING), "_id=?", new String[]{String.valueOf(vehicleId)});
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                if (rowsDeleted > 0) {
                    notifyChangeOnUri(vehicleUri, null);
                }
                break;
            }
            // The record type is read first, because it decides which counter of the vehicle row
            // changes. The transaction is marked successful only when both the record and its
            // vehicle are found; otherwise nothing is committed and 0 is returned. rowsDeleted
            // adds the deleted record rows and the updated vehicle row, e.g. 1 + 1 = 2 for a
            // service record.
            case VEHICLE_RECORD_ID: {
                final long vehicleId = Long.parseLong(uri.getPathSegments().get(1));
                final long vehicleRecordId = Long.parseLong(uri.getPathSegments().get(3));
                final SupportSQLiteDatabase database = dataStore.getDatabase();
                database.beginTransaction();
                Cursor cursor = null;
                try {
                    // The record is looked up by _id only; the vehicle id is checked later, in the
                    // delete's where clause.
                    cursor = database.query(VehicleRepository.buildQuery("record", new String[]{"record_type"}, "_id = " + vehicleRecordId, null, null));
                    if (cursor.moveToFirst()) {
                        final VehicleRecordType recordType = VehicleRecordType.createFromCursor(cursor, "record_type");
                        // Closed before the variable is reused for the vehicle query; the finally
                        // block closes whichever cursor is current at the end.
                        cursor.close();
                        cursor = database.query(VehicleRepository.buildQuery("vehicle", null, "_id = " + vehicleId, null, null));
                        if (cursor.moveToFirst()) {
                            final VehicleModel vehicle = Vehicle.create(cursor);
                            rowsDeleted += database.delete("record", "vehicle_id = " + vehicleId + " AND _id = " + vehicleRecordId, null);
                            // keep the vehicle's record counters in sync with the removed record
                            final ContentValues contentValues = new ContentValues();
                            // For example, a vehicle with 1 recall record and alert_count 3 ends
                            // with nbrRecalls 0 and alert_count 2. With 2 recall records, only
                            // nbrRecalls drops, to 1. This reverses insert, which raises
                            // alert_count only when the first recall arrives.
                            if (recordType == VehicleRecordType.recall) {
                                final int recalls = vehicle.numberOfRecallRecords() - 1;
                                contentValues.put("nbrRecalls", Integer.valueOf(recalls));
                                if (recalls == 0) {
                                    contentValues.put("alert_count", Integer.valueOf(vehicle.alertCount() - 1));
                                }
                            } else if (recordType == VehicleRecordType.service) {
                                contentValues.put("nbrServices", Integer.valueOf(vehicle.numberOfServiceRecords() - 1));
                            }
                            // Record types other than recall and service leave the vehicle row
                            // untouched and add nothing to rowsDeleted.
                            if (contentValues.size() != 0) {
                                rowsDeleted += database.update("vehicle", 0, contentValues, "_id = " + vehicleId, null);
                            }
                            database.setTransactionSuccessful();
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    database.endTransaction();
                }
                if (rowsDeleted > 0) {
                    // The record list URI is notified, and the vehicle row it may have changed is
                    // not. Observers registered on the vehicle/<id>/record list are reached this
                    // way.
                    notifyChangeOnUri(vehicleRecordsUri(vehicleId), null);
                }
                break;
            }
            case ALL: {
                // The whole store is cleared and observers of the vehicle, schedule, shop and slug
                // roots are notified. rowsDeleted stays 0.
                dataStore.clearAll();
                notifyChangeOnUri(vehicleUri, null);
                notifyChangeOnUri(scheduleUri, null);
                notifyChangeOnUri(shopUri, null);
                notifyChangeOnUri(slugUri, null);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return rowsDeleted;
    }

    /**
     * Three targets are handled: a vehicle, a vehicle record that also updates the vehicle's
     * counters, and an entered shop that is upserted and linked to the vehicle. Each branch
     * appends the new row id to a URI, notifies that URI and returns it. Any other code throws
     * IllegalArgumentException.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) == VEHICLE) {
            // A single insert with no transaction. The returned row id becomes the last segment,
            // e.g. row 12 gives vehicle/12.
            final long vehicleId = dataStore.getDatabase().insert("vehicle", 0, values);

            final Uri vehicleIdUri = ContentUris.withAppendedId(vehicleUri, vehicleId);
            Timber.d("insert: vehicle = %s", vehicleIdUri);

            notifyChangeOnUri(vehicleIdUri, null);

            return vehicleIdUri;

        } else if (uriMatcher.match(uri) == VEHICLE_RECORD) {
            // The record is written only when its vehicle row exists. Otherwise nothing is
            // committed and the returned URI ends in 0.
            final long vehicleId = Long.parseLong(uri.getPathSegments().get(1));
            final SupportSQLiteDatabase database = dataStore.getDatabase();
            database.beginTransaction();
            Cursor cursor = null;
            int vehicleRecordId;
            try {
                cursor = database.query(SupportSQLiteQueryBuilder.builder("vehicle").selection("_id = " + vehicleId, null).create());
                if (cursor.moveToFirst()) {
                    final VehicleModel vehicle = Vehicle.create(cursor);
                    // The counters below are computed from the vehicle as it was read before this
                    // insert, so they start from the counts without the new record.
                    final int inserted = (int) (0 + database.insert("record", 0, values));
                    final VehicleRecordType recordType = VehicleRecordType.createFromValues(values, "record_type");
                    // keep the vehicle's record counters in sync with the new record
                    final ContentValues contentValues = new ContentValues();
                    // For example, a vehicle with no recall records gets nbrRecalls 1 and
                    // alert_count one higher. A vehicle that already has 2 gets nbrRecalls 3 and
                    // keeps its alert_count. Recalls therefore add one alert from the first recall
                    // on, and delete removes it when the count returns to 0.
                    if (recordType == VehicleRecordType.recall) {
                        contentValues.put("nbrRecalls", Integer.valueOf(vehicle.numberOfRecallRecords() + 1));
                        if (vehicle.numberOfRecallRecords() == 0) {
                            contentValues.put("alert_count", Integer.valueOf(vehicle.alertCount() + 1));
                        }
                    } else if (recordType == VehicleRecordType.service) {
                        contentValues.put("nbrServices", Integer.valueOf(vehicle.numberOfServiceRecords() + 1));
                    }
                    // Record types other than recall and service do not touch the vehicle row.
                    if (contentValues.size() != 0) {
                        database.update("vehicle", 0, contentValues, "_id = " + vehicleId, null);
                    }
                    vehicleRecordId = inserted;
                    database.setTransactionSuccessful();
                } else {
                    vehicleRecordId = 0;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                database.endTransaction();
            }

            // Built from the vehicle id in the request, so the result has the form
            // vehicle/<id>/record/<rowId>.
            final Uri vehicleRecordIdUri = ContentUris.withAppendedId(vehicleRecordsUri(vehicleId), vehicleRecordId);
            Timber.d("insert: vehicle record = %s", vehicleRecordIdUri);

            notifyChangeOnUri(vehicleRecordIdUri, null);

            return vehicleRecordIdUri;

        } else if (uriMatcher.match(uri) == VEHICLE_ENTERED_SHOP) {
            // Makes sure a shop row exists for the values, then links it to the vehicle in
            // entered_shop_rel, all in one transaction. With a comp_code, the shop is updated when
            // it exists and inserted when it does not. Without one, a stored shop with the same
            // name, city, state, address and phone is reused; failing that, a new shop is inserted
            // with a generated comp code.
            final long vehicleId = Long.valueOf(uri.getPathSegments().get(1));
            final SupportSQLiteDatabase database = dataStore.getDatabase();
            database.beginTransaction();
            final long vehicleRecordId;
            try {
                String compCode = values.getAsString("comp_code");
                // True at the start only when no comp code was given. The branches below set it
                // from what the lookup finds.
                boolean insertShop = compCode == null;
                if (compCode != null) {
                    final Cursor cursor = database.query(VehicleRepository.buildQuery("shop", null, "comp_code=?", new String[]{compCode}, null));
                    if (cursor.moveToFirst()) {
                        // The shop found by the given comp code is overwritten with all incoming
                        // values.
                        database.update("shop", 0, values, "comp_code = ?", new String[]{compCode});
                        Timber.d("insertEnteredShop: UPDATED compCode=%s", compCode);
                    } else {
                        insertShop = true;
                    }
                    cursor.close();
                } else {
                    // look up an already entered shop with the same details
                    final String companyName = values.getAsString("company_name");
                    final String city = values.getAsString("city");
                    final String state = values.getAsString("state");
                    final String address = values.getAsString("address");
                    final String phoneNo = values.getAsString("phone_no");
                    final boolean emptyName = TextUtils.isEmpty(companyName);
                    // Each field becomes either column='escaped value' or column IS NULL when the
                    // value is missing or empty. For example, name Acme with no city gives
                    // company_name='Acme' AND city IS NULL followed by the remaining three
                    // conditions. appendEscapedSQLString adds the quotes and doubles any quote
                    // inside the value.
                    final StringBuilder builder = VehicleRepository.newStringBuilder("company_name" + (!emptyName ? "=" : " IS NULL "));
                    if (!emptyName) {
                        DatabaseUtils.appendEscapedSQLString(builder, companyName);
                    }
                    final boolean emptyCity = TextUtils.isEmpty(city);
                    builder.append(" AND city" + (emptyCity ? " IS NULL " : "="));
                    if (!emptyCity) {
                        DatabaseUtils.appendEscapedSQLString(builder, city);
                    }
                    final boolean emptyState = TextUtils.isEmpty(state);
                    builder.append(" AND state" + (emptyState ? " IS NULL " : "="));
                    if (!emptyState) {
                        DatabaseUtils.appendEscapedSQLString(builder, state);
                    }
                    final boolean emptyAddress = TextUtils.isEmpty(address);
                    builder.append(" AND address" + (emptyAddress ? " IS NULL " : "="));
                    if (!emptyAddress) {
                        DatabaseUtils.appendEscapedSQLString(builder, address);
                    }
                    final boolean emptyPhone = TextUtils.isEmpty(phoneNo);
                    builder.append(" AND phone_no" + (emptyPhone ? " IS NULL " : "="));
                    if (!emptyPhone) {
                        DatabaseUtils.appendEscapedSQLString(builder, phoneNo);
                    }
                    final Cursor cursor = database.query(VehicleRepository.buildQuery("shop", null, VehicleRepository.buildSelection(builder, null), null, null));
                    if (cursor.moveToFirst()) {
                        // The first matching shop's comp code is reused, and no shop row is
                        // written.
                        compCode = cursor.getString(cursor.getColumnIndexOrThrow("comp_code"));
                        insertShop = false;
                    }
                    cursor.close();
                }
                if (insertShop) {
                    if (compCode == null) {
                        // generate a local comp code from the next entered_shop_rel sequence value
                        final Cursor cursor = database.query("SELECT * FROM sqlite_sequence WHERE name=?", new String[]{"entered_shop_rel"});
                        // sqlite_sequence holds the last AUTOINCREMENT value of each table. The
                        // code uses seq + 1, or 1 when entered_shop_rel has no entry yet; e.g. seq
                        // 4 gives manual_5.
                        final long sequence = cursor.moveToFirst() ? 1L + cursor.getLong(cursor.getColumnIndexOrThrow("seq")) : 1L;
                        cursor.close();
                        compCode = "manual_" + sequence;
                        // Written back into values so that the inserted shop row carries the
                        // generated code.
                        values.put("comp_code", compCode);
                    }
                    database.insert("shop", 0, values);
                    Timber.d("insertEnteredShop: INSERTED compCode=%s", compCode);
                }
                // Uses the final compCode, whether it was given, found by the detail lookup or
                // generated.
                final ContentValues relValues = EnteredShopRel.create(vehicleId, compCode).toCV();
                // The relation row id is appended to the request URI, giving
                // vehicle/<id>/entered_shop/<rowId>.
                vehicleRecordId = database.insert("entered_shop_rel", 0, relValues);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            final Uri vehicleRecordIdUri = ContentUris.withAppendedId(uri, vehicleRecordId);
            Timber.d("insert: entered shop = %s", vehicleRecordIdUri);

            notifyChangeOnUri(vehicleRecordIdUri, null);

            return vehicleRecordIdUri;

        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Each branch restricts the write to the ids in the path and appends any caller selection
     * after AND in parentheses, so an OR inside it stays within the id restriction. A positive
     * count notifies the request URI at the end. Some branches also notify a parent URI, and other
     * codes throw IllegalArgumentException.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdated;
        final int match = uriMatcher.match(uri);
        switch (match) {
            case VEHICLE: {
                // The caller's selection applies to the whole vehicle table, with no id
                // restriction.
                rowsUpdated = dataStore.updateRows("vehicle", values, selection, selectionArgs);
                break;
            }
            case VEHICLE_ID: {
                final String vehicleId = uri.getPathSegments().get(1);

                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("_id = ").append(vehicleId);
                // For vehicle/7 and selection a=?, the where clause is _id = 7 AND (a=?), and
                // selectionArgs bind only the caller's placeholders.
                final String selectionWithExtras = TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")";
                stringBuilder.append(selectionWithExtras);

                rowsUpdated = dataStore.updateRows("vehicle", values, stringBuilder.toString(), selectionArgs);
                break;
            }
            case VEHICLE_RECORD: {
                final String selectionWithExtras = TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")";
                // The vehicle id fills the first placeholder, for vehicle_id, so it must come
                // before the caller's arguments. For vehicle 7 and args [x], the list is [7, x].
                final List<String> args = new ArrayList<>(Collections.singletonList(uri.getPathSegments().get(1)));
                if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
                rowsUpdated = dataStore.updateRows("record", values, "vehicle_id = ?" + selectionWithExtras, args.toArray(new String[0]));
                break;
            }
            case VEHICLE_RECORD_ID: {
                final String vehicleId = uri.getPathSegments().get(1);
                final String vehicleRecordId = uri.getPathSegments().get(3);

                final StringBuilder stringBuilder = new StringBuilder();
                // Both ids are placed into the clause as text, so selectionArgs bind only the
                // caller's own placeholders.
                stringBuilder.append("vehicle_id = ").append(vehicleId).append(" AND ");
                stringBuilder.append("_id = ").append(vehicleRecordId);
                final String selectionWithExtras = TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")";
                stringBuilder.append(selectionWithExtras);

                // Observers of the record list are notified directly, and the record URI by the
                // shared notification at the end when a row changed.
                rowsUpdated = dataStore.updateRows("record", values, stringBuilder.toString(), selectionArgs);
                notifyChangeOnUri(vehicleRecordsUri(Long.valueOf(vehicleId)), null);
                break;
            }
            case SCHEDULE_ID: {
                // Upsert: the schedule row with this id is updated, and when none exists a row is
                // inserted with _id put into the caller's values. A successful insert counts as 1,
                // so the request URI is then notified as well.
                final int scheduleId = Integer.parseInt(uri.getPathSegments().get(1));
                final SupportSQLiteDatabase database = dataStore.getDatabase();
                database.beginTransaction();
                try {
                    rowsUpdated = database.update("schedule", 0, values, "_id = " + scheduleId, null);
                    if (rowsUpdated == 0) {
                        values.put("_id", Integer.valueOf(scheduleId));
                        if (database.insert("schedule", 0, values) != -1L) {
                            rowsUpdated = 1;
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                break;
            }
            case SHOP_BY_COMP_CODE: {
                final String compCode = uri.getPathSegments().get(1);

                final StringBuilder stringBuilder = new StringBuilder();
                // sqlEscapeString wraps the code in single quotes, e.g. ABC gives comp_code
                // ='ABC'.
                stringBuilder.append("comp_code").append(" =").append(DatabaseUtils.sqlEscapeString(compCode));
                final String selectionWithExtras = TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")";
                stringBuilder.append(selectionWithExtras);

                rowsUpdated = dataStore.updateRows("shop", values, stringBuilder.toString(), selectionArgs);
                break;
            }
            case DASHBOARD_EVENT_ITEM: {
                final String vehicleId = uri.getPathSegments().get(1);
                final String eventType = uri.getPathSegments().get(3);

                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("vehicle_id = ").append(vehicleId).append(" AND ");
                // The type name from the path is compared as a quoted literal with event_type,
                // matching the constant names that dashboardEventUri writes into the path.
                stringBuilder.append("event_type=").append(DatabaseUtils.sqlEscapeString(eventType));
                final String selectionWithExtras = TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")";
                stringBuilder.append(selectionWithExtras);

                rowsUpdated = dataStore.updateRows("dashboard_event", values, stringBuilder.toString(), selectionArgs);
                break;
            }
            case REPAIR_JOB_BY_ID: {
                final String vehicleId = uri.getPathSegments().get(1);
                final String jobId = uri.getPathSegments().get(3);

                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("vehicle_id = ").append(vehicleId).append(" AND ");
                // The id from segment 3 is compared with job_id, not with the row's _id.
                stringBuilder.append("job_id = ").append(jobId);
                final String selectionWithExtras = TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")";
                stringBuilder.append(selectionWithExtras);

                rowsUpdated = dataStore.updateRows("repair_job", values, stringBuilder.toString(), selectionArgs);
                break;
            }
            case REPAIR_JOB_BY_VEHICLE: {
                final String vehicleId = uri.getPathSegments().get(1);

                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("vehicle_id = ").append(vehicleId);
                final String selectionWithExtras = TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")";
                stringBuilder.append(selectionWithExtras);

                rowsUpdated = dataStore.updateRows("repair_job", values, stringBuilder.toString(), selectionArgs);
                break;
            }
            case SHOP_BY_SHOP_REVIEW_ID: {
                final String shopCompCode = uri.getPathSegments().get(1);
                final String reviewId = uri.getPathSegments().get(3);

                // The caller's selection and arguments are not used. The comp code and the review
                // id from the path are bound as the only two arguments.
                rowsUpdated = dataStore.updateRows("shop_review", values,
                        "review_comp_code=? AND review_id=?",
                        new String[]{shopCompCode, reviewId});

                // The owning shop's URI is notified, and the review URI by the shared notification.
                notifyChangeOnUri(shopUriByCompCode(shopCompCode), null);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        // For SCHEDULE_ID, a count of 1 from the insert fallback also triggers this notification.
        if (rowsUpdated > 0) {
            Timber.d("update: notifyChange uri = %s", uri);
            notifyChangeOnUri(uri, null);
        }
        return rowsUpdated;
    }

    /**
     * Deletes through the repository and notifies vehicle/<id> without checking any outcome.
     * Observers of the vehicle root are reached too, because they watch descendants.
     */
    public void removeVehicle(long vehicleId) {
        dataStore.deleteVehicle(vehicleId);

        final Uri vehicleIdUri = ContentUris.withAppendedId(vehicleUri, vehicleId);
        Timber.d("removeVehicle: notify vehicleIdUri = %s", vehicleIdUri);
        notifyChangeOnUri(vehicleIdUri, null);
    }

    /**
     * Applies a full vehicle payload only when it is newer than the stored copy. The guard update
     * writes the basic columns and matches only while the stored lastUpdateTime is older than
     * timestamp. If it matches nothing, 0 is returned. Otherwise the repository's sub-updates run,
     * vehicle_state is reset and the history MD5 is saved, all in one transaction, and
     * vehicle/<id> is notified for a positive result.
     */
    public int updateVehicle(FullVehicle fullVehicle, long timestamp) {
        final SupportSQLiteDatabase database = dataStore.getDatabase();
        final Vehicle vehicle = fullVehicle.vehicle;
        database.beginTransaction();
        int result;
        try {
            // only newer data may override the stored vehicle
            final boolean canOverride = database.update("vehicle", 0, vehicle.toOnlyBasicCV(timestamp, true), "_id=? AND lastUpdateTime < ?",
                    new String[]{String.valueOf(vehicle.id()), String.valueOf(timestamp)}) > 0;
            Timber.d("updateVehicle: vehicleId = %d & canOverride = %b", vehicle.id(), canOverride);
            if (canOverride) {
                // The + 1 counts the guard update itself. The sum adds postal code, basics,
                // history, dashboard and extras changes in that order, all on the same open
                // transaction.
                result = dataStore.updatePostalCode(database, vehicle.id(), vehicle.postalCode()) + 1
                        + dataStore.updateVehicleBasics(database, vehicle)
                        + dataStore.updateVehicleHistory(database, fullVehicle)
                        + dataStore.updateVehicleDashboard(database, fullVehicle)
                        + dataStore.updateVehicleExtras(database, fullVehicle);
                // Resetting vehicle_state to NONE also clears a DELETING mark that delete() may
                // have set on this vehicle.
                database.update("vehicle", 0, OperationState.getStateCV("vehicle_state", OperationState.NONE), "_id=? ",
                        new String[]{String.valueOf(vehicle.id())});
                // The MD5 is stored under HISTORY_MD5 for this vehicle id, and only after a
                // passing guard.
                dataStore.md5Persistence.saveMd5(vehicle.id(), MD5Persistence.Md5Type.HISTORY_MD5, fullVehicle.vehicleMd5);
            } else {
                result = 0;
            }
            // Committed in both branches; when the guard fails, its update has written nothing.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        if (result > 0) {
            final Uri vehicleIdUri = ContentUris.withAppendedId(vehicleUri, fullVehicle.vehicle.id());
            Timber.d("updateVehicle: notify vehicleIdUri = %s", vehicleIdUri);
            notifyChangeOnUri(vehicleIdUri, null);
        }
        return result;
    }

    /**
     * Stores a vehicle's service schedule in the schedule row whose _id is the vehicle id. Nothing
     * is written, and 0 is returned, when the vehicle is not stored, or when the schedule is
     * TRIM_LEVEL type and the vehicle already has a selected trim level. Otherwise the row is
     * upserted and its dependent rows are replaced according to the type.
     * scheduleUriById(vehicleId) is notified in every case.
     */
    public int updateServiceSchedule(FullServiceSchedule fullServiceSchedule, long vehicleId) {
        int result;

        final SupportSQLiteDatabase database = dataStore.getDatabase();
        database.beginTransaction();
        try {
            final ServiceScheduleType type = fullServiceSchedule.getServiceSchedule().type();
            // && binds tighter than ||, so this reads: (TRIM_LEVEL type and a trim level already
            // selected) or no such vehicle.
            if (type == ServiceScheduleType.TRIM_LEVEL && dataStore.hasSelectedTrimLevel(database, vehicleId) || dataStore.getVehicle(vehicleId) == null) {
                result = 0;
            } else {
                final ContentValues contentValues = fullServiceSchedule.getServiceSchedule().toCV();
                result = database.update("schedule", 0, contentValues, "_id = " + vehicleId, null);
                if (result == 0) {
                    contentValues.put("_id", Long.valueOf(vehicleId));
                    // When no row was updated, the row is inserted with _id set to the vehicle id,
                    // and the returned row id, not 1, is added to result.
                    result = (int) (result + database.insert("schedule", 0, contentValues));
                }
                // Dispatch on the enum ordinal: ordinals 1 and 2 rewrite schedule records through
                // the repository, ordinal 3 replaces the vehicle's trim levels, and any other
                // ordinal leaves only the schedule row. Which constants these are depends on the
                // declaration order of ServiceScheduleType, so reordering that enum changes the
                // behavior here.
                final int ordinal = type.ordinal();
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        final TrimLevel[] trimLevels = fullServiceSchedule.getTrimLevels();
                        // All of the vehicle's trim levels are deleted before the new ones are
                        // inserted. trimChanges adds the delete count and one for each insert that
                        // returned a row id.
                        int trimChanges = database.delete("trim_level", "vehicle_id = " + vehicleId, null);
                        for (TrimLevel trimLevel : trimLevels) {
                            final ContentValues trimValues = trimLevel.toCV();
                            if (database.insert("trim_level", 0, trimValues) != -1L) {
                                trimChanges++;
                            }
                        }
                        result += trimChanges;
                    }
                } else {
                    result += dataStore.updateScheduleRecords(database, vehicleId, type, fullServiceSchedule.isSevere(), fullServiceSchedule.getServiceScheduleRecords());
                }
                // Only the write branch commits. The early-zero branch ends the transaction
                // without committing, having written nothing.
                database.setTransactionSuccessful();
            }
        } finally {
            database.endTransaction();
        }

        final Uri scheduleIdUri = scheduleUriById(vehicleId);
        Timber.d("updateServiceSchedule: notify scheduleIdUri = %s", scheduleIdUri);
        notifyChangeOnUri(scheduleIdUri, null);

        return result;
    }

    /**
     * Replaces the whole motor_operation table in one transaction; a null array just empties it.
     * The result adds the delete count to the number of inserts that succeeded, and
     * motorOperationUri is notified only when the result is positive.
     */
    public int updateMotorOperations(MotorOperation[] motorOperations) {
        int result = 0;

        final SupportSQLiteDatabase database = dataStore.getDatabase();
        database.beginTransaction();
        try {
            result += database.delete("motor_operation", null, null);
            if (motorOperations != null) {
                for (MotorOperation motorOperation : motorOperations) {
                    final ContentValues contentValues = motorOperation.toCV();
                    if (database.insert("motor_operation", 0, contentValues) != -1L) {
                        result++;
                    }
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        if (result > 0) {
            Timber.d("updateMotorOperations: notify motorOperationUri = %s", motorOperationUri);
            notifyChangeOnUri(motorOperationUri, null);
        }

        return result;
    }

    /**
     * Replaces a vehicle's repair categories in one transaction. Its repair_category rows are
     * deleted, then each category is inserted followed by its jobs. The result counts the deleted
     * categories plus each category and job insert that returned a row id. The vehicle's
     * repair_category URI is notified even when the result is 0.
     */
    public int updateRepairJobs(long vehicleId, FullRepairCategory[] fullRepairCategories) {
        int result = 0;

        final SupportSQLiteDatabase database = dataStore.getDatabase();
        database.beginTransaction();
        try {
            result += database.delete("repair_category", "vehicle_id=?", new String[]{String.valueOf(vehicleId)});
            if (fullRepairCategories != null) {
                for (FullRepairCategory fullRepairCategory : fullRepairCategories) {
                    final ContentValues contentCategory = fullRepairCategory.getRepairCategory().toCV();
                    final long rowId = database.insert("repair_category", 0, contentCategory);
                    // When a category insert fails, its jobs are skipped, because they would have
                    // no category row id to point at.
                    if (rowId != -1) {
                        result++;
                        for (RepairJob repairJob : fullRepairCategory.getRepairJobs()) {
                            // withCategoryId ties each job to the row id its category just
                            // received, so the link follows the newly inserted row.
                            final ContentValues contentJob = repairJob.withCategoryId(rowId).toCV();
                            final long rowIdJob = database.insert("repair_job", 0, contentJob);
                            if (rowIdJob != -1) {
                                result++;
                            }
                        }
                    }
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Equivalent to vehicle/<id>/repair_category. Cursors on single categories and their job
        // lists below it are reached as descendants.
        final Uri repairCategoryUri = Uri.withAppendedPath(ContentUris.withAppendedId(vehicleUri, vehicleId), "repair_category");
        Timber.d("updateRepairJobs: notify repairCategoryUri = %s", repairCategoryUri);
        notifyChangeOnUri(repairCategoryUri, null);

        return result;
    }

    /**
     * Writes by update, not insert: the columns from createVHRCV are set on the existing vehicle
     * row. With no such row the result is 0, and nothing is notified.
     */
    public int insertVehicleVHR(long vehicleId, String courtesyShop, String htmlData) {
        final SupportSQLiteDatabase database = dataStore.getDatabase();
        final ContentValues contentValues = Vehicle.createVHRCV(courtesyShop, htmlData);
        final int result = database.update("vehicle", 0, contentValues, "_id=" + vehicleId, null);
        if (result > 0) {
            Timber.d("insertVehicleVHR: vehicleId=%d & courtesyShop=%s & html=%s => notify vehicle", vehicleId, courtesyShop, htmlData);
            notifyChangeOnUri(vehicleUriById(vehicleId), null);
        }
        return result;
    }

    /**
     * The repository writes the price, the trims and the colors. vehicle/<id> is notified only
     * when it reports a positive count.
     */
    public int insertVehiclePrice(long vehicleId, VehiclePrice price, FullPriceTrim[] fullPriceTrim, String[] allColors) {
        final int result = dataStore.insertPrice(vehicleId, price, fullPriceTrim, allColors);
        if (result > 0) {
            Timber.d("insertVehiclePrice: vehicleId=%d & price=%s & trimOptions=%s & allColors=%s => notify vehicle",
                    vehicleId, price, fullPriceTrim, allColors);
            notifyChangeOnUri(vehicleUriById(vehicleId), null);
        }
        return result;
    }

    /**
     * Inserts a user-entered record and its operation rows in one transaction, each operation tied
     * to the new record through toCV(result). Returns the record's row id, or -1 when the record
     * insert fails; in that case no operations are written and nothing is notified. The results of
     * the operation inserts are neither checked nor counted.
     */
    public long addUserServiceEvent(FullUserRecord fullUserRecord) {
        final SupportSQLiteDatabase database = dataStore.getDatabase();
        database.beginTransaction();
        long result = -1;

        try {
            final ContentValues contentValueUserRecord = fullUserRecord.userRecord.toUserCV();
            result = database.insert("record", 0, contentValueUserRecord);

            if (result != -1) {
                final VehicleRecordOperation[] recordDetails = fullUserRecord.recordDetails;
                if (recordDetails != null) {
                    for (VehicleRecordOperation vehicleRecordOperation : recordDetails) {
                        // The operations need the record's row id, so they can be inserted only
                        // after the record.
                        final ContentValues contentValue = vehicleRecordOperation.toCV(result);
                        database.insert("vehicle_record_operation", 0, contentValue);
                    }
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        if (result != -1) {
            final Uri vehicleRecordsUri = vehicleRecordsUri(fullUserRecord.userRecord.vehicleId());
            Timber.d("addUserServiceEvent: notify vehicleRecordsUri = %s", vehicleRecordsUri);
            notifyChangeOnUri(vehicleRecordsUri, null);
        }
        return result;
    }

    /**
     * The repository does the update. The record list of the record's vehicle is notified only
     * when rows changed.
     */
    public int updateUserRecordByLocalId(FullUserRecord fullUserRecord) {
        final int result = dataStore.updateUserRecord(fullUserRecord);
        if (result > 0) {
            final Uri vehicleRecordsUri = vehicleRecordsUri(fullUserRecord.userRecord.vehicleId());
            Timber.d("updateUserRecordByLocalId: notify vehicleRecordsUri = %s", vehicleRecordsUri);
            notifyChangeOnUri(vehicleRecordsUri, null);
        }
        return result;
    }

    /**
     * Converts one vehicle's stored distances and volumes to the chosen system in a single
     * transaction. This covers gas fill-ups, service records with a non-zero odometer, the
     * schedule's mile operations or interval keys, and dashboard events with their distance
     * intervals and previous services. result sums the updated rows. When the vehicle is not
     * stored, only an error is logged and 0 is returned.
     */
    public int changeVehicleMetric(long vehicleId, boolean metricSys) {
        int result = 0;
        final Vehicle storedVehicle = dataStore.getVehicle(vehicleId);
        if (storedVehicle == null) {
            Timber.e("changeRecordsWithMetric: vehicle=%d NOT IN DB :|", vehicleId);
        } else {
            final SupportSQLiteDatabase writeDatabase = dataStore.getDatabase();
            final String vehicleIdStr = String.valueOf(vehicleId);
            final String[] vehicleIdStrAsArgs = new String[]{vehicleIdStr};
            writeDatabase.beginTransaction();
            try {
                // REFUELING RECORDS
                final SupportSQLiteQuery refuelQuery = VehicleRepository.buildQuery("gas_fill_up", null, "vehicle_id=" + vehicleId, null, null);
                // Fill-ups are read through the read database, while every update goes through the
                // write database that holds the transaction.
                final SupportSQLiteDatabase readDatabase = dataStore.getReadDatabase();
                try (final Cursor cursor = readDatabase.query(refuelQuery)) {
                    // cv is reused for each row and cleared after every update, so a
                    // fuel_efficiency value from one fill-up cannot carry over to a later one that
                    // has none.
                    final ContentValues cv = new ContentValues();
                    if (cursor.moveToFirst()) {
                        do {
                            final GasFillUp gasFillUp = GasFillUp.create(cursor);
                            cv.put("mileage", Integer.valueOf(Utils.convertDistance(gasFillUp.mileage(), metricSys)));
                            if (gasFillUp.hasFuelEfficiency()) {
                                // Written only for fill-ups that have a fuel efficiency; the
                                // conversion takes no metricSys argument.
                                cv.put("fuel_efficiency", Float.valueOf(Utils.convertFuelEfficiency(gasFillUp.fuelEfficiency())));
                            }
                            cv.put("quantity", Float.valueOf(Utils.convertVolume(gasFillUp.quantity(), metricSys)));
                            result += writeDatabase.update("gas_fill_up", 0, cv, "_id=?", new String[]{String.valueOf(gasFillUp.localId())});
                            cv.clear();
                        } while (cursor.moveToNext());
                    }
                }

                // SERVICE RECORDS
                try (final Cursor cursor = dataStore.queryVehicleRecords(vehicleIdStr, null, "record_type = ? AND odometer!=0", new String[]{String.valueOf(VehicleRecordType.service.ordinal())}, null)) {
                    final ContentValues cv = new ContentValues();
                    if (cursor.moveToFirst()) {
                        do {
                            VehicleRecordModel vehicleRecord = VehicleRecord.create(cursor);
                            cv.put("odometer", Integer.valueOf(Utils.convertDistance(vehicleRecord.odometer(), metricSys)));
                            result += writeDatabase.update("record", 0, cv, "_id=?", new String[]{String.valueOf(vehicleRecord.localId())});
                            cv.clear();
                        } while (cursor.moveToNext());
                    }
                }

                // SCHEDULES CHANGES
                try (final Cursor cursor = writeDatabase.query(
                        SupportSQLiteQueryBuilder.builder("schedule").selection("_id=?", vehicleIdStrAsArgs).create())) {
                    if (cursor.moveToFirst()) {
                        final ServiceSchedule serviceSchedule = ServiceSchedule.create(cursor);
                        if (serviceSchedule.type() == ServiceScheduleType.INDICATOR_LIGHT) {
                            final String operations = serviceSchedule.convertMileOperationsByMeasuringSys(metricSys);
                            if (operations != null) {
                                final ContentValues cv = new ContentValues();
                                cv.put("mile_operations", operations);
                                result += writeDatabase.update("schedule", 0, cv, "_id=?", vehicleIdStrAsArgs);
                            }

                        } else if (serviceSchedule.type() == ServiceScheduleType.MILEAGE_INTERVAL) {
                            final SupportSQLiteQuery recordQuery = SupportSQLiteQueryBuilder.builder("schedule_record")
                                    .selection("vehicle_id=?", vehicleIdStrAsArgs)
                                    .create();

                            try (final Cursor scheduleRecordCursor = writeDatabase.query(recordQuery)) {
                                if (scheduleRecordCursor.moveToFirst()) {
                                    do {
                                        final ServiceScheduleRecord serviceScheduleRecord = ServiceScheduleRecord.create(scheduleRecordCursor);
                                        final ContentValues cv = new ContentValues();
                                        // The key is converted as an interval distance and written
                                        // back as text.
                                        cv.put("key", String.valueOf(Utils.convertIntervalDistance(Integer.valueOf(serviceScheduleRecord.key()).intValue(), metricSys)));
                                        result += writeDatabase.update("schedule_record", 0, cv, "_id=?", new String[]{String.valueOf(serviceScheduleRecord.id())});
                                        cv.clear();
                                    } while (scheduleRecordCursor.moveToNext());
                                }
                            }
                        }
                    }
                }

                // REMIND ME CHANGES
                try (final Cursor cursor = dataStore.queryDashboardEvents(vehicleIdStr, null, null, null, null)) {
                    if (cursor.moveToFirst()) {
                        do {
                            DashboardEvent dashboardGroup = DashboardEvent.create(cursor);
                            result += writeDatabase.update("dashboard_event", 0, dashboardGroup.createConvertedByMeasuringSysCV(metricSys), "vehicle_id=? AND event_type=?", new String[]{vehicleIdStr, dashboardGroup.type().name()});
                            if (dashboardGroup.type().isWithOdometer()) {
                                try (Cursor dashboardEventIntervalCursor = dataStore.queryDashboardEventIntervals(vehicleIdStr, dashboardGroup.type(), null, null, null, null)) {
                                    if (dashboardEventIntervalCursor.moveToFirst()) {
                                        do {
                                            final DashboardEventInterval dashboardInterval = DashboardEventInterval.create(dashboardEventIntervalCursor);
                                            if (dashboardInterval.isDistance()) {
                                                final DashboardEventInterval convertedBetweenSystem = DashboardEventInterval.convertToMeasuringSys(dashboardInterval, metricSys);
                                                result += writeDatabase.update("dashboard_event_interval", 0, convertedBetweenSystem.toCV(), "_id=?", new String[]{String.valueOf(convertedBetweenSystem.id())});
                                            }
                                        } while (dashboardEventIntervalCursor.moveToNext());
                                    }
                                }

                                try (Cursor dashboardPreviousServiceCursor = dataStore.queryDashboardPreviousServices(vehicleIdStr, dashboardGroup.type())) {
                                    if (dashboardPreviousServiceCursor.moveToFirst()) {
                                        do {
                                            final DashboardEventPreviousService dashboardPreviousService = DashboardEventPreviousService.create(dashboardPreviousServiceCursor);
                                            result += writeDatabase.update("dashboard_event_previous_service", 0, dashboardPreviousService.createConvertedByMeasuringSysCV(metricSys), "_id=?", new String[]{String.valueOf(dashboardPreviousService.id())});
                                        } while (dashboardPreviousServiceCursor.moveToNext());
                                    }
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                }

                writeDatabase.setTransactionSuccessful();
            } finally {
                writeDatabase.endTransaction();
            }
        }

        // Notifies the lists whose values may have changed: records, schedule records, dashboard
        // events, and the interval list of each type with an odometer.
        if (result > 0) {
            Timber.d("changeVehicleMetric: vehicleId = %d => notify service history, mileage intervals, dashboard events and remind me intervals", vehicleId);
            notifyChangeOnUri(VehicleContentProvider.vehicleRecordsUri(vehicleId), null);
            notifyChangeOnUri(VehicleContentProvider.scheduleRecordUri(vehicleId), null);
            notifyChangeOnUri(Uri.withAppendedPath(vehicleUriById(vehicleId), "dashboard_event"), null);
            for (DashboardEventType dashboardGroupType : DashboardEventType.values()) {
                if (dashboardGroupType.isWithOdometer()) {
                    notifyChangeOnUri(Uri.withAppendedPath(dashboardEventUri(vehicleId, dashboardGroupType), "dashboard_event_interval"), null);
                }
            }
        }

        return result;
    }

    /**
     * Syncs the vehicle table with a full list in one transaction. It returns the ids of vehicles
     * that are new or whose extendedDataHasChanged reports true. Known vehicles get their basic
     * columns only when timestamp is newer, unknown ones are inserted, and stored vehicles missing
     * from the list are deleted with their related rows and MD5 entries. A null list deletes every
     * stored vehicle, and vehicleUri is always notified.
     */
    public Collection<Long> replaceVehicles(Vehicle[] vehicleList, long timestamp) {
        final SupportSQLiteDatabase database = dataStore.getDatabase();
        final Collection<Long> newIds = new ArrayList<>();
        database.beginTransaction();
        try {
            final HashMap<Long, VehicleModel> oldVehicles = new HashMap<>();

            // add all old vehicles to the hash map from the database
            try (final Cursor cursor = database.query(SupportSQLiteQueryBuilder.builder("vehicle").create())) {
                if (cursor.moveToFirst()) {
                    do {
                        final VehicleModel vehicle = Vehicle.create(cursor);
                        // Keyed by id so that each incoming vehicle can be paired with its stored
                        // version and taken out of the map. Whatever remains afterwards is absent
                        // from the new list.
                        oldVehicles.put(vehicle.id(), vehicle);
                    } while (cursor.moveToNext());
                }
            }

            int changes = 0;

            // update the known vehicles and insert the new ones
            if (vehicleList != null) {
                for (Vehicle newVehicle : vehicleList) {
                    // remove both finds the stored vehicle and takes it out of the map, which
                    // keeps it from being deleted below.
                    final Vehicle oldVehicle = (Vehicle) oldVehicles.remove(newVehicle.id());
                    if (oldVehicle != null) {
                        // The postal code is written even when the timestamp guard below rejects
                        // the basic update.
                        dataStore.updatePostalCode(database, newVehicle.id(), newVehicle.postalCode());

                        final ContentValues cv = newVehicle.toOnlyBasicCV(timestamp, false);
                        // The same newer-than guard as in updateVehicle, here with false as the
                        // second argument to toOnlyBasicCV.
                        final int rowCount = database.update("vehicle", 0, cv, "_id=? AND lastUpdateTime < ?", new String[]{String.valueOf(newVehicle.id()), String.valueOf(timestamp)});
                        final boolean wasUpdated = rowCount > 0;
                        // The change check compares with the stored copy and does not depend on
                        // whether the guarded update matched.
                        if (oldVehicle.extendedDataHasChanged(newVehicle)) {
                            newIds.add(newVehicle.id());
                        }
                        Timber.d("replaceVehicleList: vehicleId = %d & updated = %b", newVehicle.id(), wasUpdated);
                    } else {
                        database.insert("vehicle", 0, newVehicle.toCV(timestamp));
                        newIds.add(newVehicle.id());
                    }
                    // Counts each listed vehicle once, whether it was updated or not. The total is
                    // only logged.
                    changes++;
                }
            }

            //now we can remove all the items that we did not find a rel with the new items
            if (!oldVehicles.isEmpty()) {
                final Set<Long> vehiclesId = oldVehicles.keySet();

                // The same leftover id set is applied to vehicle by _id and to five tables by
                // vehicle_id. For example, leftover ids 3 and 9 are removed from all six tables.
                changes += database.delete("vehicle", VehicleRepository.createInClause("_id", vehiclesId), null);
                database.delete("dashboard_event", VehicleRepository.createInClause("vehicle_id", vehiclesId), null);
                database.delete("dashboard_event_interval", VehicleRepository.createInClause("vehicle_id", vehiclesId), null);
                database.delete("dashboard_event_previous_service", VehicleRepository.createInClause("vehicle_id", vehiclesId), null);
                database.delete("trim_level", VehicleRepository.createInClause("vehicle_id", vehiclesId), null);
                database.delete("record", VehicleRepository.createInClause("vehicle_id", vehiclesId), null);

                // MD5 entries of the removed vehicles are dropped as well, so a vehicle that
                // appears again starts with no stored MD5.
                dataStore.md5Persistence.clearVehicles(vehiclesId);
            }
            Timber.d("replaceVehicleList - changes count = %d", changes);

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        Timber.d("replaceVehicles: uri = %s & count = %d", vehicleUri, vehicleList != null ? vehicleList.length : 0);
        Timber.d("replaceVehicles: newIds size = %d", newIds.size());
        // Notified unconditionally. Cursors on any vehicle/... URI watch with descendants enabled,
        // so this root change reaches them too.
        notifyChangeOnUri(vehicleUri, null);

        return newIds;
    }

    /**
     * Returns the injected repository, which is null until onCreate has run.
     */
    public VehicleRepository getDataStore() {
        return dataStore;
    }

    /**
     * Reads the colors through the repository; this method only logs the result and returns it.
     */
    public String[] getVehicleAllColors(long vehicleId) {
        final String[] allColors = dataStore.getAllColors(vehicleId);
        Timber.d("getVehiclePriceAllColors: vehicleId=%d => allColor=%s", vehicleId, Arrays.toString(allColors));
        return allColors;
    }

    /**
     * Reads the price trims through the repository; this method only logs the result and returns
     * it.
     */
    public FullPriceTrim[] getVehiclePriceTrims(long vehicleId) {
        final FullPriceTrim[] fullPriceTrims = dataStore.getPriceTrims(vehicleId);
        Timber.d("getVehiclePriceTrims: vehicleId=%d => priceTrims=%s", vehicleId, Arrays.toString(fullPriceTrims));
        return fullPriceTrims;
    }
}
