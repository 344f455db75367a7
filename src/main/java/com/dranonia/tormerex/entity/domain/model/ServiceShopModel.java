/*
 * Defines the shop table, keyed by comp_code, together with its ready ORDER BY clauses, a coupon
 * filter and the accessors of a shop. The table also carries every ShopProfileModel column, so a
 * shop's profile is stored flat in the same row. shopProfile() returns those values grouped as one
 * object.
 */
package com.dranonia.tormerex.entity.domain.model;

import com.dranonia.entities.autovalue.ServiceShopVehicleRel;
import com.dranonia.entities.autovalue.ShopProfile;

public interface ServiceShopModel {

    String TABLE_NAME = "shop";
    String COMP_CODE = "comp_code";
    String SLUG = "slug";
    String ADDRESS = "address";
    String CITY = "city";
    String STATE = "state";
    String ZIP_CODE = "zip_code";
    String COMPANY_NAME = "company_name";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String DISTANCE = "distance";
    String PHONE_NO = "phone_no";
    String WEB_ADDRESS = "web_address";
    String HAS_SERVICE_ADVANTAGE = "has_service_advantage";
    String MD5 = "md5";
    String AVERAGE_RATING = "average_rating";
    String NUMBER_OF_REVIEWS = "number_of_reviews";
    String SALES_FORCE_ID = "sales_force_id";

    String SORT_ORDER_DISTANCE = DISTANCE + " ASC";
    String SORT_ORDER_RATING = AVERAGE_RATING + " DESC";
    String SORT_ORDER_ABC = COMPANY_NAME + " ASC";
    /**
     * Begins with a comma so it can be appended to another clause as a tie-breaker. For example,
     * SORT_ORDER_RATING + SORT_EXTRA_ABC_ASC gives "average_rating DESC, company_name ASC".
     */
    String SORT_EXTRA_ABC_ASC = ", " + COMPANY_NAME + " ASC";


    /**
     * WHERE fragment on the coupon_participant column that SQL_CREATE adds from
     * ShopProfileModel.COUPON_PARTICIPANT. The name is written out here, so the two must stay
     * equal.
     */
    String SQL_HAS_COUPON = "coupon_participant=1";

    /**
     * The UNIQUE clause resolves a repeated comp_code by REPLACE. Inserting a shop that already
     * exists deletes the old row and writes the new one, so columns the new insert omits fall back
     * to their defaults. The "reviews_" prefix yields a second hash column, reviews_md5.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + "comp_code TEXT PRIMARY KEY, "
            + SLUG + " TEXT, "
            + ADDRESS + " TEXT, "
            + CITY + " TEXT, "
            + COMPANY_NAME + " TEXT, "
            + DISTANCE + " REAL, "
            + LATITUDE + " REAL DEFAULT 0, "
            + LONGITUDE + " REAL DEFAULT 0, "
            + PHONE_NO + " TEXT, "
            + STATE + " TEXT, "
            + WEB_ADDRESS + " TEXT, "
            + ZIP_CODE + " TEXT, "
            + HAS_SERVICE_ADVANTAGE + " INTEGER, "
            + MD5 + " TEXT,"
            + AVERAGE_RATING + " REAL DEFAULT 0,"
            + NUMBER_OF_REVIEWS + " INTEGER,"
            + "reviews_" + MD5 + " TEXT,"
            + SALES_FORCE_ID + " TEXT,"
            + ShopProfileModel.SHOP_DESCRIPTION + " TEXT,"
            + ShopProfileModel.COUPON_PARTICIPANT + " INTEGER DEFAULT 0,"
            + ShopProfileModel.SERVICES + " TEXT,"
            + ShopProfileModel.SPECIALTIES + " TEXT,"
            + ShopProfileModel.AMENITIES + " TEXT,"
            + ShopProfileModel.APPOINTMENT_URL + " TEXT,"
            + ShopProfileModel.APPOINTMENT_NEEDED + " INTEGER,"
            + ShopProfileModel.SERVICE_HOURS + " TEXT,"
            + ShopProfileModel.COMPRESSED_SERVICE_HOURS + " TEXT,"
            + ShopProfileModel.LOGO_URL + " TEXT,"
            + "UNIQUE (" + COMP_CODE + ") ON CONFLICT REPLACE"
            + ");";


    String SPACE = " ";
    String COMMA = ", ";
    String EMPTY = "";
    String MANUAL_COMP_CODE_PREFIX = "manual_";


    String compCode();

    String slug();

    String address();

    String city();

    String state();

    String zipCode();

    String companyName();

    /**
     * latitude, longitude and average_rating default to 0 in the table, so a shop inserted without
     * them reads 0 rather than null.
     */
    float latitude();

    float longitude();

    float distance();

    String phoneNumber();

    String webAddress();

    boolean hasServiceAdvantage();

    String md5();

    float averageRating();

    int numberOfReviews();

    String salesForceId();

    ShopProfile shopProfile();

    ServiceShopVehicleRel shopVehicleRel();
}
