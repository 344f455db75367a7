/*
 * Schema and accessor contract for the gas_fill_up table, one row per fuel purchase for a vehicle.
 * Each row keeps a local _id apart from server_id, and OFFLINE_ID is a negative sentinel for ids.
 * Rows cascade-delete with their vehicle.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.provider.BaseColumns;

import java.util.Date;

public interface GasFillUpModel {
    String TABLE_NAME = "gas_fill_up";

    String SERVER_ID = "server_id";

    String VEHICLE_ID = "vehicle_id";

    String MILEAGE = "mileage";

    String QUANTITY = "quantity";

    String COST = "cost";

    String DATE = "date";

    String PARTIAL_TANK = "partial_tank";

    String NOTES = "notes";

    String FUEL_EFFICIENCY = "fuel_efficiency";

    String MISSED_FILL_UP = "missed_fill_up";

    /**
     * date defaults to 0 when no value is given. partial_tank is TEXT while partialTank returns a
     * boolean, and missed_fill_up is stored as INTEGER.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SERVER_ID + " INTEGER, "
            + VEHICLE_ID + " INTEGER, "
            + MILEAGE + " INTEGER, "
            + QUANTITY + " REAL, "
            + COST + " REAL, "
            + DATE + " INTEGER DEFAULT 0, "
            + PARTIAL_TANK + " TEXT, "
            + NOTES + " TEXT, "
            + FUEL_EFFICIENCY + " REAL, "
            + MISSED_FILL_UP + " INTEGER, "
            + "FOREIGN KEY(" + VEHICLE_ID + ") REFERENCES " + "vehicle" + "(" + BaseColumns._ID + ") ON DELETE CASCADE "
            + ");";

    /**
     * Negative, so it can never match an AUTOINCREMENT id, since SQLite assigns those from 1
     * upward.
     */
    long OFFLINE_ID = -1;

    long localId();

    long serverId();

    long vehicleId();

    int mileage();

    float quantity();

    float cost();

    Date date();

    boolean partialTank();

    String notes();

    float fuelEfficiency();

    boolean missedFillUp();
}
