/*
 * Turns a search history entry into ContentValues keyed by query, location_id, latitude, longitude
 * and date, for writing as a database row.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.common.adapter.DateColumnAdapter;

import java.util.Date;

public final class AutoValue_SearchedCityHistory extends $AutoValue_SearchedCityHistory {

	public AutoValue_SearchedCityHistory(
			String query,
			String locationId,
			double latitude,
			double longitude,
			Date date) {
		super(query, locationId, latitude, longitude, date);
	}

	@Override public ContentValues toCV() {
		// Capacity 5 matches the five keys put below.
		ContentValues values = new ContentValues(5);
		DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
		values.put("query", query());
		values.put("location_id", locationId());
		values.put("latitude", latitude());
		values.put("longitude", longitude());
		// The date is not put directly; DateColumnAdapter writes it under the key date.
		dateColumnAdapter.toContentValues(values, "date", date());
		return values;
	}
}
