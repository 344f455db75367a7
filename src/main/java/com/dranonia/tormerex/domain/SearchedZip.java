package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.Calendar;
import java.util.Date;

/**
 * A recently searched zip, listed newest first by DATE.
 */
public class SearchedZip implements BaseColumns {
	public static final String TABLE_NAME = "zip";
	public static final String DEFAULT_SORT_ORDER = SearchedZip.DATE + " DESC";

	public static final String ZIP_CODE = "zip_code";
	public static final String DATE = "date";

	private String zipCode;
	public Date date;

	/**
	 * A synthetic zip that is used while searching with "Current Location"
	 */
	public static final String CURRENT_LOCATION = "Current Location";

	public SearchedZip() {
	}

	public SearchedZip(String zipCode) {
		this.zipCode = zipCode;
		this.date = Calendar.getInstance().getTime();
	}

	public SearchedZip(Cursor cursor) {
		zipCode = cursor.getString(cursor.getColumnIndexOrThrow(ZIP_CODE));
		date = new Date(cursor.getLong(cursor.getColumnIndexOrThrow(DATE)));
	}

	/**
	 * Creates synthetic zip for using in the recent list to display data found
	 * by the current location if user choose from this source.
	 * 
	 * @return the synthetic zip
	 */
	public static SearchedZip createCurrentRecentZip() {
		SearchedZip zip = new SearchedZip();
		zip.zipCode = CURRENT_LOCATION;
		// Date(int, int, int) adds 1900 to the year and counts months from 0. Month 12 rolls over,
		// so this gives 31 January 4201. That date sorts above every real search under DATE DESC.
		zip.date = new Date(2300, 12, 31);
		return zip;
	}

	public ContentValues fillContentValues(ContentValues values) {
		values.put(ZIP_CODE, zipCode);
		// A null date is stored as SQL NULL instead of throwing.
		values.put(DATE, date != null ? date.getTime() : null);
		return values;
	}

	@Override
	public String toString() {
		return "SearchedZip [zipCode=" + zipCode + ", date=" + date + "]";
	}
}
