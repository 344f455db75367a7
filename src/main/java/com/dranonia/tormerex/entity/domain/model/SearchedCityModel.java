/*
 * Defines the city table of searched locations, with its column names, its CREATE statement and
 * the accessors of one stored search.
 */
package com.dranonia.tormerex.entity.domain.model;

import java.util.Date;

public interface SearchedCityModel {

    String TABLE_NAME = "city";

    String LOCATION_ID = "location_id";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String DESCRIPTION = "description";
    String DATE = "date";
    String MD5_CFX_SHOPS = "md5_cfx_shops";
    String MD5_SUGGESTED_SHOPS = "md5_suggested_shops";

    /**
     * Puts the newest date first; the Date is stored in an INTEGER column.
     */
    String DEFAULT_SORT_ORDER = DATE + " DESC";

    String COUNTRY_CANADA = "Canada";

    /**
     * ON CONFLICT IGNORE turns an insert with an existing location_id into a silent no-op. The
     * stored row, including its date, stays as it was, so refreshing it needs an update.
     */
    String SQL_CREATE =
            "CREATE TABLE " + TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + LOCATION_ID + " TEXT, "
            + LATITUDE + " REAL, "
            + LONGITUDE + " REAL, "
            + DESCRIPTION + " DESCRIPTION, "
            + DATE + " INTEGER, "
            + MD5_CFX_SHOPS + " TEXT, "
            + MD5_SUGGESTED_SHOPS + " TEXT, "
            + "UNIQUE (" + LOCATION_ID + ") ON CONFLICT IGNORE "
            + ");";

    String locationId();

    double latitude();

    double longitude();

    String description();

    Date date();

}
