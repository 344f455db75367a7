/*
 * Stores one vehicle's service schedule entry as a key/value row, where the value column holds an
 * HTML snippet. A record built from an operations map renders that HTML the first time getValue
 * runs, which fillContentValues triggers. A record read from a Cursor already has its value and no
 * operations.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Map;

public class ServiceScheduleRecord implements BaseColumns {
	public static final String TABLE_NAME = "schedule_record";
	public static final String VEHICLE_ID = "vehicle_id";
	public static final String KEY = "key";
	public static final String VALUE = "value";
	
	public static final String DEFAULT_SORT_ORDER = _ID + " ASC";

	public long id;
	public long vehicleId;
	public String key;
	public String value;
	
	/**
	 * Only the map constructor sets this; the Cursor constructor leaves it null, so such records
	 * rely on value already being present.
	 */
	private Map<String, ArrayList<IntervalOperation>> operations;
	
	public ServiceScheduleRecord(long vehicleId, String key, Map<String, ArrayList<IntervalOperation>> operations){
		this.vehicleId = vehicleId;
		this.key = key;
		this.operations = operations;
	}
	
	public ServiceScheduleRecord(Cursor cursor){
		id = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
		vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow(VEHICLE_ID));
		key = cursor.getString(cursor.getColumnIndexOrThrow(KEY));
		value = cursor.getString(cursor.getColumnIndexOrThrow(VALUE));
	}
	
	/**
	 * Reads the key column of the cursor's current row without building a record.
	 */
	public static String getServiceCode(Cursor cursor){
		return cursor.getString(cursor.getColumnIndexOrThrow(KEY));
	}
	
	/**
	 * _ID is not written, and getValue may build and cache value as a side effect.
	 */
	public ContentValues fillContentValues(ContentValues values) {
		values.put(VEHICLE_ID, vehicleId);
		values.put(KEY, getKey());
		values.put(VALUE, getValue());
		return values;
	}
	
	private String getKey() {
		return key;
	}
	
	/**
	 * Builds the text once and caches it in value. Each map key becomes a bold heading, followed
	 * by a block quote in grey font holding the operations' getOperation() text; for key Oil with
	 * operations a and b that is bold Oil, then a, a line break, b. Entry order follows the map's
	 * iteration order.
	 */
	private String getValue() {
		if(value == null) {
			StringBuilder builder = new StringBuilder();
			for(Map.Entry<String, ArrayList<IntervalOperation>> entry : operations.entrySet()) {
				builder.append("<b>");
				builder.append(entry.getKey());
				builder.append("</b>");
				builder.append("<blockquote>");
				builder.append("<font color='#797979'>");
				// Puts breaks only between operations, so n operations get n-1 breaks and an empty
				// list gives an empty block quote.
				boolean first = true;
				for(IntervalOperation intervalOperation : entry.getValue()) {
					if(first) {
						first = false;
					} else {
						builder.append("<br/>");
					}
					builder.append(intervalOperation.getOperation());
					
				}
				builder.append("</font>");
				builder.append("</blockquote>");
			}
			value = builder.toString();
		}
		return value;
	}
	
	@Override
	public String toString() {
		return "ServiceScheduleRecord ["
				+ "id=" + id
				+ ", vehicleId=" + vehicleId
				+ ", key=" + key
				+ ", operations=" + operations
				+ ", value=" + value
				+ "]";
	}
}
