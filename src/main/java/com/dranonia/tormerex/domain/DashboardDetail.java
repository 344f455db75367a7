/*
 * One labelled detail of a dashboard event, kept as a row of the dashboard_detail table; the
 * cursor constructor reads a row and fillContentValues writes one. The transient id, vehicleId and
 * dashboardEventType are skipped by Gson and Java serialization, so they come only from the
 * database or from code. Order is stored by ordinal, so the order of its constants must not
 * change.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

public class DashboardDetail implements BaseColumns {

    public static final String TABLE_NAME = "dashboard_detail";
    public static final String DEFAULT_SORT_ORDER = _ID + " ASC";
    public static final String VEHICLE_ID = "vehicle_id";
    public static final String DASHBOARD_EVENT_TYPE = "dashboard_event_type";
    public static final String LABEL = "event_detail_label";
    public static final String ORDER = "detail_order";

    public String label;
    public Order order;
    public VehicleRecord displayRecord;

    public transient long id;
    public transient long vehicleId;
    public transient String dashboardEventType;


    public DashboardDetail() {
    }

    public DashboardDetail(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
        this.vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow(VEHICLE_ID));
        this.dashboardEventType = cursor.getString(cursor.getColumnIndexOrThrow(DASHBOARD_EVENT_TYPE));
        this.label = cursor.getString(cursor.getColumnIndexOrThrow(LABEL));
        this.order = Order.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(ORDER)));
        // The display record is read from the same cursor row, so a query feeding this constructor
        // must also return the columns that VehicleRecord reads.
        this.displayRecord = new VehicleRecord(cursor, false);
    }

    /**
     * Fill {@link ContentValues} with this detail's fields.
     */
    public ContentValues fillContentValues(ContentValues cv) {
        cv.put(VEHICLE_ID, vehicleId);
        cv.put(DASHBOARD_EVENT_TYPE, dashboardEventType);
        cv.put(LABEL, label);
        // order must be non-null here, or ordinal() throws NullPointerException; UNKNOWN, NEXT and
        // LAST are stored as 0, 1 and 2.
        cv.put(ORDER, order.ordinal());

        if (null != displayRecord) {
            cv.put("record_id", displayRecord.recordId);
            cv.put("user_record_id", displayRecord.userRecordId);
            // A record with no type is stored under the ordinal of Type.service instead of null.
            cv.put("record_type", null == displayRecord.type ? VehicleRecord.Type.service.ordinal() : displayRecord.type.ordinal());
            cv.put("displayed", displayRecord.displayed);
            // A missing date is written as SQL NULL, not 0.
            cv.put("date", null != displayRecord.date ? displayRecord.date.getTime() : null);
            cv.put("odometer", displayRecord.getOdometer());
            cv.put("details", displayRecord.getDetails());
            cv.put("source", displayRecord.getSource());
        }

        return cv;
    }

    @Override
    public String toString() {
        return "DashboardDetail [label=" + label + ", order=" + order + ", displayRecord=" + displayRecord + ", id=" + id + ", vehicleId=" + vehicleId
                + ", dashboardEventType=" + dashboardEventType + "]";
    }

    public enum Order {
        UNKNOWN, NEXT, LAST;

        public static Order valueOf(int index) {
            // The constants array is indexed directly, so 1 gives NEXT, and an index outside 0 to
            // 2 throws ArrayIndexOutOfBoundsException.
            return Order.class.getEnumConstants()[index];
        }
    }
}
