/*
 * The public entry point for searched-city history entries. It builds an entry either from a
 * cursor row, by delegating to SearchedCityHistoryBase, or from a SearchedCity stamped with the
 * current time.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.Calendar;
import java.util.Date;

public abstract class SearchedCityHistoryModel implements BaseColumns {
    public static SearchedCityHistoryModel fromCursor(Cursor searchedCity) {
        return SearchedCityHistoryBase.fromSearchedCityCursor(searchedCity);
    }

    public static SearchedCityHistoryModel fromSearchedCity(SearchedCity searchedCity) {
        // The city's description becomes the query, and the date is the instant of this call taken
        // from Calendar.getInstance().
        return new SearchedCityHistory(searchedCity.description(), searchedCity.locationId(), searchedCity.latitude(), searchedCity.longitude(), Calendar.getInstance().getTime());
    }

    public abstract Date getDate();

    public abstract double getLatitude();

    public abstract String getLocationId();

    public abstract double getLongitude();

    public abstract String getQuery();

    public abstract ContentValues toContentValues();
}
