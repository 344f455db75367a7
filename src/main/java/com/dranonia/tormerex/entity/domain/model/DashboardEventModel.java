/*
 * Schema and accessor contract for the dashboard_event table, one row per vehicle event with
 * labels, progress, status, intervals and next-due date and odometer. Its CREATE statement also
 * holds a block of service-record columns, record_id through state, which is the same set the
 * previous-service table declares, and lastServiceRecord exposes a VehicleRecord. Rows
 * cascade-delete with their vehicle.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.provider.BaseColumns;

import com.dranonia.entities.common.type.DashboardEventType;
import com.dranonia.entities.autovalue.VehicleRecord;

import java.util.Date;

public interface DashboardEventModel {

    String TABLE_NAME = "dashboard_event";

    String VEHICLE_ID = "vehicle_id";

    String LABEL = "event_label";

    String SUBLABEL = "event_subLabel";

    String PERCENT_COMPLETE = "percent_complete";

    String STATUS_CODE = "status_code";

    /**
     * Values for the status_code column, kept apart from the column-name constants.
     */
    String STATUS_CODE_ALERT = "ALERT";

    String STATUS_CODE_ALERT_CHECKED = "ALERT_CHECKED";

    String STATUS_DISPLAY = "status_display";

    String STATUS_NUMBER = "status_number";

    String TYPE = "event_type";

    String URL = "event_url";

    String INTERVAL = "event_interval";

    String INTERVAL_MONTH = "event_interval_month";

    String RECOMMENDED_INTERVAL = "recommended_interval";

    String RECOMMENDED_SEVERE_INTERVAL = "recommended_severe_interval";

    String NEXT_DUE_DATE = "next_due_date";

    String NEXT_DUE_ODOMETER = "next_due_odometer";

    String DISPLAYABLE = "event_displayable";

    String TRACKABLE = "event_trackable";

    String DISPLAYED = "event_displayed";

    /**
     * This name is not among the columns SQL_CREATE defines.
     */
    String SORT_EXTRA_COLUMN = "event_extra_sort";

    int ALERT_MIN_PERCENTAGE = 90;

    /**
     * Rows cascade away when their vehicle row is deleted. event_displayed defaults to 0 and has
     * no accessor below. next_due_date and date are stored as INTEGER, while nextDueDate returns a
     * Date.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + VEHICLE_ID + " INTEGER, "
            + LABEL + " TEXT, "
            + SUBLABEL + " TEXT, "
            + PERCENT_COMPLETE + " INTEGER,"
            + STATUS_CODE + " TEXT,"
            + STATUS_DISPLAY + " TEXT,"
            + STATUS_NUMBER + " INTEGER,"
            + TYPE + " TEXT,"
            + URL + " TEXT,"
            + INTERVAL + " INTEGER,"
            + INTERVAL_MONTH + " INTEGER,"
            + RECOMMENDED_INTERVAL + " TEXT,"
            + RECOMMENDED_SEVERE_INTERVAL + " TEXT,"
            + NEXT_DUE_DATE + " INTEGER,"
            + NEXT_DUE_ODOMETER + " INTEGER,"
            + DISPLAYABLE + " INTEGER,"
            + TRACKABLE + " INTEGER,"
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
            + DISPLAYED + " INTEGER DEFAULT 0,"
            + "FOREIGN KEY(" + VEHICLE_ID + ") REFERENCES " + "vehicle" + "(" + BaseColumns._ID + ") ON DELETE CASCADE "
            + ");";

    /**
     * Orders rows by _id ascending, which follows insertion order under AUTOINCREMENT.
     */
    String DEFAULT_SORT_ORDER = BaseColumns._ID + " ASC";

    long vehicleId();

    String label();

    String sublabel();

    int percentComplete();

    String statusCode();

    String statusDisplay();

    int statusNumber();

    DashboardEventType type();

    String url();

    int interval();

    int intervalMonth();

    String recommendedInterval();

    String recommendedSevereInterval();

    Date nextDueDate();

    int nextDueOdometer();

    boolean displayable();

    boolean trackable();

    VehicleRecord lastServiceRecord();

}
