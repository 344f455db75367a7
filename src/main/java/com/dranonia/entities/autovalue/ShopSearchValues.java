/*
 * Builds the ContentValues for a searched shop row, pairing a searched location id with a shop
 * comp code.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.provider.BaseColumns;

public class ShopSearchValues implements BaseColumns {
    public static ContentValues createShopValues(String searchedLocationId, String shopCompCode) {
        ContentValues searchedShop = new ContentValues();
        // Both values are put as given, including nulls.
        searchedShop.put("searched_location_id", searchedLocationId);
        searchedShop.put("shop_comp_code", shopCompCode);
        return searchedShop;
    }
}
