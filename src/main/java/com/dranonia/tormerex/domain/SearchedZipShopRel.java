/*
 * Links a searched zip code to a shop code as one row of the searched_zip_shop_rel table. The row
 * is read through the Cursor constructor and written through fillContentValues, both using the
 * same two columns.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

public class SearchedZipShopRel implements BaseColumns
{
	public static final String TABLE_NAME = "searched_zip_shop_rel";
	public static final String DEFAULT_SORT_ORDER = _ID + " ASC";

	public static final String SEARCHED_ZIP = "searched_zip";
	public static final String SHOP_COMP_CODE = "shop_comp_code";

	public String searchedZip;
	public String shopCompCode;

	public SearchedZipShopRel()
	{
	}

	public SearchedZipShopRel( Cursor cursor )
	{
		// Both columns must be in the cursor's projection, or getColumnIndexOrThrow throws.
		searchedZip = cursor.getString( cursor.getColumnIndexOrThrow( SEARCHED_ZIP ) );
		shopCompCode = cursor.getString( cursor.getColumnIndexOrThrow( SHOP_COMP_CODE ) );
	}

	public ContentValues fillContentValues( ContentValues values )
	{
		values.put( SEARCHED_ZIP, searchedZip );
		values.put( SHOP_COMP_CODE, shopCompCode );
		return values;
	}

	@Override
	public String toString()
	{
		return "SearchedZipShopRel [searchedZip=" + searchedZip + ", shopCompCode=" + shopCompCode + "]";
	}
}
