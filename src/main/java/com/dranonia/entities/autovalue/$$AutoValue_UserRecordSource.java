/*
 * Writes a record-source shop into ContentValues, renaming each field to a shop_-prefixed column,
 * with id becoming "record_source_id". Latitude and longitude are boxed Float, so a missing
 * coordinate is stored as a null column value rather than 0.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $$AutoValue_UserRecordSource extends $$$AutoValue_UserRecordSource {

    
    public $$AutoValue_UserRecordSource(long id, String companyName, String city, String state, String address1, String address2, String compCode, Float latitude, Float longitude, String phoneNumber, String webAddress, String zipCode) {
        super(
            id,
            companyName,
            city,
            state,
            address1,
            address2,
            compCode,
            latitude,
            longitude,
            phoneNumber,
            webAddress,
            zipCode );
    }

    @Override
    public ContentValues toContentValues() {
    // The capacity of 12 equals the number of keys put below.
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
