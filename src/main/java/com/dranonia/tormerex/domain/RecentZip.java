/*
 * Package-private mapping of a zip code to and from a row of the zip table.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

class RecentZip implements BaseColumns {
    
    private static final String ZIP_CODE = "zip_code";
    
    public static final String TABLE_NAME = "zip";

    /**
     * Largest _id first.
     */
    public static final String DEFAULT_SORT_ORDER = BaseColumns._ID + " DESC";
    
    private String zipCode;
    
    public RecentZip() {
    }
    
    public RecentZip(String zipCode) {
        this.zipCode = zipCode;
    }
    
    public RecentZip(Cursor cursor) {
        // Only zip_code is read, so the row's _id is not kept on the object.
        zipCode = cursor.getString(cursor.getColumnIndexOrThrow(ZIP_CODE));
    }
    
    public ContentValues fillContentValues(ContentValues values) {
        // Only zip_code is put, leaving _id out of the values.
        values.put(ZIP_CODE, zipCode);
        return values;
    }
    
    @Override
    public String toString() {
        return "RecentZip [zipCode=" + zipCode + "]";
    }
}
