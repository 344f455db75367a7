/*
 * Defines the vehicle-record side of a dashboard event. It reads rows through DashboardEventBase
 * and can write only the odometer of the attached record, converted to the requested unit.
 * Subclasses supply the full ContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.dranonia.entities.model.DashboardEventVehicle;
import com.dranonia.entities.model.VehicleRecordEntry;
import com.dranonia.entities.utils.EntitiesUtils;

public abstract class VehicleRecordBase implements DashboardEventVehicle, BaseColumns {
    public static VehicleRecordBase fromCursor(Cursor vehicleRecord) {
        // Cursor rows are always decoded as DashboardEvent.PreviousService.
        return DashboardEventBase.fromDashboardEventCursor(vehicleRecord);
    }

    // Only the odometer of the vehicle record, converted to the requested unit.
    public ContentValues toContentValuesWithOdometer(boolean isMetricUnits) {
        ContentValues cv = new ContentValues();
        // getVehicleRecord is not declared here and comes from the DashboardEventVehicle
        // interface.
        VehicleRecord eventVehicleRecord = getVehicleRecord();
        // With no vehicle record the result is empty, not null.
        if(eventVehicleRecord != null) {
            cv.put("odometer", EntitiesUtils.INSTANCE.convertOdometer(eventVehicleRecord.odometer(), isMetricUnits));
        }
        return cv;
    }

    public abstract ContentValues toContentValues();

  /**
   * Only an alias for fromCursor.
   */
  public static VehicleRecordBase create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
