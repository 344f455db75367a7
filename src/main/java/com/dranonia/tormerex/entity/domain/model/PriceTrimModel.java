/*
 * Schema and accessor contract for vehicle_price_trim, the trims offered for a vehicle. Each row
 * has a trim, a subtrim and a default flag stored as INTEGER. Rows are deleted with their vehicle.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.provider.BaseColumns;

public interface PriceTrimModel {

    String TABLE_NAME = "vehicle_price_trim";

    String VEHICLE_ID = "vehicle_id";

    String TRIM = "trim";

    String SUBTRIM = "subtrim";

    String TRIM_DEFAULT = "trim_default";

    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + VEHICLE_ID + " INTEGER,"
            + TRIM + " TEXT, "
            + SUBTRIM + " TEXT, "
            + TRIM_DEFAULT + " INTEGER,"
            + "FOREIGN KEY(" + VEHICLE_ID + ") REFERENCES " + "vehicle" + "(" + BaseColumns._ID + ") ON DELETE CASCADE "
            + ");";

    String trim();

    String subtrim();

    boolean trimDefault();

}
