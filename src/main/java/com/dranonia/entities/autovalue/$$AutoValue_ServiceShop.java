/*
 * Builds an AutoValue_ServiceShop from the current row of an Android Cursor. The constructor
 * passes the field values up to the parent class in a fixed order. createFromCursor reads each
 * column by name. Optional text and id columns become null when the column is absent from the
 * projection or holds SQL NULL. Numeric and flag columns go through getColumnIndexOrThrow, so they
 * must be present. List columns and the nested ShopProfile and ServiceShopVehicleRel values are
 * read by helper adapters created once per call. The cursor must already sit on a row; the method
 * never moves it.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.utils.CursorStringList;

import java.util.List;

abstract class $$AutoValue_ServiceShop extends $$$AutoValue_ServiceShop {

    
    /**
     * Every value goes to the parent constructor unchanged and in the same order. Many
     * neighbouring parameters share a type (String, float, boolean), so swapping two arguments at
     * a call site still compiles. That is why createFromCursor's final call must keep exactly this
     * order.
     */
    public $$AutoValue_ServiceShop(String address, String city, String slug, String compCode, String companyName, float distance, float latitude, float longitude, boolean dranonia4Life, boolean shopLoyalty, boolean isTradeInLeadsEligible, boolean dealer, int favoritesToday, int favoritesLastWeek, String phoneNumber, String state, List<String> topMakes, List<String> topServices, String webAddress, String getDetailPageUrl, String zipCode, boolean hasServiceAdvantage, ShopProfile shopProfile, float averageRating, int numberOfReviews, boolean isActive, String salesForceId, boolean lifetimeBadge, String countryCode, List<String> franchisePartners, ServiceShopVehicleRel shopVehicleRel, String md5, String comments, Long suggestedShopId) {
        super(
            address,
            city,
            slug,
            compCode,
            companyName,
            distance,
            latitude,
            longitude,
            dranonia4Life,
            shopLoyalty,
            isTradeInLeadsEligible,
            dealer,
            favoritesToday,
            favoritesLastWeek,
            phoneNumber,
            state,
            topMakes,
            topServices,
            webAddress,
            getDetailPageUrl,
            zipCode,
            hasServiceAdvantage,
            shopProfile,
            averageRating,
            numberOfReviews,
            isActive,
            salesForceId,
            lifetimeBadge,
            countryCode,
            franchisePartners,
            shopVehicleRel,
            md5,
            comments,
            suggestedShopId );
    }

    /**
     * Reads one shop from the cursor's current row. A missing column is handled according to the
     * field's type. For example, if a query leaves out "city", city is null. If it leaves out
     * "distance", getColumnIndexOrThrow throws IllegalArgumentException and no object is returned.
     */
    public static AutoValue_ServiceShop createFromCursor(Cursor cursor) {
    // One adapter of each kind is made per call and reused for every field of that kind below. The
    // list adapter serves all three list columns, and each mapper serves its one nested value.
    CursorStringList listStringAdapter = new CursorStringList();
    ShopProfile.CursorMapper shopProfileMapper = new ShopProfile.CursorMapper();
    ServiceShopVehicleRel.CursorMapper modelMapper = new ServiceShopVehicleRel.CursorMapper();
    String address;
    // getColumnIndex returns -1 for an absent column, so projections without "address" still
    // produce a shop, with address null. The isNull test maps SQL NULL to Java null explicitly
    // rather than relying on getString.
    int column0 = cursor.getColumnIndex("address");
    if (column0 != -1 && !cursor.isNull(column0)) {
      address = cursor.getString(column0);
    } else {
      address = null;
    }
    String city;
    int column1 = cursor.getColumnIndex("city");
    if (column1 != -1 && !cursor.isNull(column1)) {
      city = cursor.getString(column1);
    } else {
      city = null;
    }
    String slug;
    int column2 = cursor.getColumnIndex("slug");
    if (column2 != -1 && !cursor.isNull(column2)) {
      slug = cursor.getString(column2);
    } else {
      slug = null;
    }
    String compCode;
    int column3 = cursor.getColumnIndex("comp_code");
    if (column3 != -1 && !cursor.isNull(column3)) {
      compCode = cursor.getString(column3);
    } else {
      compCode = null;
    }
    String name;
    int column4 = cursor.getColumnIndex("company_name");
    if (column4 != -1 && !cursor.isNull(column4)) {
      name = cursor.getString(column4);
    } else {
      name = null;
    }
    // These columns have no null fallback. An absent column throws, and the values land in
    // primitive fields that cannot hold null.
    float distance = cursor.getFloat(cursor.getColumnIndexOrThrow("distance"));
    float latitude = cursor.getFloat(cursor.getColumnIndexOrThrow("latitude"));
    float longitude = cursor.getFloat(cursor.getColumnIndexOrThrow("longitude"));
    // Flags are stored as integers and only exactly 1 maps to true. So 0, 2 or -1 all read as
    // false.
    boolean dranonia4Life = (cursor.getInt(cursor.getColumnIndexOrThrow("dranonia_4_life")) == 1);
    boolean shopLoyalty = (cursor.getInt(cursor.getColumnIndexOrThrow("shop_loyalty")) == 1);
    boolean isTradeInLeadEligible = (cursor.getInt(cursor.getColumnIndexOrThrow("is_trade_in_leads_eligible")) == 1);
    boolean dealer = (cursor.getInt(cursor.getColumnIndexOrThrow("dealer")) == 1);
    int favoritesToday = cursor.getInt(cursor.getColumnIndexOrThrow("favorites_today"));
    int favoritesTotal = cursor.getInt(cursor.getColumnIndexOrThrow("favorites_last_week"));
    String phone;
    int column5 = cursor.getColumnIndex("phone_no");
    if (column5 != -1 && !cursor.isNull(column5)) {
      phone = cursor.getString(column5);
    } else {
      phone = null;
    }
    String state;
    int column6 = cursor.getColumnIndex("state");
    if (column6 != -1 && !cursor.isNull(column6)) {
      state = cursor.getString(column6);
    } else {
      state = null;
    }
    // Column lookup and null handling for list columns are left to CursorStringList. One
    // adapter instance serves all three list fields.
    List<String> topMakes = listStringAdapter.readStringList(cursor, "top_makes");
    List<String> topServices = listStringAdapter.readStringList(cursor, "top_services");
    String webAddress;
    int column7 = cursor.getColumnIndex("web_address");
    if (column7 != -1 && !cursor.isNull(column7)) {
      webAddress = cursor.getString(column7);
    } else {
      webAddress = null;
    }
    String untrustedDetailPageUrl;
    int column8 = cursor.getColumnIndex("detail_page_url");
    if (column8 != -1 && !cursor.isNull(column8)) {
      untrustedDetailPageUrl = cursor.getString(column8);
    } else {
      untrustedDetailPageUrl = null;
    }
    String zipCode;
    int column9 = cursor.getColumnIndex("zip_code");
    if (column9 != -1 && !cursor.isNull(column9)) {
      zipCode = cursor.getString(column9);
    } else {
      zipCode = null;
    }
    boolean isMonitorOnly = (cursor.getInt(cursor.getColumnIndexOrThrow("has_service_advantage")) == 1);
    // The nested ShopProfile is read from this same row by its CursorMapper under the key
    // "shopProfile". Which columns that key covers is decided by the mapper.
    ShopProfile shopProfile = shopProfileMapper.readFromCursor(cursor, "shopProfile");
    float averageRating = cursor.getFloat(cursor.getColumnIndexOrThrow("average_rating"));
    int ratingCount = cursor.getInt(cursor.getColumnIndexOrThrow("number_of_reviews"));
    boolean active = (cursor.getInt(cursor.getColumnIndexOrThrow("active")) == 1);
    String salesForceId;
    int column10 = cursor.getColumnIndex("sales_force_id");
    if (column10 != -1 && !cursor.isNull(column10)) {
      salesForceId = cursor.getString(column10);
    } else {
      salesForceId = null;
    }
    boolean isLifetimeBadgeEligible = (cursor.getInt(cursor.getColumnIndexOrThrow("lifetime_badge")) == 1);
    String country;
    int column11 = cursor.getColumnIndex("country_code");
    if (column11 != -1 && !cursor.isNull(column11)) {
      country = cursor.getString(column11);
    } else {
      country = null;
    }
    List<String> franchisePartners = listStringAdapter.readStringList(cursor, "franchise_partners");
    // Like the profile, the vehicle relation comes from the same row through its own mapper, keyed
    // "shopVehicleRel".
    ServiceShopVehicleRel shopVehicleRel = modelMapper.readFromCursor(cursor, "shopVehicleRel");
    String md5;
    int column12 = cursor.getColumnIndex("md5");
    if (column12 != -1 && !cursor.isNull(column12)) {
      md5 = cursor.getString(column12);
    } else {
      md5 = null;
    }
    String comments;
    int column13 = cursor.getColumnIndex("comments");
    if (column13 != -1 && !cursor.isNull(column13)) {
      comments = cursor.getString(column13);
    } else {
      comments = null;
    }
    // Boxed Long lets an absent or NULL suggestedShopId column yield null instead of 0.
    Long suggestedShopId;
    int column14 = cursor.getColumnIndex("suggestedShopId");
    if (column14 != -1 && !cursor.isNull(column14)) {
      suggestedShopId = cursor.getLong(column14);
    } else {
      suggestedShopId = null;
    }
    // The argument order must match the constructor exactly. Locals with other names fill these
    // slots: name goes to companyName, favoritesTotal to favoritesLastWeek, phone to phoneNumber,
    // untrustedDetailPageUrl to getDetailPageUrl, isMonitorOnly to hasServiceAdvantage,
    // ratingCount to numberOfReviews, active to isActive, isLifetimeBadgeEligible to
    // lifetimeBadge, and country to countryCode.
    return new AutoValue_ServiceShop(address, city, slug, compCode, name, distance, latitude, longitude, dranonia4Life, shopLoyalty, isTradeInLeadEligible, dealer, favoritesToday, favoritesTotal, phone, state, topMakes, topServices, webAddress, untrustedDetailPageUrl, zipCode, isMonitorOnly, shopProfile, averageRating, ratingCount, active, salesForceId, isLifetimeBadgeEligible, country, franchisePartners, shopVehicleRel, md5, comments, suggestedShopId);
  }
}
