/*
 * Stores a SearchedCity as ContentValues. The description, coordinates and location id are put
 * directly, and the date goes through DateColumnAdapter.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

abstract class $$AutoValue_SearchedCity extends $$$AutoValue_SearchedCity {
  public $$AutoValue_SearchedCity(
      String description,
      double latitude,
      double longitude,
      String locationId,
      Date date) {
    super(description, latitude, longitude, locationId, date);
  }

  @Override
  public ContentValues buildContentValues() {
    ContentValues contentValues = new ContentValues(5);

    final DateColumnAdapter dateAdapter = new DateColumnAdapter();

    contentValues.put("description", description());
    // Latitude and longitude are put as Double values, so they reach the database at full double
    // precision.
    contentValues.put("latitude", latitude());
    contentValues.put("longitude", longitude());
    contentValues.put("location_id", locationId());
    dateAdapter.writeDate(contentValues, "date", date());

    return contentValues;
  }
}
