/*
 * Maps a per-vehicle service schedule entry to ContentValues for the columns _id, vehicle_id, key,
 * value and severe.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;

public final class AutoValue_ServiceScheduleRecord extends $AutoValue_ServiceScheduleRecord {

	public AutoValue_ServiceScheduleRecord(
			Long id,
			long vehicleId,
			String key,
			String value,
			boolean severe) {
		super(id, vehicleId, key, value, severe);
	}

	@Override public ContentValues toFullCV() {
		ContentValues values = new ContentValues(5);
		// id is a boxed Long and is put along with the other four keys on every call.
		values.put("_id", id());
		values.put("vehicle_id", vehicleId());
		values.put("key", key());
		values.put("value", value());
		values.put("severe", severe());
		return values;
	}
}
