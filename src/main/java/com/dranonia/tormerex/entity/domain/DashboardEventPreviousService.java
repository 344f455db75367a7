/*
 * Value linking a dashboard event type on a vehicle to a previous service record, built from
 * arguments or from a cursor. It can also produce a partial row with that record's odometer
 * converted to the chosen measuring system.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.domain.model.DashboardEventPreviousServiceModel;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordModel;
import com.dranonia.tormerex.util.Utils;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DashboardEventPreviousService implements DashboardEventPreviousServiceModel, BaseColumns {

    public static DashboardEventPreviousService create(long vehicleId, DashboardEventType dashboardEventType, VehicleRecord previousServiceRecord) {
        return new AutoValue_DashboardEventPreviousService(null, vehicleId, dashboardEventType, previousServiceRecord);
    }

    public static DashboardEventPreviousService create(Cursor cursor) {
        return $AutoValue_DashboardEventPreviousService.createFromCursor(cursor);
    }

    public abstract ContentValues toCV();

    /**
     * The row holds only the "odometer" column, converted by Utils.convertOdometer for the
     * requested system. With no previous record, the returned ContentValues is empty.
     */
    public ContentValues createConvertedByMeasuringSysCV(boolean imperialSys) {
        ContentValues cv = new ContentValues();
        VehicleRecordModel vr = previousServiceRecord();
        if (vr != null) {
            int actualOdometer = Utils.convertOdometer(vr.odometer(), imperialSys);
            cv.put("odometer", actualOdometer);
        }
        return cv;
    }

}
