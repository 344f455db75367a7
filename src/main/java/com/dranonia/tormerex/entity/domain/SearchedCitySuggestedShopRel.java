/*
 * Declares a second table with the same shape as the searched-city shop link table: a searched
 * location id and a shop comp code per row. It gives only the table name, column names, CREATE
 * statement and sort order, and has no row builder.
 */
package com.dranonia.tormerex.entity.domain;

import android.provider.BaseColumns;

/**
 *  Represents relation between {@link SearchedCity} and {@link ServiceShop}s.
 */

public class SearchedCitySuggestedShopRel implements BaseColumns {

    public static final String TABLE_NAME = "searched_city_suggested_shop_rel";

    public static final String SEARCHED_LOCATION_ID = "searched_location_id";
    public static final String SHOP_COMP_CODE = "shop_comp_code";

    /**
     * Cascading foreign keys remove link rows when their shop or city row is deleted, provided
     * foreign key enforcement is on.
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

}
