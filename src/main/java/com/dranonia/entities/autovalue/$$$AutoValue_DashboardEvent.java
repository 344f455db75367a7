/*
 * Builds a dashboard event from the current row of an Android Cursor by reading each column by
 * name and passing the values, in constructor order, to AutoValue_DashboardEvent. The constructor
 * only forwards its twenty-one arguments to the superclass. Required columns are looked up with
 * getColumnIndexOrThrow, which throws IllegalArgumentException when a column is absent. Sublabel,
 * status code, url and the two recommended intervals are optional. The type, the two dates, the
 * last service record and the history list are read through adapter objects created on each call.
 * The cursor must already sit on a row, since the method never moves it.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.adapter.DateColumnAdapter;
import com.dranonia.entities.common.type.DashboardEventType;

import java.util.Date;
import java.util.List;

abstract class $$$AutoValue_DashboardEvent extends $$$$AutoValue_DashboardEvent {

  public $$$AutoValue_DashboardEvent(
      String label,
      String sublabel,
      int percentComplete,
      String statusCode,
      String statusDisplay,
      int statusNumber,
      DashboardEventType type,
      String url,
      int interval,
      int intervalMonth,
      String recommendedInterval,
      String recommendedSevereInterval,
      Date nextDueDate,
      int nextDueOdometer,
      VehicleRecord lastServiceRecord,
      boolean displayable,
      boolean trackable,
      long vehicleId,
      List<Long> history,
      long tireSetId,
      Date remainingTimeDueDate) {
    super(
        label,
        sublabel,
        percentComplete,
        statusCode,
        statusDisplay,
        statusNumber,
        type,
        url,
        interval,
        intervalMonth,
        recommendedInterval,
        recommendedSevereInterval,
        nextDueDate,
        nextDueOdometer,
        lastServiceRecord,
        displayable,
        trackable,
        vehicleId,
        history,
        tireSetId,
        remainingTimeDueDate);
  }

  public static AutoValue_DashboardEvent fromCursor(Cursor c) {
    DashboardEventType.DashboardEventTypeAdapter dashboardEventTypeAdapter =
        new DashboardEventType.DashboardEventTypeAdapter();
    DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    VehicleRecord.ContentAdapter vehicleRecordAdapter =
        new VehicleRecord.ContentAdapter();
    DashboardEvent.BasicColumnAdapter timingAdapter =
        new DashboardEvent.BasicColumnAdapter();

    String label = c.getString(c.getColumnIndexOrThrow(
        "event_label"));

    // Optional-column pattern: getColumnIndex returns -1 for an absent column and isNull catches
    // SQL NULL, so subLabel stays null in both cases instead of throwing.
    int columnIndex = c.getColumnIndex("event_subLabel");
    String subLabel = null;
    if (columnIndex != -1 && !c.isNull(columnIndex)) {
      subLabel = c.getString(columnIndex);
    }
    int percentComplete = c.getInt(c.getColumnIndexOrThrow(
        "percent_complete"));
    // Same optional pattern, used again for event_url and both recommended interval columns.
    columnIndex = c.getColumnIndex("status_code");
    String statusCode = null;
    if (columnIndex != -1 && !c.isNull(columnIndex)) {
      statusCode = c.getString(columnIndex);
    }
    String statusDisplay = c.getString(c.getColumnIndexOrThrow(
        "status_display"));
    int statusNumber = c.getInt(c.getColumnIndexOrThrow(
        "status_number"));
    // The event type is decoded from the event_type column by DashboardEventTypeAdapter rather
    // than read as a raw value.
    DashboardEventType type = dashboardEventTypeAdapter.fromCursor(c,
        "event_type");
    columnIndex = c.getColumnIndex("event_url");
    String url = null;
    if (columnIndex != -1 && !c.isNull(columnIndex)) {
      url = c.getString(columnIndex);
    }
    int interval = c.getInt(c.getColumnIndexOrThrow(
        "event_interval"));
    int intervalMonth = c.getInt(c.getColumnIndexOrThrow(
        "event_interval_month"));
    columnIndex = c.getColumnIndex("recommended_interval");
    String recommendedInterval = null;
    if (columnIndex != -1 && !c.isNull(columnIndex)) {
      recommendedInterval = c.getString(columnIndex);
    }
    columnIndex = c.getColumnIndex(
        "recommended_severe_interval");
    String recommendedSevereInterval = null;
    if (columnIndex != -1 && !c.isNull(columnIndex)) {
      recommendedSevereInterval = c.getString(columnIndex);
    }
    // The date read from next_due_date is held in updatedDate but passed in the nextDueDate
    // position of the constructor.
    Date updatedDate = dateColumnAdapter.readDate(c,
        "next_due_date");
    int nextDueOdometer = c.getInt(c.getColumnIndexOrThrow(
        "next_due_odometer"));


    // The last service record is rebuilt from this same row by VehicleRecord.ContentAdapter under
    // the name lastServiceRecord.
    VehicleRecord VehicleRecord = vehicleRecordAdapter
        .fromCursor(c, "lastServiceRecord");

    // Flags are stored as integers and only exactly 1 counts as true, so a stored 2 or -1 reads as
    // false.
    boolean displayable = c.getInt(c.getColumnIndexOrThrow(
        "event_displayable")) == 1;
    boolean trackable = c.getInt(c.getColumnIndexOrThrow(
        "event_trackable")) == 1;
    long vehicle_id = c.getLong(c.getColumnIndexOrThrow(
        "vehicle_id"));
    // History ids come from the history column through BasicColumnAdapter.readList.
    List<Long> historyId = timingAdapter.readList(c, "history");
    long tireSetId = c.getLong(c.getColumnIndexOrThrow("tireSetId"));
    Date remainingTimeDueDate = dateColumnAdapter.readDate(c,
        "remaining_time_due_date");

    // The argument order must match the constructor. Swapping same-typed neighbours such as
    // interval and intervalMonth, or displayable and trackable, would still compile but mix the
    // values.
    return new AutoValue_DashboardEvent(
        label, subLabel, percentComplete, statusCode, statusDisplay,
        statusNumber, type, url, interval, intervalMonth,
        recommendedInterval, recommendedSevereInterval, updatedDate,
        nextDueOdometer, VehicleRecord,
        displayable, trackable, vehicle_id, historyId,tireSetId,remainingTimeDueDate);
  }
}
