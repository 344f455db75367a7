/*
 * Flattens a DashboardEvent into ContentValues for a database write, using one key per property.
 * Plain values go in with put, while the event type, the two dates, the last service record and
 * the history list are each handed to their own adapter, which decides how the value is stored.
 * The constructor only forwards all 21 arguments to the parent class.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;
import com.dranonia.entities.common.type.DashboardEventType;

import java.util.Date;
import java.util.List;

abstract class $$AutoValue_DashboardEvent extends $$$AutoValue_DashboardEvent {
  public $$AutoValue_DashboardEvent(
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

  @Override
  public ContentValues toContentValues() {
    // The initial capacity of 21 matches the number of properties written below. It is only a
    // sizing hint, so adding a property still works without changing it.
    ContentValues contentValues = new ContentValues(21);

    // The four adapters are created fresh on every call, and each writes its value under the key
    // it is given. The key strings passed to them must therefore match the ones the reading side
    // uses.
    final DashboardEventType.DashboardEventTypeColumnAdapter dashboardEventTypeAdapter = new DashboardEventType.DashboardEventTypeColumnAdapter();
    final DateColumnAdapter dateAdapter = new DateColumnAdapter();
    final VehicleRecord.ContentAdapter vehicleRecordAdapter = new VehicleRecord.ContentAdapter();
    final DashboardEvent.BasicColumnAdapter listAdapter = new DashboardEvent.BasicColumnAdapter();

    contentValues.put("event_label", label());
    contentValues.put("event_subLabel", sublabel());
    contentValues.put("percent_complete", percentComplete());
    contentValues.put("status_code", statusCode());
    contentValues.put("status_display", statusDisplay());
    contentValues.put("status_number", statusNumber());
    dashboardEventTypeAdapter.putType(contentValues, "event_type", type());
    contentValues.put("event_url", url());
    contentValues.put("event_interval", interval());
    contentValues.put("event_interval_month", intervalMonth());
    contentValues.put("recommended_interval", recommendedInterval());
    contentValues.put("recommended_severe_interval", recommendedSevereInterval());
    dateAdapter.writeDate(contentValues, "next_due_date", nextDueDate());
    contentValues.put("next_due_odometer", nextDueOdometer());
    // Key spelling is mixed (lastServiceRecord, tireSetId, event_subLabel beside snake_case
    // names), so copy each string exactly when adding matching read code.
    vehicleRecordAdapter.putRecord(contentValues, "lastServiceRecord", lastServiceRecord());
    contentValues.put("event_displayable", displayable());
    contentValues.put("event_trackable", trackable());
    contentValues.put("vehicle_id", vehicleId());
    // The whole List<Long> history is passed to DashboardEvent.BasicColumnAdapter under the single
    // key history.
    listAdapter.putList(contentValues, "history", history());
    contentValues.put("tireSetId", tireSetId());
    dateAdapter.writeDate(contentValues, "remaining_time_due_date", remainingTimeDueDate());

    return contentValues;
  }
}
