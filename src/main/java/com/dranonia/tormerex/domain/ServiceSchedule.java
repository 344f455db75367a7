/*
 * Holds a vehicle's service schedule in one of several shapes (mileage-interval sections,
 * indicator-light groups or trim levels) and stores a summary of it as a schedule row. getType
 * picks the shape from whichever collection is filled. fillContentValues stores that type's
 * ordinal, together with text built from the every-mile and every-month operation lists with <br/>
 * between entries. The Cursor constructor reads those columns back into the transient fields, so a
 * schedule loaded from the database has its type and text but not its collections.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.a.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class ServiceSchedule implements BaseColumns, ResponseWithMD5 {
	public static final String TABLE_NAME = "schedule";
	public static final String DEFAULT_SORT_ORDER = _ID + " DESC";

	public static final String TYPE = "type";
	public static final String TRIM_VALUE = "trim_value";
	public static final String MILE_OPERATIONS = "mile_operations";
	public static final String MONTH_OPERATIONS = "month_operations";
	public static final String ERROR_MESSAGE = "error_message";
	public static final String SYNC_FLAG = "sync_flag";

	/**
	 * Operations repeated at a mileage interval.
	 */
	public ArrayList<IntervalOperation> everyOperationMileList;

	/**
	 * Operations repeated at a month interval.
	 */
	public ArrayList<IntervalOperation> everyOperationMonthList;

	/**
	 * Operations grouped by indicator light, then by operation name.
	 */
	public Map<String, Map<String, ArrayList<IntervalOperation>>> indicatorLightMap;

	/**
	 * Mileage-schedule operations grouped by section, then by operation name.
	 */
	public Map<String, Map<String, ArrayList<IntervalOperation>>> mileageIntervalMap;

	@c(a = "results")
	public TrimLevel[] trimLevels;

	private transient String md5;

	public transient Type type = Type.UNKNOWN;
	public transient SyncFlag syncFlag = SyncFlag.NONE;
	public transient String trimValue;
	public transient String errorMessage;
	public transient String mileOperationsStr;
	public transient String monthOperationsStr;

	public ServiceSchedule() {
	}

	public ServiceSchedule(Cursor cursor) {
		// Type and SyncFlag are stored as ordinals, so reordering either enum changes how existing
		// rows decode.
		type = Type.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(TYPE)));
		trimValue = cursor.getString(cursor.getColumnIndexOrThrow(TRIM_VALUE));
		syncFlag = SyncFlag.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_FLAG)));
		errorMessage = cursor.getString(cursor.getColumnIndexOrThrow(ERROR_MESSAGE));
		mileOperationsStr = cursor.getString(cursor.getColumnIndexOrThrow(MILE_OPERATIONS));
		monthOperationsStr = cursor.getString(cursor.getColumnIndexOrThrow(MONTH_OPERATIONS));
	}

	/**
	 * Checks in a fixed order, so a schedule with both a non-empty mileage map and a non-empty
	 * indicator map reports MILEAGE_INTERVAL. It ignores the type field read from a cursor, so a
	 * loaded schedule without collections reports UNKNOWN.
	 */
	public Type getType() {
		if (mileageIntervalMap != null && !mileageIntervalMap.isEmpty()) {
			return Type.MILEAGE_INTERVAL;
		} else if (indicatorLightMap != null && !indicatorLightMap.isEmpty()) {
			return Type.INDICATOR_LIGHT;
		} else if (trimLevels != null && trimLevels.length > 0) {
			return Type.TRIM_LEVEL;
		} else {
			return Type.UNKNOWN;
		}
	}

	/**
	 * Only the type and the two operation strings are written; the trim value, sync flag and error
	 * message columns are not included in these values.
	 */
	public ContentValues fillContentValues(ContentValues values) {
		values.put(TYPE, getType().ordinal());
		values.put(MILE_OPERATIONS, getMileOperationsStr());
		values.put(MONTH_OPERATIONS, getMonthOperationsStr());
		return values;
	}

	/**
	 * Builds the text once and caches it in mileOperationsStr. For example, an operation named Oil
	 * change with a 5000 mile interval gives "Oil change every 5000 miles.<br/>". A string read
	 * from a cursor is returned unchanged, and with neither a list nor a string the result is
	 * null.
	 */
	private String getMileOperationsStr() {
		if (mileOperationsStr == null && everyOperationMileList != null) {
			StringBuilder sb = new StringBuilder();
			for (IntervalOperation operation : everyOperationMileList) {
				sb.append(operation.getOperation()).append(" every ");
				sb.append(operation.getInterval().getIntervalMile()).append(" miles.");
				sb.append("<br/>");
			}
			mileOperationsStr = sb.toString();
		}
		return mileOperationsStr;
	}

	/**
	 * Uses the same caching as the mileage text, but with the month interval and the word months.
	 */
	private String getMonthOperationsStr() {
		if (monthOperationsStr == null && everyOperationMonthList != null) {
			StringBuilder sb = new StringBuilder();
			for (IntervalOperation operation : everyOperationMonthList) {
				sb.append(operation.getOperation()).append(" every ");
				sb.append(operation.getInterval().getIntervalMonth()).append(" months.");
				sb.append("<br/>");
			}
			monthOperationsStr = sb.toString();
		}
		return monthOperationsStr;
	}

	@Override
	public String toString() {
		return "ServiceSchedule [everyOperationMileList=" + everyOperationMileList
				+ ", everyOperationMonthList=" + everyOperationMonthList + ", indicatorLightMap="
				+ indicatorLightMap + ", mileageIntervalMap=" + mileageIntervalMap + ", trimLevels="
				+ Arrays.toString(trimLevels) + ", md5=" + md5 + "]";
	}

	@Override
	public String getMD5() {
		return md5;
	}

	@Override
	public void setMD5(String md5) {
		this.md5 = md5;
	}

	public enum Type {
		UNKNOWN, MILEAGE_INTERVAL, INDICATOR_LIGHT, TRIM_LEVEL;

		/**
		 * Indexes the constants by ordinal: 2 gives INDICATOR_LIGHT, and any value outside 0 to 3
		 * throws ArrayIndexOutOfBoundsException.
		 */
		public static Type valueOf(int ordinal) {
			return Type.class.getEnumConstants()[ordinal];
		}
	}

	public enum SyncFlag {
		NONE, SYNC, SUCCESS, FAILED;

		/**
		 * The same ordinal lookup for the flag: 2 gives SUCCESS.
		 */
		public static SyncFlag valueOf(int ordinal) {
			return SyncFlag.class.getEnumConstants()[ordinal];
		}
	}
}
