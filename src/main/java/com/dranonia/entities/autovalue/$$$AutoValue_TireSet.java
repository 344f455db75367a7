/*
 * Builds tire set values from the current row of an Android Cursor. The constructor only forwards
 * its 25 arguments unchanged to the superclass. fromCursor6 reads each column by name, converts it
 * to the constructor's type and returns a new AutoValue_TireSet. The tire size and the
 * mount/unmount date are read by TireSize.TireSizeDbHelper and DateColumnAdapter instances created
 * on each call, and the cursor must already be positioned on the wanted row.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.adapter.DateColumnAdapter;
import com.dranonia.entities.model.TireSize;

import java.util.Date;

abstract class $$$AutoValue_TireSet extends $$$$AutoValue_TireSet {

  public $$$AutoValue_TireSet(
      long localId,
      long vehicleId,
      long serverId,
      long recordLocalId,
      int kmDriven,
      int milesDriven,
      int tireAge,
      int totalDaysOnVehicle,
      boolean isMountedOnVehicle,
      boolean isNew,
      boolean isMissingInfo,
      int numberOfTires,
      boolean needsChecking,
      String brand,
      String model,
      String TINs,
      String notes,
      Integer warrantyYears,
      Integer warrantyMiles,
      Integer warrantyKm,
      int reminderYears,
      int reminderMiles,
      int reminderKm,
      TireSize tireSize,
      Date mountUnmountDate) {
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
        mountUnmountDate);
  }
  /**
   * Reads one row into a TireSet. Columns read with getColumnIndexOrThrow are required, and a
   * missing one throws IllegalArgumentException before any object is built. Text and warranty
   * columns use getColumnIndex and become null both when the column is absent (index -1) and when
   * the row holds SQL NULL. The argument order in the final constructor call must match the
   * parameter order above.
   */
  public static AutoValue_TireSet fromCursor6(Cursor cursor) {
    final TireSize.TireSizeDbHelper tireSizeDbHelper = new TireSize.TireSizeDbHelper();
    final DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    final long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    final long vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow("vehicle_id"));
    final long serverId = cursor.getLong(cursor.getColumnIndexOrThrow("server_id"));
    final long recordLocalId = cursor.getLong(cursor.getColumnIndexOrThrow("record_local_id"));
    final int kmDriven = cursor.getInt(cursor.getColumnIndexOrThrow("kmDriven"));
    final int milesDriven = cursor.getInt(cursor.getColumnIndexOrThrow("milesDriven"));
    final int tireAge = cursor.getInt(cursor.getColumnIndexOrThrow("tireAge"));
    final int totalDaysOnVehicle = cursor.getInt(cursor.getColumnIndexOrThrow("totalDaysOnVehicle"));
    // Stored integers become booleans by equality with 1, so 1 is true while 0, 2 or any other
    // value is false.
    final boolean isMountedOnVehicle = cursor.getInt(cursor.getColumnIndexOrThrow("isMountedOnVehicle")) == 1;
    final boolean isNew = cursor.getInt(cursor.getColumnIndexOrThrow("isNew")) == 1;
    final boolean isMissingInfo = cursor.getInt(cursor.getColumnIndexOrThrow("isMissingInfo")) == 1;
    // The tire_number column is passed in the numberOfTires position of the constructor.
    final int tireNumber = cursor.getInt(cursor.getColumnIndexOrThrow("tire_number"));
    final boolean needsChecking = cursor.getInt(cursor.getColumnIndexOrThrow("needs_checking")) == 1;
    final String brand;
    {
      final int columnIndex = cursor.getColumnIndex("brand");
      brand = columnIndex == -1 || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }
    final String model;
    {
      final int columnIndex = cursor.getColumnIndex("model");
      model = columnIndex == -1 || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }
    final String TINs;
    {
      final int columnIndex = cursor.getColumnIndex("TINs");
      TINs = columnIndex == -1 || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }
    final String notes;
    {
      final int columnIndex = cursor.getColumnIndex("notes");
      notes = columnIndex == -1 || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }
    final Integer warrantyYears;
    {
      final int columnIndex = cursor.getColumnIndex("warranty_years");
      // The ternary has type Integer, so the null branch yields a null Integer and a present value
      // is boxed (a stored 5 becomes Integer 5), with no unboxing on the null path.
      warrantyYears = columnIndex == -1 || cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
    }
    final Integer warrantyMiles;
    {
      final int columnIndex = cursor.getColumnIndex("warranty_miles");
      warrantyMiles = columnIndex == -1 || cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
    }
    final Integer warrantyKm;
    {
      final int columnIndex = cursor.getColumnIndex("warranty_km");
      warrantyKm = columnIndex == -1 || cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
    }
    // Reminder columns are required and read as primitive ints, unlike the nullable warranty
    // columns above.
    final int reminderYears = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_years"));
    final int reminderMiles = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_miles"));
    final int reminderKm = cursor.getInt(cursor.getColumnIndexOrThrow("reminder_km"));
    // These two columns are read by the helper objects created at the top of the method, not
    // directly from the cursor.
    final TireSize tireSize = tireSizeDbHelper.fromCursor(cursor, "tireSize");
    final Date mountUnmountDate = dateColumnAdapter.readDate(cursor, "mountUnmountDate");
    return new AutoValue_TireSet(id,vehicleId,serverId,recordLocalId,kmDriven,milesDriven,tireAge,totalDaysOnVehicle,isMountedOnVehicle,isNew,isMissingInfo,tireNumber,needsChecking,brand,model,TINs,notes,warrantyYears,warrantyMiles,warrantyKm,reminderYears,reminderMiles,reminderKm,tireSize,mountUnmountDate);
  }
}
