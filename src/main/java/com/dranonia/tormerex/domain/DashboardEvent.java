/*
 * Holds one maintenance event on a vehicle's dashboard and moves it between three forms: JSON
 * through its non-transient fields, a dashboard_event row through the cursor constructor and the
 * fillContentValues methods, and a Parcel. The parcel write and read must list the same fields in
 * the same order. Neither the parcel nor the row carries intervals or dashboardDetails; rows of
 * DashboardEventInterval and DashboardDetail hold a vehicle id and event type that link them back.
 * The cursor path reads the next-due and interval-state columns, which the fillContentValues
 * methods never write.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.tormerex.service.OperationState;

import java.util.Arrays;
import java.util.Date;

public class DashboardEvent implements Parcelable, BaseColumns {

    public static final String TABLE_NAME = "dashboard_event";
    public static final String DEFAULT_SORT_ORDER = _ID + " ASC";

    public static final String VEHICLE_ID = "vehicle_id";
    public static final String LABEL = "event_label";
    public static final String LAST_SERVICE = "last_service";
    public static final String NEXT_SERVICE = "next_service";
    public static final String NEXT_DUE_DATE = "next_due_date";
    public static final String NEXT_DUE_ODOMETER = "next_due_odometer";
    public static final String INTERVAL_STATE = "event_interval_state";
    public static final String PERCENT_COMPLETE = "percent_complete";
    public static final String STATUS_CODE = "status_code";
    public static final String STATUS_DISPLAY = "status_display";
    public static final String STATUS_NUMBER = "status_number";
    public static final String TYPE = "event_type";
    public static final String INTERVAL = "event_interval";
    public static final String RECOMMENDED_INTERVAL = "recommended_interval";

    /**
     * Type codes compared against type by the is...Type methods; a null type matches none of them.
     */
    public static final String TYPE_TIRE_ROTATION = "TIR";
    public static final String TYPE_OIL_CHANGE = "OIL";
    public static final String TYPE_REGISTRATION = "REG";

    public static final String STATUS_CODE_ALERT = "ALERT";


    public transient long vehicleId;
    public String label;
    public String lastService;
    public String nextService;
    public int percentComplete;
    public String statusCode;
    public String statusDisplay;
    public int statusNumber;
    public String type;
    public int interval;
    public int recommendedInterval;

    public DashboardEventInterval[] intervals;
    public DashboardDetail[] dashboardDetails;

    /**
     * Gson skips transient fields, so these and vehicleId above never come from JSON; they are
     * filled from a row, a parcel or by code.
     */
    public transient Date nextDueDate;
    public transient int nextDueOdometer;
    public transient OperationState intervalState;
    public transient VehicleRecord lastServiceRecord;


    public DashboardEvent(Parcel in) {
        readFromParcel(in);
    }

    public DashboardEvent() {
    }

    /**
     * Reads the event columns and then a VehicleRecord from the same row, so the query must return
     * both sets of columns; intervals and dashboardDetails stay null.
     */
    public DashboardEvent(Cursor cursor) {
        fillEventWithoutLastService(cursor);
        this.lastServiceRecord = new VehicleRecord(cursor, false);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * The field order here is the parcel format; readFromParcel reads the same fields with the
     * same types in the same order, so any change must be made in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(vehicleId);
        dest.writeString(label);
        dest.writeString(lastService);
        dest.writeString(nextService);
        dest.writeInt(percentComplete);
        dest.writeString(statusCode);
        dest.writeString(statusDisplay);
        dest.writeInt(statusNumber);
        dest.writeString(type);
        dest.writeInt(interval);
        dest.writeInt(recommendedInterval);
        // A null date is written as 0 and read back as null, so a Date of exactly 0 ms also comes
        // back null.
        dest.writeLong(null == nextDueDate ? 0 : nextDueDate.getTime());
        dest.writeInt(nextDueOdometer);
        // intervalState must be set before parceling, or ordinal() throws NullPointerException; it
        // travels as its ordinal.
        dest.writeInt(intervalState.ordinal());
        // writeParcelable accepts null, so an event with no last service record comes back with
        // null there.
        dest.writeParcelable(lastServiceRecord, flags);
    }

    private void readFromParcel(Parcel in) {
        this.vehicleId = in.readLong();
        this.label = in.readString();
        this.lastService = in.readString();
        this.nextService = in.readString();
        this.percentComplete = in.readInt();
        this.statusCode = in.readString();
        this.statusDisplay = in.readString();
        this.statusNumber = in.readInt();
        this.type = in.readString();
        this.interval = in.readInt();
        this.recommendedInterval = in.readInt();
        long nextDueDate = in.readLong();
        this.nextDueDate = 0 == nextDueDate ? null : new Date(nextDueDate);
        this.nextDueOdometer = in.readInt();
        this.intervalState = OperationState.valueOf(in.readInt());
        // The VehicleRecord class loader lets the parcel find that class when unmarshalling.
        this.lastServiceRecord = in.readParcelable(VehicleRecord.class.getClassLoader());
    }

    /**
     * Fill {@link ContentValues} with this event's fields.
     */
    public ContentValues fillContentValues(ContentValues cv) {
        // Writes the eleven event columns that the cursor path reads, leaving out next due date,
        // next due odometer and interval state.
        cv.put(VEHICLE_ID, vehicleId);
        cv.put(LABEL, label);
        cv.put(LAST_SERVICE, lastService);
        cv.put(NEXT_SERVICE, nextService);
        cv.put(PERCENT_COMPLETE, percentComplete);
        cv.put(STATUS_CODE, statusCode);
        cv.put(STATUS_DISPLAY, statusDisplay);
        cv.put(STATUS_NUMBER, statusNumber);
        cv.put(TYPE, type);
        cv.put(INTERVAL, interval);
        cv.put(RECOMMENDED_INTERVAL, recommendedInterval);
        return cv;
    }

    /**
     * Fill {@link ContentValues} with this event's fields, leaving out the interval.
     */
    public ContentValues fillContentValuesWithoutInterval(ContentValues cv) {
        // The same as fillContentValues minus the INTERVAL column, so an update built from it
        // leaves the stored interval as it was.
        cv.put(VEHICLE_ID, vehicleId);
        cv.put(LABEL, label);
        cv.put(LAST_SERVICE, lastService);
        cv.put(NEXT_SERVICE, nextService);
        cv.put(PERCENT_COMPLETE, percentComplete);
        cv.put(STATUS_CODE, statusCode);
        cv.put(STATUS_DISPLAY, statusDisplay);
        cv.put(STATUS_NUMBER, statusNumber);
        cv.put(TYPE, type);
        cv.put(RECOMMENDED_INTERVAL, recommendedInterval);
        return cv;
    }

    public boolean hasLastService() {
        // A record without a date counts as no last service; the source and details checks below
        // also treat an empty string as absent.
        return lastServiceRecord != null && lastServiceRecord.date != null;
    }

    public boolean hasLastServiceSource() {
        return lastServiceRecord != null && lastServiceRecord.getSource() != null && !lastServiceRecord.getSource().isEmpty();
    }

    public boolean hasLastServiceDetails() {
        return lastServiceRecord != null && lastServiceRecord.getDetails() != null && !lastServiceRecord.getDetails().isEmpty();
    }

    public boolean isRegistrationType() {
        return TYPE_REGISTRATION.equals(type);
    }

    public boolean isOilChangeType() {
        return TYPE_OIL_CHANGE.equals(type);
    }

    public boolean isTireRotationType() {
        return TYPE_TIRE_ROTATION.equals(type);
    }

    /**
     * Fill {@link DashboardEvent} fields from {@link Cursor}.
     */
    public void fillEventWithoutLastService(Cursor cursor) {
        // Only the event's own columns are read; lastServiceRecord is left untouched, so an event
        // refilled this way keeps its earlier record.
        vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow(VEHICLE_ID));
        label = cursor.getString(cursor.getColumnIndexOrThrow(LABEL));
        lastService = cursor.getString(cursor.getColumnIndexOrThrow(LAST_SERVICE));
        nextService = cursor.getString(cursor.getColumnIndexOrThrow(NEXT_SERVICE));
        percentComplete = cursor.getInt(cursor.getColumnIndexOrThrow(PERCENT_COMPLETE));
        statusCode = cursor.getString(cursor.getColumnIndexOrThrow(STATUS_CODE));
        statusDisplay = cursor.getString(cursor.getColumnIndexOrThrow(STATUS_DISPLAY));
        statusNumber = cursor.getInt(cursor.getColumnIndexOrThrow(STATUS_NUMBER));
        type = cursor.getString(cursor.getColumnIndexOrThrow(TYPE));
        interval = cursor.getInt(cursor.getColumnIndexOrThrow(INTERVAL));
        recommendedInterval = cursor.getInt(cursor.getColumnIndexOrThrow(RECOMMENDED_INTERVAL));
        // The next due date is stored as text holding epoch milliseconds; a null value gives a
        // null date, and non-numeric text throws NumberFormatException.
        String nextDueDateInMillis = cursor.getString(cursor.getColumnIndex(NEXT_DUE_DATE));
        nextDueDate = nextDueDateInMillis == null ? null : new Date(Long.parseLong(nextDueDateInMillis));
        nextDueOdometer = cursor.getInt(cursor.getColumnIndexOrThrow(NEXT_DUE_ODOMETER));
        intervalState = OperationState.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(INTERVAL_STATE)));
    }

    /**
     * Android finds this static CREATOR field by name to rebuild events from a parcel; each call
     * goes through the Parcel constructor and readFromParcel.
     */
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<DashboardEvent> CREATOR = new Parcelable.Creator<DashboardEvent>() {

        @Override
        public DashboardEvent createFromParcel(Parcel in) {
            return new DashboardEvent(in);
        }

        @Override
        public DashboardEvent[] newArray(int size) {
            return new DashboardEvent[size];
        }
    };

    @Override
    public String toString() {
        return "DashboardEvent [label=" + label + ", lastService=" + lastService + ", nextService=" + nextService + ", percentComplete=" + percentComplete
                + ", statusCode=" + statusCode + ", statusDisplay=" + statusDisplay + ", statusNumber=" + statusNumber + ", type=" + type + ", interval=" + interval
                + ", recommendedInterval=" + recommendedInterval + ", intervalState=" + intervalState + ", intervals=" + Arrays.toString(intervals)
                + ", dashboardDetails=" + Arrays.toString(dashboardDetails) + ", vehicleId=" + vehicleId + ", nextDueDate=" + nextDueDate + ", nextDueOdometer="
                + nextDueOdometer + ", lastServiceRecord=" + lastServiceRecord + "]";
    }
}
