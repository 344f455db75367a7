/*
 * One interval option for a dashboard event, kept as a row of dashboard_event_interval and linked
 * to its event by vehicle id and event type code. The cursor constructor reads all five columns
 * including _ID, while fillContentValues writes four and leaves _ID out. Gson fills interval and
 * description, but it skips the transient id, vehicleId and dashboardEventType, so after JSON
 * parsing those hold 0 or null until code sets them.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

/**
 * @see DashboardEvent
 */
public class DashboardEventInterval implements BaseColumns {

    public static final String TABLE_NAME = "dashboard_event_interval";
    public static final String DEFAULT_SORT_ORDER = _ID + " ASC";
    public static final String VEHICLE_ID = "vehicle_id";
    public static final String DASHBOARD_EVENT_TYPE = "dashboard_event_type";
    public static final String INTERVAL = "interval";
    public static final String INTERVAL_DESCRIPTION = "interval_description";

    public int interval;
    public String intervalDescription;

    public transient long id;
    public transient long vehicleId;
    public transient String dashboardEventType;


    public DashboardEventInterval() {
    }

    /**
     * Every column is looked up with getColumnIndexOrThrow, so a query that lacks any of them
     * throws IllegalArgumentException.
     */
    public DashboardEventInterval(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
        this.vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow(VEHICLE_ID));
        this.dashboardEventType = cursor.getString(cursor.getColumnIndexOrThrow(DASHBOARD_EVENT_TYPE));
        this.interval = cursor.getInt(cursor.getColumnIndexOrThrow(INTERVAL));
        this.intervalDescription = cursor.getString(cursor.getColumnIndexOrThrow(INTERVAL_DESCRIPTION));
    }

    /**
     * Fill {@link ContentValues} with this interval's fields.
     */
    public ContentValues fillContentValues(ContentValues cv) {
        cv.put(VEHICLE_ID, vehicleId);
        cv.put(DASHBOARD_EVENT_TYPE, dashboardEventType);
        cv.put(INTERVAL, interval);
        cv.put(INTERVAL_DESCRIPTION, intervalDescription);
        return cv;
    }

    @Override
    public String toString() {
        return "DashboardEventInterval [interval=" + interval + ", intervalDescription=" + intervalDescription + ", id=" + id + ", vehicleId=" + vehicleId + ", dashboardEventType=" + dashboardEventType + "]";
    }
}
