/*
 * AutoValue row of the state_interval table that pairs a state code with an integer interval and
 * its description. The constants supply the table and column names, the CREATE statement and the
 * default ordering by _id. Instances come from create or from a cursor and are written back with
 * toCV.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class StateInterval implements BaseColumns, Serializable {
    public static final long serialVersionUID = -5239279025074075704L;

    public final static String TABLE_NAME = "state_interval";
    public final static String STATE_CODE = "state_code";
    public final static String INTERVAL_DESCRIPTION = "interval_description";
    public final static String INTERVAL = "interval";

    public final static String DEFAULT_SORT_ORDER = _ID + " ASC";
    // SQL
    public final static String SQL_CREATE =
            "CREATE TABLE state_interval (_id INTEGER PRIMARY KEY AUTOINCREMENT,state_code TEXT,interval_description TEXT,interval INTEGER);";


    public StateInterval() {
    }

    /**
     * Parameters are ordered stateCode, interval, intervalDescription, matching the order of the
     * accessors below.
     */
    public static StateInterval create(String stateCode, int interval, String intervalDescription) {
        return new AutoValue_StateInterval(stateCode, interval, intervalDescription);
    }

    public abstract String stateCode();

    public abstract int interval();

    public abstract String intervalDescription();

    public abstract ContentValues toCV();

    public static StateInterval create(Cursor cursor) {
        return $AutoValue_StateInterval.createFromCursor(cursor);
    }


}
