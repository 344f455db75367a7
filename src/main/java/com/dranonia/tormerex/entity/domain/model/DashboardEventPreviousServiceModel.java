/*
 * Schema and accessor contract for dashboard_event_previous_service, which links a vehicle and an
 * event type to one earlier service record. The record is flattened into the same record_id
 * through state columns that dashboard_event uses, and rows are deleted with their vehicle. The
 * default sort order uses the record's date column.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.provider.BaseColumns;

import com.dranonia.entities.common.type.DashboardEventType;
import com.dranonia.entities.autovalue.VehicleRecord;

public interface DashboardEventPreviousServiceModel {
    String TABLE_NAME = "dashboard_event_previous_service";

    String VEHICLE_ID = "vehicle_id";
    String EVENT_TYPE = "dashboard_event_type";

    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + VEHICLE_ID + " INTEGER, "
            + EVENT_TYPE + " TEXT,"
            + "record_id" + " INTEGER,"
            + "user_record_id" + " INTEGER,"
            + "record_type" + " INTEGER,"
            + "comp_code" + " TEXT,"
            + "active_shop" + " INTEGER,"
            + "shop_logo_url" + " TEXT,"
            + "date" + " INTEGER,"
            + "odometer" + " INTEGER,"
            + "details" + " TEXT,"
            + "source" + " TEXT,"
            + "vhdbid" + " TEXT, "
            + "comments" + " TEXT, "
            + "vhdb_record_id" + " INTEGER, "
            + "state" + " TEXT, "
            + "FOREIGN KEY(" + VEHICLE_ID + ") REFERENCES " + "vehicle" + "(" + BaseColumns._ID + ") ON DELETE CASCADE"
            + ");";

    /**
     * Sorts by the service date ascending, oldest record first, not by _id.
     */
    String DEFAULT_SORT_ORDER = "date" + " ASC";

    Long id();

    long vehicleId();

    DashboardEventType type();

    VehicleRecord previousServiceRecord();
}
