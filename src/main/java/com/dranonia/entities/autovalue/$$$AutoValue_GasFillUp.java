/*
 * Builds a gas fill-up from the current cursor row by reading eighteen columns by name and passing
 * them, in constructor order, to AutoValue_GasFillUp. Every column except notes is looked up with
 * getColumnIndexOrThrow, so it must be in the projection or an IllegalArgumentException follows.
 * notes becomes null when it is absent or SQL NULL. The date goes through DateColumnAdapter, and
 * both flags are integers where only 1 means true. The constructor only forwards its arguments to
 * the superclass.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

abstract class $$$AutoValue_GasFillUp extends $$$$AutoValue_GasFillUp {

  public $$$AutoValue_GasFillUp(
      long localId,
      long serverId,
      long vehicleId,
      int mileage,
      float quantity,
      float cost,
      Date date,
      boolean partialTank,
      String notes,
      float fuelEfficiency,
      boolean missedFillUp,
      int km,
      int mi,
      float mpg,
      float kmpl,
      float lp100km,
      float gallons,
      float liters) {
    super(
        localId,
        serverId,
        vehicleId,
        mileage,
        quantity,
        cost,
        date,
        partialTank,
        notes,
        fuelEfficiency,
        missedFillUp,
        km,
        mi,
        mpg,
        kmpl,
        lp100km,
        gallons,
        liters);
  }

  public static AutoValue_GasFillUp fromCursor(Cursor indexedCursor) {
    DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    // The _id column feeds the localId argument.
    long id = indexedCursor.getLong(indexedCursor.getColumnIndexOrThrow(
        "_id"));
    // server_id is required here as well, so a query that leaves it out fails instead of
    // defaulting.
    long serverId = indexedCursor.getLong(indexedCursor.getColumnIndexOrThrow(
        "server_id"));
    long vehicleId = indexedCursor.getLong(indexedCursor.getColumnIndexOrThrow(
        "vehicle_id"));
    // The mileage column fills the mileage argument under the local name odometer.
    int odometer = indexedCursor.getInt(indexedCursor.getColumnIndexOrThrow(
        "mileage"));
    float quantity = indexedCursor.getFloat(indexedCursor.getColumnIndexOrThrow(
        "quantity"));
    float cost = indexedCursor.getFloat(indexedCursor.getColumnIndexOrThrow(
        "cost"));
    // Date parsing for the date column is left to DateColumnAdapter.readDate.
    Date timestamp = dateColumnAdapter.readDate(
        indexedCursor, "date");
    boolean partialTank = indexedCursor.getInt(indexedCursor.getColumnIndexOrThrow(
        "partial_tank")) == 1;
    String notes = null;
    int columnIndex = indexedCursor.getColumnIndex("notes");
    if (columnIndex != -1 && !indexedCursor.isNull(columnIndex)) {
      notes = indexedCursor.getString(columnIndex);
    }
    // fuel_efficiency fills the fuelEfficiency argument under the local name mpgUs.
    float mpgUs = indexedCursor.getFloat(indexedCursor.getColumnIndexOrThrow(
        "fuel_efficiency"));
    // A missed fill-up is flagged only by a stored 1; any other integer reads as false.
    boolean missedFillUp = indexedCursor.getInt(
        indexedCursor.getColumnIndexOrThrow(
        "missed_fill_up")) == 1;
    int km = indexedCursor.getInt(indexedCursor.getColumnIndexOrThrow(
        "km"));
    int mi = indexedCursor.getInt(indexedCursor.getColumnIndexOrThrow(
        "mi"));
    float mpg = indexedCursor.getFloat(indexedCursor.getColumnIndexOrThrow(
        "mpg"));
    float kmpL = indexedCursor.getFloat(indexedCursor.getColumnIndexOrThrow(
        "kmpL"));
    float lp100km = indexedCursor.getFloat(indexedCursor.getColumnIndexOrThrow(
        "Lp100km"));
    float gallons = indexedCursor.getFloat(indexedCursor.getColumnIndexOrThrow(
        "gallons"));
    float liters = indexedCursor.getFloat(indexedCursor.getColumnIndexOrThrow(
        "liters"));

    // quantity and cost, km and mi, and the run from mpg to liters are same-typed neighbours. A
    // misordering among them compiles, so keep this list aligned with the constructor.
    return new AutoValue_GasFillUp(
        id,
        serverId,
        vehicleId,
        odometer,
        quantity,
        cost,
        timestamp,
        partialTank,
        notes,
        mpgUs,
        missedFillUp,
        km,
        mi,
        mpg,
        kmpL,
        lp100km,
        gallons,
        liters);
  }
}
