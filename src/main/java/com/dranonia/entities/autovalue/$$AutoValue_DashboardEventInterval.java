/*
 * Converts a DashboardEventInterval into ContentValues under seven column keys. The event type is
 * stored through DashboardEventType.DashboardEventTypeColumnAdapter.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.type.DashboardEventType;

abstract class $$AutoValue_DashboardEventInterval extends $$$AutoValue_DashboardEventInterval {
  public $$AutoValue_DashboardEventInterval(
      Long intervalId,
      long vehicleId,
      DashboardEventType dashboardEventType,
      int interval,
      String intervalDescription,
      boolean isDistance,
      boolean isRecommended) {
    super(intervalId, vehicleId, dashboardEventType, interval, intervalDescription, isDistance, isRecommended);
  }

  @Override
  public ContentValues buildContentValues() {
    ContentValues contentValues = new ContentValues(7);

    final DashboardEventType.DashboardEventTypeColumnAdapter dashboardEventTypeAdapter = new DashboardEventType.DashboardEventTypeColumnAdapter();

    // intervalId is a boxed Long, so if it is null, ContentValues.put keeps the _id key with a
    // null value.
    contentValues.put("_id", intervalId());
    contentValues.put("vehicle_id", vehicleId());
    dashboardEventTypeAdapter.putType(contentValues, "dashboard_event_type", dashboardEventType());
    contentValues.put("interval", interval());
    contentValues.put("interval_description", intervalDescription());
    // Both booleans are put as Boolean values, which SQLiteDatabase binds as 1 or 0 when the row
    // is written.
    contentValues.put("is_distance", isDistance());
    contentValues.put("recommended", isRecommended());

    return contentValues;
  }
}
