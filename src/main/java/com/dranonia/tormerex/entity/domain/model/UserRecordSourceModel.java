/*
 * Names the shop_-prefixed columns that describe the source shop of a record and declares their
 * accessors; no table or CREATE statement is defined here.
 */
package com.dranonia.tormerex.entity.domain.model;

public interface UserRecordSourceModel {

    String DIY = "DIY";
    /**
     * Evaluates to "Self-Service (DIY)".
     */
    String DIY_FULL = "Self-Service ("+DIY+")";

    String RECORD_SOURCE_ID = "record_source_id";
    String SHOP_NAME = "shop_name";
    String SHOP_COMPCODE = "shop_compcode";
    String SHOP_ADDRESS_1 = "shop_address_1";
    String SHOP_ADDRESS_2 = "shop_address_2";
    String SHOP_CITY = "shop_city";
    String SHOP_STATE = "shop_state";
    String SHOP_ZIP_CODE = "shop_zip_code";
    String SHOP_PHONE_NUMBER = "shop_phone_number";
    String SHOP_WEB_ADDRESS = "shop_web_address";
    String SHOP_LATITUDE = "shop_latitude";
    String SHOP_LONGITUDE = "shop_longitude";

    long id();

    String companyName();

    String compCode();

    String address1();

    String address2();

    String city();

    String state();

    String zipCode();

    String phoneNumber();

    String webAddress();

    /**
     * Boxed Float, so latitude and longitude can be null.
     */
    Float latitude();

    Float longitude();

}
