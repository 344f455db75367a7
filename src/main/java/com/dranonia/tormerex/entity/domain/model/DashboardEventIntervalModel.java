/*
 * Describes the dashboard_event_interval SQLite table through column-name constants, its CREATE
 * statement and the accessors a row model exposes. Rows point at vehicle._id and are deleted with
 * their vehicle through ON DELETE CASCADE.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.provider.BaseColumns;

import com.dranonia.entities.common.type.DashboardEventType;

public interface DashboardEventIntervalModel {
    String TABLE_NAME = "dashboard_event_interval";

    /**
     * is_distance holds the isDistance boolean in an INTEGER column, and the event type is kept as
     * TEXT.
     */
    String SQL_CREATE = "CREATE TABLE dashboard_event_interval (_id INTEGER PRIMARY KEY AUTOINCREMENT,vehicle_id INTEGER,dashboard_event_type TEXT,interval INTEGER,interval_description TEXT,is_distance INTEGER,FOREIGN KEY(vehicle_id) REFERENCES vehicle(_id) ON DELETE CASCADE );";

    String VEHICLE_ID = "vehicle_id";

    String DASHBOARD_EVENT_TYPE = "dashboard_event_type";

    String INTERVAL = "interval";

    String INTERVAL_DESCRIPTION = "interval_description";

    String IS_DISTANCE = "is_distance";

    String DEFAULT_SORT_ORDER = BaseColumns._ID + " ASC";

    /**
     * Boxed so a row not yet inserted can carry a null id.
     */
    Long id();

    long vehicleId();

    DashboardEventType dashboardEventType();

    int interval();

    String intervalDescription();

    boolean isDistance();
}
