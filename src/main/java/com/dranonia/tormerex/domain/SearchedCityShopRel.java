/*
 * Links a searched city and state to a shop code as one row of the searched_city_shop_rel table.
 * The Cursor constructor and fillContentValues use the same three columns, so a row written here
 * reads back into the same field values. No key column beyond BaseColumns._ID is defined here.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

public class SearchedCityShopRel implements BaseColumns
{
	public static final String TABLE_NAME = "searched_city_shop_rel";
	public static final String DEFAULT_SORT_ORDER = _ID + " ASC";

	public static final String SEARCHED_CITY = "searched_city";
	public static final String SEARCHED_STATE = "searched_state";
	public static final String SHOP_COMP_CODE = "shop_comp_code";

	public String searchedCity;
	public String searchedState;
	public String shopCompCode;

	public SearchedCityShopRel()
	{
	}

	public SearchedCityShopRel( Cursor cursor )
	{
		// Each lookup throws IllegalArgumentException if the cursor's query did not select that
		// column.
		searchedCity = cursor.getString( cursor.getColumnIndexOrThrow( SEARCHED_CITY ) );
		searchedState = cursor.getString( cursor.getColumnIndexOrThrow( SEARCHED_STATE ) );
		shopCompCode = cursor.getString( cursor.getColumnIndexOrThrow( SHOP_COMP_CODE ) );
	}

	public ContentValues fillContentValues( ContentValues values )
	{
		values.put( SEARCHED_CITY, searchedCity );
		values.put( SEARCHED_STATE, searchedState );
		values.put( SHOP_COMP_CODE, shopCompCode );
		return values;
	}

	@Override
	public String toString()
	{
		return "SearchedCityShopRel [searchedZip=" + searchedCity + ", searchedState=" + searchedState
				+ ", shopCompCode=" + shopCompCode + "]";
	}
}
