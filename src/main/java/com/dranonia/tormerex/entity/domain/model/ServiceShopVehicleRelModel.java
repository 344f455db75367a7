/*
 * Defines the vehicle_shop_rel table, which links a vehicle to a shop by comp_code with recent and
 * favorite flags, and the accessors of one link.
 */
package com.dranonia.tormerex.entity.domain.model;

public interface ServiceShopVehicleRelModel {

    String TABLE_NAME = "vehicle_shop_rel";
    String VEHICLE_ID = "vehicle_id";
    String SHOP_COMP_CODE = "shop_comp_code";
    String RECENT = "recent";
    String FAVORITE = "favorite";
    String FAVORITE_SHOP_ID = "favorite_shop_id";

    String DEFAULT_SORT_ORDER = "_id ASC";

    /**
     * The plain UNIQUE pair allows only one row per vehicle and shop; a second insert of the same
     * pair fails under SQLite's default ABORT. The flags are INTEGER 0 or 1, read back as
     * booleans, and rows go with their vehicle on delete.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + VEHICLE_ID + " INTEGER, "
            + SHOP_COMP_CODE + " TEXT, "
            + RECENT + " INTEGER DEFAULT 0, "
            + FAVORITE + " INTEGER DEFAULT 0, "
            + FAVORITE_SHOP_ID + " INTEGER DEFAULT 0, "
            + "UNIQUE (" + VEHICLE_ID + "," + SHOP_COMP_CODE + "), "
            + "FOREIGN KEY(" + VEHICLE_ID + ") REFERENCES "
            + "vehicle(_id) ON DELETE CASCADE "
            + ");";

    long vehicleId();

    String shopCompCode();

    boolean recent();

    boolean favorite();

    long favoriteShopId();

}
