/*
 * Holds two counts read from one Cursor row, using the column names in the two constants, plus a
 * toString for logging.
 */
package com.dranonia.tormerex.entity.domain;

import android.database.Cursor;

public class TrackingData {
    public static final String NUM_VEHICLES = "num_vehicles";
    public static final String NUM_FAVORITE_SHOPS = "num_favorite_shops";

    public int numVehicles;
    public int numFavoriteShops;

    /**
     * The cursor must already be on a row; a missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException.
     */
    public TrackingData(Cursor cursor) {
        numVehicles = cursor.getInt(cursor.getColumnIndexOrThrow(NUM_VEHICLES));
        numFavoriteShops = cursor.getInt(cursor.getColumnIndexOrThrow(NUM_FAVORITE_SHOPS));
    }

    @Override
    public String toString() {
        return "TrackingData{" +
                "numVehicles=" + numVehicles +
                ", numFavoriteShops=" + numFavoriteShops +
                '}';
    }
}
