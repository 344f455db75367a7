/*
 * A concrete searched-city history entry that writes its five fields to the query, location_id,
 * latitude, longitude and date columns for storage.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

public final class SearchedCityHistory extends SearchedCityHistoryBase {
    public SearchedCityHistory(String query, String locationId, double latitude, double longitude, Date date) {
        super(query, locationId, latitude, longitude, date);
    }

    @Override
    public ContentValues toContentValues() {
        // The capacity of 5 matches the five columns put below.
        ContentValues contentValues = new ContentValues(5);
        DateColumnAdapter date = new DateColumnAdapter();
        contentValues.put("query", getQuery());
        contentValues.put("location_id", getLocationId());
        contentValues.put("latitude", getLatitude());
        contentValues.put("longitude", getLongitude());
        // The date is written by DateColumnAdapter rather than by a plain put, so that adapter
        // decides its stored form.
        date.writeDate(contentValues, "date", getDate());
        return contentValues;
    }
}
