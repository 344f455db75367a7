/*
 * Turns one row of an Android Cursor into an AutoValue_UserRecordSource. The abstract class only
 * forwards its constructor arguments to its parent, and the static factory does all the reading.
 * The record_source_id column is mandatory. Each shop_* column is optional and becomes null when
 * the cursor lacks it or holds SQL NULL.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$$AutoValue_UserRecordSource extends $$$$AutoValue_UserRecordSource {

  /**
   * Passes all twelve values to the superclass unchanged and in the same order, so any parameter
   * added or moved here must be mirrored in the super call.
   */
  public $$$AutoValue_UserRecordSource(
      long id,
      String companyName,
      String city,
      String state,
      String address1,
      String address2,
      String compCode,
      Float latitude,
      Float longitude,
      String phoneNumber,
      String webAddress,
      String zipCode) {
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
        zipCode);
  }

  /** Creates User Record Source object from database cursor */
  public static AutoValue_UserRecordSource createUserRecordSourceFromCursor(Cursor cursor) {
    // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so a query
    // that omits record_source_id fails here instead of yielding a default id.
    long recordSourceId = cursor.getLong(cursor.getColumnIndexOrThrow("record_source_id"));
    // i0 is one scratch index reused for every optional column; getColumnIndex returns -1 for a
    // column that is not in the cursor.
    int i0;
    String shopName;
    i0 = cursor.getColumnIndex("shop_name");
    // Both tests are needed: -1 covers a column missing from the cursor and isNull covers a stored
    // NULL, and either case leaves the field null rather than failing.
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopName = cursor.getString(i0);
    } else {
      shopName = null;
    }
    String shopCity;
    i0 = cursor.getColumnIndex("shop_city");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopCity = cursor.getString(i0);
    } else {
      shopCity = null;
    }
    String shopState;
    i0 = cursor.getColumnIndex("shop_state");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopState = cursor.getString(i0);
    } else {
      shopState = null;
    }
    String shopAddress1;
    i0 = cursor.getColumnIndex("shop_address_1");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopAddress1 = cursor.getString(i0);
    } else {
      shopAddress1 = null;
    }
    String shopAddress2;
    i0 = cursor.getColumnIndex("shop_address_2");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopAddress2 = cursor.getString(i0);
    } else {
      shopAddress2 = null;
    }
    String shopCompcode;
    i0 = cursor.getColumnIndex("shop_compcode");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopCompcode = cursor.getString(i0);
    } else {
      shopCompcode = null;
    }
    Float shopLatitude;
    i0 = cursor.getColumnIndex("shop_latitude");
    // Latitude and longitude are boxed as Float so a missing or NULL coordinate stays null instead
    // of reading as 0.0f.
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopLatitude = cursor.getFloat(i0);
    } else {
      shopLatitude = null;
    }
    Float shopLongitude;
    i0 = cursor.getColumnIndex("shop_longitude");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopLongitude = cursor.getFloat(i0);
    } else {
      shopLongitude = null;
    }
    String shopPhoneNumber;
    i0 = cursor.getColumnIndex("shop_phone_number");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopPhoneNumber = cursor.getString(i0);
    } else {
      shopPhoneNumber = null;
    }
    String shopWebAddress;
    i0 = cursor.getColumnIndex("shop_web_address");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopWebAddress = cursor.getString(i0);
    } else {
      shopWebAddress = null;
    }
    String shopZipCode;
    i0 = cursor.getColumnIndex("shop_zip_code");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopZipCode = cursor.getString(i0);
    } else {
      shopZipCode = null;
    }
    // Values go in by position, and most are Strings, so a swapped pair would still compile; for
    // example shop_compcode must stay in the compCode slot.
    return new AutoValue_UserRecordSource(
        recordSourceId,
        shopName,
        shopCity,
        shopState,
        shopAddress1,
        shopAddress2,
        shopCompcode,
        shopLatitude,
        shopLongitude,
        shopPhoneNumber,
        shopWebAddress,
        shopZipCode);
  }
}
