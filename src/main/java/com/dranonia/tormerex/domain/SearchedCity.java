/*
 * Records a city and state the user searched for, with the time of the search, as a row of the
 * city table. The two-argument constructor stamps the current time, the Cursor constructor
 * rebuilds a stored row, and fillContentValues writes one back. DEFAULT_SORT_ORDER puts the newest
 * search first.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.Calendar;
import java.util.Date;

public class SearchedCity implements BaseColumns
{
	public static final String TABLE_NAME = "city";
	public static final String DEFAULT_SORT_ORDER = SearchedCity.DATE + " DESC";

	public static final String CITY = "city";
	public static final String STATE_CODE = "state_code";
	public static final String STATE_NAME = "state_name";
	public static final String DATE = "date";
	public static final String MD5 = "md5";

	private String city;
	private String stateCode;
	private String stateName;
	public Date date;
	public String md5;

	public SearchedCity()
	{
	}

	public SearchedCity( String city, String stateCode )
	{
		this.city = city;
		this.stateCode = stateCode;
		this.date = Calendar.getInstance().getTime();
	}

	public SearchedCity( Cursor cursor )
	{
		city = cursor.getString( cursor.getColumnIndexOrThrow( CITY ) );
		stateCode = cursor.getString( cursor.getColumnIndexOrThrow( STATE_CODE ) );
		stateName = cursor.getString( cursor.getColumnIndexOrThrow( STATE_NAME ) );
		// DATE holds milliseconds since the epoch, as written by fillContentValues.
		date = new Date( cursor.getLong( cursor.getColumnIndexOrThrow( DATE ) ) );
		md5 = cursor.getString( cursor.getColumnIndexOrThrow( MD5 ) );
	}

	public ContentValues fillContentValues( ContentValues values )
	{
		// stateName is read from the cursor but not written here, so this method leaves that
		// column out.
		values.put( CITY, city );
		values.put( STATE_CODE, stateCode );
		// A null date writes a null column rather than calling getTime on null.
		values.put( DATE, date != null ? date.getTime() : null );
		values.put( MD5, md5 );
		return values;
	}

	@Override
	public String toString()
	{
		return "SearchedCity [city=" + city + ", stateCode=" + stateCode + ", stateName=" + stateName + ", date="
				+ date + ", md5=" + md5 + "]";
	}
}
