/*
 * Holds one past city search as an immutable AutoValue record and describes the
 * searched_city_history table that stores it. Records come from a typed query, from a SearchedCity
 * or from a cursor row. The two in-code factories stamp the record with the current time, and toCV
 * turns a record back into table values for insertion.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.Calendar;
import java.util.Date;

@AutoValue
public abstract class SearchedCityHistory implements BaseColumns {

    public static final String TABLE_NAME = "searched_city_history";

    public static final String QUERY = "query";
    public static final String LOCATION_ID = "location_id";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String DATE = "date";

    /**
     * UNIQUE with ON CONFLICT IGNORE makes inserting a query that is already stored a silent
     * no-op. The earlier row and its date are kept and not refreshed.
     */
    public static final String SQL_CREATE =
            "CREATE TABLE " +
                    TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    QUERY + " TEXT, " +
                    LOCATION_ID + " TEXT, " +
                    LATITUDE + " INTEGER, " +
                    LONGITUDE + " INTEGER, " +
                    DATE + " INTEGER, " +
                    "UNIQUE (" + QUERY + ") ON CONFLICT IGNORE );";

    /**
     * Newest searches come first.
     */
    public static final String DEFAULT_SORT_ORDER = DATE + " DESC";

    @NonNull
    public abstract String query();

    @Nullable
    public abstract String locationId();

    public abstract double latitude();

    public abstract double longitude();

    @NonNull
    public abstract Date date();

    /**
     * Plain text search with no resolved place: locationId is null and both coordinates are 0.
     */
    public static SearchedCityHistory create(@NonNull String searchQuery) {
        return new AutoValue_SearchedCityHistory(searchQuery, null, 0, 0, Calendar.getInstance().getTime());
    }

    /**
     * The city's description becomes the query text, so it collides under the UNIQUE rule with an
     * earlier typed search of the same text.
     */
    public static SearchedCityHistory create(@NonNull SearchedCity searchedCity) {
        return new AutoValue_SearchedCityHistory(searchedCity.description(), searchedCity.locationId(), searchedCity.latitude(), searchedCity.longitude(), Calendar.getInstance().getTime());
    }

    public static SearchedCityHistory create(Cursor cursor) {
        return $AutoValue_SearchedCityHistory.createFromCursor(cursor);
    }

    public abstract ContentValues toCV();
}
