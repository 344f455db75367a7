/*
 * Builds a dashboard event of the previous-service kind from one database cursor row. The event id
 * may be absent, but vehicle_id must be present. The event type and the previous service record
 * are each decoded from a named column by their own adapter.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.type.DashboardEventType;

public abstract class DashboardEventBase extends PreviousServiceEvent {
    public DashboardEventBase(Long eventId, long vehicleId, DashboardEventType type, VehicleRecord previousServiceRecord) {
        super(eventId, vehicleId, type, previousServiceRecord);
    }

    /**
     * Reads the cursor's current row into a DashboardEvent.PreviousService. A missing _id column or a NULL value
     * gives a null id. A missing vehicle_id column throws IllegalArgumentException from
     * getColumnIndexOrThrow.
     */
    public static DashboardEvent.PreviousService fromDashboardEventCursor(Cursor vehicleRecord) {
        // New adapter instances are made on every call, and decoding of their columns is left to
        // them.
        DashboardEventType.DashboardEventTypeAdapter type = new DashboardEventType.DashboardEventTypeAdapter();
        VehicleRecord.ContentAdapter previousServiceRecord = new VehicleRecord.ContentAdapter();
        int id_column = vehicleRecord.getColumnIndex("_id");
        Long _id = null;
        // The -1 check lets a projection without _id still load, and the isNull check keeps a NULL
        // id as null.
        if (id_column != -1 && !vehicleRecord.isNull(id_column)) {
            _id = vehicleRecord.getLong(id_column);
        }

        // Unlike _id, vehicle_id is mandatory and is read as a primitive long.
        long vehicle_id = vehicleRecord.getLong(vehicleRecord.getColumnIndexOrThrow("vehicle_id"));
        DashboardEventType dashboard_event_type = type.fromCursor(vehicleRecord, "dashboard_event_type");
        // The record comes from a column named previousServiceRecord, not from a snake_case name
        // like the other columns.
        VehicleRecord record = previousServiceRecord.fromCursor(vehicleRecord, "previousServiceRecord");
        return new DashboardEvent.PreviousService(_id, vehicle_id, dashboard_event_type, record);
    }

}
