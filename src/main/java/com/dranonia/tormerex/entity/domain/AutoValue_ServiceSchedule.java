/*
 * Turns a service schedule entry into ContentValues with the keys type, mile_operations,
 * month_operations and trim_value.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.common.type.ServiceScheduleType;

public final class AutoValue_ServiceSchedule extends $AutoValue_ServiceSchedule {

	public AutoValue_ServiceSchedule(
			ServiceScheduleType type,
			String mileOperations,
			String monthOperations,
			String trimValue) {
		super(type, mileOperations, monthOperations, trimValue);
	}

	@Override public ContentValues toCV() {
		ContentValues values = new ContentValues(4);
		// Each call makes a new ServiceScheduleType.ColumnAdapter, which writes the type under the
		// key type. The three strings are put as they are, and a null string is stored as null.
		ServiceScheduleType.ColumnAdapter serviceTypeTypeAdapter = new ServiceScheduleType.ColumnAdapter();
		serviceTypeTypeAdapter.toContentValues(values, "type", type());
		values.put("mile_operations", mileOperations());
		values.put("month_operations", monthOperations());
		values.put("trim_value", trimValue());
		return values;
	}
}
