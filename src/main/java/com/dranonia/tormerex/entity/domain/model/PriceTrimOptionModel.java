/*
 * Schema and accessor contract for vehicle_price_trim_option, the components offered under one
 * price trim. Each option is tagged with a feature category. The foreign key points at
 * vehicle_price_trim, so once SQLite enforces foreign keys, deleting a vehicle cascades to its
 * trims and then to their options.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.provider.BaseColumns;

public interface PriceTrimOptionModel {
    String TABLE_NAME = "vehicle_price_trim_option";

    String PRICE_TRIM_LOCAL_ID = "price_trim_local_id";

    String COMPONENT = "component";

    String FEATURE_CATEGORY = "feature_category";

    String COMPONENT_DEFAULT = "component_default";

    /**
     * Feature category values, stored as TEXT in feature_category.
     */
    String CATEGORY_EXTERIOR_COLOR = "EXTERIOR COLOR";
    String CATEGORY_FEATURE = "FEATURE";
    String CATEGORY_SEATS = "SEATS";
    String CATEGORY_TRANSMISSION = "TRANSMISSION";

    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + PRICE_TRIM_LOCAL_ID + " INTEGER,"
            + COMPONENT + " TEXT, "
            + FEATURE_CATEGORY + " TEXT, "
            + COMPONENT_DEFAULT + " INTEGER,"
            + "FOREIGN KEY(" + PRICE_TRIM_LOCAL_ID + ") REFERENCES " + PriceTrimModel.TABLE_NAME + "(" + BaseColumns._ID + ") ON DELETE CASCADE "
            + ");";

        String component();

        String featureCategory();

        boolean componentDefault();

}
