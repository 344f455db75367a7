package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.type.DashboardEventType;

public final class DashboardEvent extends DashboardEventBase {
    public DashboardEvent(Long id, long vehicleId, DashboardEventType type, VehicleRecord vehicleRecord) {
        super(id, vehicleId, type, vehicleRecord);
    }

    @Override
    public ContentValues toContentValues() {
        // The capacity of 4 matches the four keys put below.
        ContentValues contentValues = new ContentValues(4);
        com.dranonia.entities.common.type.DashboardEventType.DashboardEventTypeAdapter type = new com.dranonia.entities.common.type.DashboardEventType.DashboardEventTypeAdapter();
        com.dranonia.entities.autovalue.VehicleRecord.ContentAdapter vehicle_record = new com.dranonia.entities.autovalue.VehicleRecord.ContentAdapter();
        // _id is put even when null, so the map holds an explicit null under that key.
        contentValues.put("_id", id());
        contentValues.put("vehicle_id", getVehicleId());
        type.toContentValues(contentValues, "dashboard_event_type", type());
        // The key must match the column that fromDashboardEventCursor reads.
        vehicle_record.putRecord(contentValues, "previousServiceRecord", getVehicleRecord());
        return contentValues;
    }
}
