/*
 * Defines the SQLite table that links a searched location id to shop comp codes: its column names,
 * CREATE statement and default sort order, plus a helper that builds one row to insert.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

/**
 *  Represents relation between {@link SearchedCity} and {@link ServiceShop}s.
 */

public class SearchedCityCfxShopRel implements BaseColumns {

    public static final String TABLE_NAME = "searched_city_cfx_shop_rel";

    public static final String SEARCHED_LOCATION_ID = "searched_location_id";
    public static final String SHOP_COMP_CODE = "shop_comp_code";

    /**
     * Both foreign keys cascade, so deleting a shop by comp_code or a city by location_id also
     * deletes its link rows. SQLite enforces this only while foreign key support is switched on
     * for the connection.
     */
    public static final String SQL_CREATE =
            "CREATE TABLE " +
                    TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    SEARCHED_LOCATION_ID + " TEXT, " +
                    SHOP_COMP_CODE + " TEXT, " +
                    "FOREIGN KEY(" + SHOP_COMP_CODE + ") REFERENCES shop(comp_code) ON DELETE CASCADE, " +
                    "FOREIGN KEY(" + SEARCHED_LOCATION_ID + ") REFERENCES city(location_id) ON DELETE CASCADE);";

    public static final String DEFAULT_SORT_ORDER = _ID + " ASC";

    /**
     * Leaves _ID out so that AUTOINCREMENT assigns the key on insert.
     */
    public static ContentValues toCV(@NonNull String searchedCityId, @NonNull String shopCompCode) {
        final ContentValues cv = new ContentValues();
        cv.put(SEARCHED_LOCATION_ID, searchedCityId);
        cv.put(SHOP_COMP_CODE, shopCompCode);
        return cv;
    }

}
