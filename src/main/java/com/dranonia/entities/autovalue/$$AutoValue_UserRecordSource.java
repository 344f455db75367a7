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
    values.put("shop_name", companyName());
    values.put("shop_city", city());
    values.put("shop_state", state());
    values.put("shop_address_1", address1());
    values.put("shop_address_2", address2());
    values.put("shop_compcode", compCode());
    values.put("shop_latitude", latitude());
    values.put("shop_longitude", longitude());
    values.put("shop_phone_number", phoneNumber());
    values.put("shop_web_address", webAddress());
    values.put("shop_zip_code", zipCode());
    return values;
  }
}
