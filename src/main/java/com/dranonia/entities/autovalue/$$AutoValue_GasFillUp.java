/*
 * Turns a GasFillUp into ContentValues with all 18 properties. The raw fill-up inputs sit beside
 * the precomputed distance, efficiency and volume figures, and only the date goes through
 * DateColumnAdapter.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

abstract class $$AutoValue_GasFillUp extends $$$AutoValue_GasFillUp {
  public $$AutoValue_GasFillUp(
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

  @Override
  public ContentValues buildContentValues() {
    // The capacity of 18 equals the number of keys written below and only presizes the map.
    ContentValues contentValues = new ContentValues(18);

    final DateColumnAdapter dateAdapter = new DateColumnAdapter();

    // localId is a primitive long, so _id is always written, and an insert made with these values
    // carries its own id.
    contentValues.put("_id", localId());
    contentValues.put("server_id", serverId());
    contentValues.put("vehicle_id", vehicleId());
    contentValues.put("mileage", mileage());
    contentValues.put("quantity", quantity());
    contentValues.put("cost", cost());
    dateAdapter.writeDate(contentValues, "date", date());
    contentValues.put("partial_tank", partialTank());
    contentValues.put("notes", notes());
    contentValues.put("fuel_efficiency", fuelEfficiency());
    contentValues.put("missed_fill_up", missedFillUp());
    contentValues.put("km", km());
    contentValues.put("mi", mi());
    contentValues.put("mpg", mpg());
    // The keys kmpL and Lp100km use mixed case, unlike the other keys. The reading code must use
    // the same spelling, because ContentValues keys are case-sensitive.
    contentValues.put("kmpL", kmpl());
    contentValues.put("Lp100km", lp100km());
    contentValues.put("gallons", gallons());
    contentValues.put("liters", liters());

    return contentValues;
  }
}
