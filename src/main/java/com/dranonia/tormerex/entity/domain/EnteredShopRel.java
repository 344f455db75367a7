/*
 * Row linking a shop, by its comp code, to a vehicle, with the time the link was last updated,
 * plus the SQL that creates its table. Each comp code appears at most once: the UNIQUE constraint
 * replaces the older row on conflict, and deleting the shop row cascades here.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@AutoValue
public abstract class EnteredShopRel implements BaseColumns, Serializable, Parcelable {
    public static final long serialVersionUID = -4599542630807273155L;

    public static final String TABLE_NAME = "entered_shop_rel";
    public static final String VEHICLE_ID = "vehicle_id_rel";
    public static final String COMP_CODE = "comp_code_rel";
    public static final String LAST_UPDATED = "last_updated_rel";
    /**
     * Most recently updated links come first.
     */
    public static final String DEFAULT_SORT_ORDER = LAST_UPDATED + " DESC";

    public static final String SQL_CREATE =
            "CREATE TABLE " + TABLE_NAME + " ("
                    + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COMP_CODE + " TEXT,"
                    + VEHICLE_ID + " INTEGER,"
                    + LAST_UPDATED + " INTEGER,"
                    + "UNIQUE (" + COMP_CODE + ") ON CONFLICT REPLACE,"
                    + "FOREIGN KEY(" + COMP_CODE + ") REFERENCES shop(comp_code) ON DELETE CASCADE "
                    + ");";


    public abstract long vehicleId();

    public abstract String compCode();

    public abstract Date lastUpdated();

    /**
     * Stamps the link with the device's current time.
     */
    public static EnteredShopRel create(long vehicleId, String compCode) {
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        return create(vehicleId, compCode, now);
    }

    public static EnteredShopRel create(long vehicleId, String compCode, Date date) {
        return new AutoValue_EnteredShopRel(vehicleId, compCode, date);
    }

    public static EnteredShopRel create(Cursor cursor) {
        return $$AutoValue_EnteredShopRel.createFromCursor(cursor);
    }

    public abstract ContentValues toCV();
}
