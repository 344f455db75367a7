package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $$AutoValue_UserRecordSource extends $$$AutoValue_UserRecordSource {

    
    public $$AutoValue_UserRecordSource(long id, String shopName, String shopCity, String shopState, String shopAddress1, String shopAddress2, String shopCompCode, Float shopLatitude, Float shopLongitude, String shopPhoneNumber, String shopWebAddress, String shopZipCode) {
        super(
            id,
            shopName,
            shopCity,
            shopState,
            shopAddress1,
            shopAddress2,
            shopCompCode,
            shopLatitude,
            shopLongitude,
            shopPhoneNumber,
            shopWebAddress,
            shopZipCode );
    }

    /**
     * Writes one row under 12 keys, matching the capacity. The id goes under record_source_id, not
     * _id. Latitude and longitude are boxed Floats, so null becomes SQL NULL.
     */
    @Override
    public ContentValues toContentValues() {
    ContentValues values = new ContentValues(12);

    values.put("record_source_id", id());
    values.put("shop_name", shopName());
    values.put("shop_city", shopCity());
    values.put("shop_state", shopState());
    values.put("shop_address_1", shopAddress1());
    values.put("shop_address_2", shopAddress2());
    values.put("shop_compcode", shopCompCode());
    values.put("shop_latitude", shopLatitude());
    values.put("shop_longitude", shopLongitude());
    values.put("shop_phone_number", shopPhoneNumber());
    values.put("shop_web_address", shopWebAddress());
    values.put("shop_zip_code", shopZipCode());
    return values;
  }
}
