/*
 * Maps one cursor row to an AutoValue_ServiceShopVehicleRel that links a vehicle id to a shop comp
 * code, with recent, favorite and co-branding flags. Every column is read with
 * getColumnIndexOrThrow, so all of them must be in the projection.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$AutoValue_ServiceShopVehicleRel extends $$$AutoValue_ServiceShopVehicleRel {

    
    public $$AutoValue_ServiceShopVehicleRel(long vehicleId, String shopCompCode, boolean recent, boolean favorite, boolean coBranding, long favoriteShopId) {
        super(
            vehicleId,
            shopCompCode,
            recent,
            favorite,
            coBranding,
            favoriteShopId );
    }

    public static AutoValue_ServiceShopVehicleRel createFromCursor(Cursor cursor) {
    long vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow("vehicle_id"));
    // shop_comp_code has no isNull check, unlike the optional strings read elsewhere.
    String shopCompCode = cursor.getString(cursor.getColumnIndexOrThrow("shop_comp_code"));
    // Each flag is true only when the stored integer is exactly 1.
    boolean recent = (cursor.getInt(cursor.getColumnIndexOrThrow("recent")) == 1);
    boolean favorite = (cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) == 1);
    boolean coBranded = (cursor.getInt(cursor.getColumnIndexOrThrow("co_branding")) == 1);
    long favoriteShopId = cursor.getLong(cursor.getColumnIndexOrThrow("favorite_shop_id"));
    return new AutoValue_ServiceShopVehicleRel(vehicleId, shopCompCode, recent, favorite, coBranded, favoriteShopId);
  }
}
