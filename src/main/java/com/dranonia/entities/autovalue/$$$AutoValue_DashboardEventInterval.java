/*
 * Builds a dashboard event interval from the current cursor row and passes the values, in
 * constructor order, to AutoValue_DashboardEventInterval. _id is optional, and every other column
 * is required and read by name. The event type is decoded through DashboardEventTypeAdapter. The
 * constructor only forwards its seven arguments to the superclass.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.type.DashboardEventType;

abstract class $$$AutoValue_DashboardEventInterval extends $$$$AutoValue_DashboardEventInterval {

  public $$$AutoValue_DashboardEventInterval(
      Long intervalId,
      long vehicleId,
      DashboardEventType dashboardEventType,
      int interval,
      String intervalDescription,
      boolean isDistance,
      boolean isRecommended) {
    super(
        intervalId,
        vehicleId,
        dashboardEventType,
        interval,
        intervalDescription,
        isDistance,
        isRecommended);
  }
  
  public static AutoValue_DashboardEventInterval fromCursor(Cursor c) {
    DashboardEventType.DashboardEventTypeAdapter dashboardEventTypeAdapter =
        new DashboardEventType.DashboardEventTypeAdapter();


    // A projection without _id, or a row whose _id is SQL NULL, still maps, giving a null
    // intervalId instead of an exception.
    int columnIndex = c.getColumnIndex("_id");
    Long intervalId = null;
    if (columnIndex != -1 && !c.isNull(columnIndex)) {
      intervalId = c.getLong(columnIndex);
    }
    long vehicleId = c.getLong(c.getColumnIndexOrThrow(
        "vehicle_id"));
    DashboardEventType dashEventType = dashboardEventTypeAdapter.fromCursor(c,
        "dashboard_event_type");
    int interval = c.getInt(c.getColumnIndexOrThrow(
        "interval"));
    String intervalDesc = c
        .getString(c.getColumnIndexOrThrow(
        "interval_description"));
    // is_distance and recommended count as true only when the stored integer is exactly 1.
    boolean isDistance = c.getInt(c.getColumnIndexOrThrow(
        "is_distance")) == 1;
    boolean recommended = c.getInt(c.getColumnIndexOrThrow(
        "recommended")) == 1;

    // isDistance and recommended are adjacent booleans, so keep them in constructor order; a swap
    // would compile unnoticed.
    return new AutoValue_DashboardEventInterval(
        intervalId,
        vehicleId,
        dashEventType,
        interval,
        intervalDesc,
        isDistance,
        recommended);
  }
}
