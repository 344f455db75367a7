/*
 * Turns a tire set value into a ContentValues row for database writes, after the constructor
 * forwards its fields unchanged to the parent. toValues puts each scalar under a fixed column
 * name. It then lets TireSize.TireSizeDbHelper write the tire size and DateColumnAdapter write the
 * mount/unmount date, and those helpers decide which columns those two values become. The nullable
 * Integer warranty fields are put as given, so a null warranty becomes a null column value.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;
import com.dranonia.entities.model.TireSize;

import java.util.Date;

abstract class $$AutoValue_TireSet extends $$$AutoValue_TireSet {

    
    /**
     * Parameters are forwarded in declaration order. Many adjacent ints and booleans (for example
     * reminderYears, reminderMiles, reminderKm) share a type, so the order at call sites is what
     * keeps them apart.
     */
    public $$AutoValue_TireSet(long localId, long vehicleId, long serverId, long recordLocalId, int kmDriven, int milesDriven, int tireAge, int totalDaysOnVehicle, boolean isMountedOnVehicle, boolean isNew, boolean isMissingInfo, int numberOfTires, boolean needsChecking, String brand, String model, String TINs, String notes, Integer warrantyYears, Integer warrantyMiles, Integer warrantyKm, int reminderYears, int reminderMiles, int reminderKm, TireSize tireSize, Date mountUnmountDate) {
        super(
            localId,
            vehicleId,
            serverId,
            recordLocalId,
            kmDriven,
            milesDriven,
            tireAge,
            totalDaysOnVehicle,
            isMountedOnVehicle,
            isNew,
            isMissingInfo,
            numberOfTires,
            needsChecking,
            brand,
            model,
            TINs,
            notes,
            warrantyYears,
            warrantyMiles,
            warrantyKm,
            reminderYears,
            reminderMiles,
            reminderKm,
            tireSize,
            mountUnmountDate );
    }

    @Override
    public ContentValues toValues() {
    TireSize.TireSizeDbHelper tireSizeHelper = new TireSize.TireSizeDbHelper();
    DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();

    // The capacity of 25 matches the 23 direct puts plus the two helper writes. If a helper adds
    // more than one key, the map simply grows.
    ContentValues value = new ContentValues(25);
    // localId is written as "_id", the row-id column name that Android's CursorAdapter requires.
    value.put("_id", localId());
    value.put("vehicle_id", vehicleId());
    value.put("server_id", serverId());
    value.put("record_local_id", recordLocalId());
    value.put("kmDriven", kmDriven());
    value.put("milesDriven", milesDriven());
    value.put("tireAge", tireAge());
    value.put("totalDaysOnVehicle", totalDaysOnVehicle());
    value.put("isMountedOnVehicle", isMountedOnVehicle());
    value.put("isNew", isNew());
    value.put("isMissingInfo", isMissingInfo());
    // numberOfTires is stored as "tire_number". Column names mix camelCase and snake_case and must
    // match the table exactly.
    value.put("tire_number", numberOfTires());
    value.put("needs_checking", needsChecking());
    value.put("brand", brand());
    value.put("model", model());
    value.put("TINs", TINs());
    value.put("notes", notes());
    value.put("warranty_years", warrantyYears());
    value.put("warranty_miles", warrantyMiles());
    value.put("warranty_km", warrantyKm());
    value.put("reminder_years", reminderYears());
    value.put("reminder_miles", reminderMiles());
    value.put("reminder_km", reminderKm());
    // Both helpers are created once per toValues call and receive the same map, so they add their
    // keys alongside the scalar columns.
    tireSizeHelper.putValues(value, "tireSize", tireSize());
    dateColumnAdapter.writeDate(value, "mountUnmountDate", mountUnmountDate());
    return value;
  }
}
