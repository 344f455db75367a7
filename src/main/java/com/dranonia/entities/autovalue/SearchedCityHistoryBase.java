/*
 * Reads a searched-city history entry from the current cursor row. The query and the coordinates
 * are required columns, location_id is optional, and the date is decoded by DateColumnAdapter
 * before all five go to the SearchedCityHistory constructor.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

public abstract class SearchedCityHistoryBase extends SearchedCityHistoryValue {
    public SearchedCityHistoryBase(String query, String locationId, double latitude, double longitude, Date date) {
        super(query, locationId, latitude, longitude, date);
    }

    public static SearchedCityHistory fromSearchedCityCursor(Cursor searchedCity) {
        com.dranonia.entities.common.adapter.DateColumnAdapter dateAdapter = new DateColumnAdapter();
        // If the query column is absent, getColumnIndexOrThrow throws IllegalArgumentException,
        // and the same holds for latitude and longitude below.
        String query = searchedCity.getString(searchedCity.getColumnIndexOrThrow("query"));
        int idx = searchedCity.getColumnIndex("location_id");
        String locationId = null;
        // A missing location_id column or a NULL value leaves locationId null, which the
        // constructor accepts.
        if (idx != -1 && !searchedCity.isNull(idx)) {
            locationId = searchedCity.getString(idx);
        }

        double latitude = searchedCity.getDouble(searchedCity.getColumnIndexOrThrow("latitude"));
        double longitude = searchedCity.getDouble(searchedCity.getColumnIndexOrThrow("longitude"));
        // If the adapter yields a null date, the SearchedCityHistoryValue constructor throws
        // NullPointerException.
        Date date = dateAdapter.readDate(searchedCity, "date");
        return new SearchedCityHistory(query, locationId, latitude, longitude, date);
    }
}
