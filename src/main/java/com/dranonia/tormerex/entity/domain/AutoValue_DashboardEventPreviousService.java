/*
 * Turns a dashboard event's previous-service link into ContentValues for a database row. toCV puts
 * the id and the vehicle id directly under "_id" and "vehicle_id". It hands the event type and the
 * service record to column adapters, which write their entries under the keys passed in.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.common.type.DashboardEventType;

public final class AutoValue_DashboardEventPreviousService extends $AutoValue_DashboardEventPreviousService {

    public AutoValue_DashboardEventPreviousService(
            Long id,
            long vehicleId,
            DashboardEventType type,
            VehicleRecord previousServiceRecord) {
        super(
                id,
                vehicleId,
                type,
                previousServiceRecord);
    }

    @Override
    public ContentValues toCV() {
        // The capacity is sized for the four keys named below.
        ContentValues values = new ContentValues(4);
        // These adapters are created anew on each call rather than kept in static fields.
        DashboardEventType.ColumnAdapter dashboardEventTypeColumnAdapter = new DashboardEventType.ColumnAdapter();
        VehicleRecord.BasicColumnAdapter vehicleRecordColumnAdapter = new VehicleRecord.BasicColumnAdapter();
        // id is a boxed Long and may be null here, and put stores it as given.
        values.put("_id", id());
        values.put("vehicle_id", vehicleId());
        dashboardEventTypeColumnAdapter.toContentValues(values, "dashboard_event_type", type());
        vehicleRecordColumnAdapter.toContentValues(values, "previousServiceRecord", previousServiceRecord());
        return values;
    }
}
