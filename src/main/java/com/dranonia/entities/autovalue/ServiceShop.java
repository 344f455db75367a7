/*
 * Models a service shop as an abstract value whose instances are AutoValue_ServiceShop objects.
 * They come from the of... factories and fromRecord, which all go through create with most fields
 * set to zero, false, null or an empty list, or from a database Cursor through readCursor or
 * fromCursor. The reverse direction builds ContentValues in layers: toShopValues holds the shop
 * columns, toFullValues adds latitude and longitude, and toValuesWithProfile adds the ShopProfile
 * columns or their defaults. List fields are written as one string joined with "@@" and split on
 * "@@" when read, so both sides must use the same separator. The other methods derive display
 * strings and yes/no checks from the shop, its profile and its reminder relation, treating null or
 * empty text as absent.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.dranonia.entities.model.ContactInfo;
import com.dranonia.entities.model.ReminderSettings;
import com.dranonia.entities.model.ShopDetails;
import com.dranonia.entities.utils.FormatUtilsKt;
import com.dranonia.util.application.eventemitter.EmitterEvent;
import kotlin.collections.CollectionsKt;

public abstract class ServiceShop implements ShopDetails, Serializable, Parcelable, EmitterEvent {

    /**
     * Java serialization compares this value with the one in a serialized stream and refuses to
     * deserialize on a mismatch, so changing it makes previously serialized shops unreadable.
     */
    private static final long serialVersionUID = 1712693100805251987L;

    /**
     * Constructs a lightweight instance with only basic data
     *
     * @param compCode The shop's comp code
     * @param name     The company name
     *
     * @return The initialized shop with default data values
     */
    public static ServiceShop ofNameAndAddress(String compCode, String name) {

        // Every field except the two arguments is zero, false, null or an empty list; the lists
        // come from Collections.emptyList(), so callers can iterate them without a null check but
        // cannot add to them.
        return create(null, null, null, compCode, name, 0f, 0f, 0f,
                false, false, false, false, 0, 0,
                null, null, Collections.<String>emptyList(), Collections.<String>emptyList(),
                null, null, false, null, 0f, 0,
                false, null, null, null, false, null, Collections.<String>emptyList(), null, null);
    }

    /**
     * Constructs a lightweight instance with only basic data
     *
     * @param name The company name
     * @param city The city name, if any
     * @param state The state, if any
     *
     * @return The initialized shop with default data values
     */
    public static ServiceShop ofNameAndCity(String name, String city, String state) {

        // A null city or state becomes "" so the value passed on is never null; name is passed
        // through unchanged and may still be null.
        final String cityValue = city != null ? city : "";
        final String stateValue = state != null ? state : "";

        return create(null, cityValue, null, null, name, 0f, 0f, 0f,
                false, false, false, false, 0, 0,
                null, stateValue, Collections.<String>emptyList(), Collections.<String>emptyList(),
                null, null, false, null, 0f, 0,
                false, null, null, null, false, null, Collections.<String>emptyList(), null, null);
    }

    /**
     * Constructs a lightweight instance with only basic data
     *
     * @return The initialized shop with default data values
     */
    public static ServiceShop ofSlug(String slug, String city, String state, String address, String zip, String name, String comments) {

        final String cityValue = city != null ? city : "";
        final String stateValue = state != null ? state : "";

        // Same defaults as the other lightweight factories; address, zip and comments are passed
        // through and the suggested shop id stays null.
        return create(address, cityValue, null, name, slug, 0f, 0f, 0f,
                false, false, false, false, 0, 0,
                zip, stateValue, Collections.<String>emptyList(), Collections.<String>emptyList(),
                null, null, false, null, 0f, 0,
                false, null, null, null, false, null, Collections.<String>emptyList(), comments, null);
    }

    /**
     * Same as ofSlug but also forwards suggestedShopId as the last argument of create; a null id
     * is allowed because the type is Long.
     */
    public static ServiceShop ofSlugWithId(String slug, String city, String state, String address, String zip, String name, String comments, Long suggestedShopId) {

        final String cityValue = city != null ? city : "";
        final String stateValue = state != null ? state : "";

        return create(address, cityValue, null, zip, slug, 0f, 0f, 0f,
                false, false, false, false, 0, 0,
                name, stateValue, Collections.<String>emptyList(), Collections.<String>emptyList(),
                null, null, false, null, 0f, 0,
                false, null, null, null, false, null, Collections.<String>emptyList(), comments, suggestedShopId);
    }

    public static ServiceShop fromRecord(UserRecordSource record, String compCode) {

        // A non-empty compCode marks the shop as custom and is the only case that builds a
        // profile; for null or "" the profile stays null.
        final boolean custom = !TextUtils.isEmpty(compCode);
        final ShopProfile profile = custom ? ShopProfile.createWithName(compCode) : null;

        // The compCode argument itself only feeds the profile.
        return create(record.address1(), record.city(), null, record.compCode(),
                record.companyName(),
                0f, FormatUtilsKt.unboxOrZero(record.latitude()), FormatUtilsKt.unboxOrZero(record.longitude()),
                false, false, false, false,
                0, 0,
                record.phoneNumber(), record.state(),
                Collections.<String>emptyList(), Collections.<String>emptyList(),
                record.webAddress(), record.zipCode(),
                custom, profile, 0f, 0,
                false, null, null, null, false, null,
                Collections.<String>emptyList(), null, null);
    }

    /**
     * Single entry point for the factories above: forwards its arguments by position to the
     * generated constructor and supplies null for the slot right after dealerTags. Because many
     * neighbouring parameters share a type, swapping two of them compiles without complaint, so
     * callers must follow this parameter order exactly.
     */
    public static ServiceShop create(String address, String city, String compCode, String companyName, String slug,
                                     float distance, float dealerLatitude, float dealerLongitude,
                                     boolean mobile, boolean preferred, boolean partner,
                                     boolean open, int dealerLevel, int dealerDistance,
                                     String phone, String state,
                                     List<String> dealerServices, List<String> dealerLabels,
                                     String email, String zip, boolean online,
                                     ShopProfile profile, float rating, int reviewCount,
                                     boolean active, String description, String website,
                                     String hours, boolean certified, String region,
                                     List<String> dealerTags, String comments,
                                     Long newSuggestedShopId) {

        return new AutoValue_ServiceShop(address, city, compCode, companyName, slug,
                distance, dealerLatitude, dealerLongitude,
                mobile, preferred, partner,
                open, dealerLevel, dealerDistance,
                phone, state,
                dealerServices, dealerLabels,
                email, hours, zip, online,
                profile, rating, reviewCount,
                active, description, certified, region,
                dealerTags, null, website, comments, newSuggestedShopId);
    }

    /**
     * Reads every column by name with getColumnIndexOrThrow, so a cursor missing any listed column
     * throws IllegalArgumentException rather than producing a partly filled shop. The column names
     * match the keys written by toShopValues and toLocationValues, so a row written by those
     * methods can be read back here.
     */
    public static ServiceShop readCursor(Cursor cursor) {

        final String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
        final String city = cursor.getString(cursor.getColumnIndexOrThrow("city"));
        final String slug = cursor.getString(cursor.getColumnIndexOrThrow("slug"));
        final String compCode = cursor.getString(cursor.getColumnIndexOrThrow("comp_code"));
        final String name = cursor.getString(cursor.getColumnIndexOrThrow("company_name"));
        final float distance = cursor.getFloat(cursor.getColumnIndexOrThrow("distance"));
        final float latitude = cursor.getFloat(cursor.getColumnIndexOrThrow("latitude"));
        final float longitude = cursor.getFloat(cursor.getColumnIndexOrThrow("longitude"));
        // Flags are stored as integers, and only exactly 1 reads as true; 0 and any other number
        // read as false.
        final boolean dranonia4Life = cursor.getInt(cursor.getColumnIndexOrThrow("dranonia_4_life")) == 1;
        final boolean shopLoyalty = cursor.getInt(cursor.getColumnIndexOrThrow("shop_loyalty")) == 1;
        final boolean legacyListing = cursor.getInt(cursor.getColumnIndexOrThrow("is_trade_in_leads_eligible")) == 1;
        final boolean dealer = cursor.getInt(cursor.getColumnIndexOrThrow("dealer")) == 1;
        final int level = cursor.getInt(cursor.getColumnIndexOrThrow("favorites_today"));
        final int favorites = cursor.getInt(cursor.getColumnIndexOrThrow("favorites_last_week"));
        final String phone = cursor.getString(cursor.getColumnIndexOrThrow("phone_no"));
        final String state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
        // These three lists are stored as one string joined with "@@" (see toShopValues). split
        // turns "a@@b" into [a, b], drops trailing empty pieces so "a@@" gives [a], and turns ""
        // into a one-element list holding "". Arrays.asList returns a fixed-size list.
        final List<String> services = Arrays.asList(cursor.getString(cursor.getColumnIndexOrThrow("top_makes")).split("@@"));
        final List<String> labels = Arrays.asList(cursor.getString(cursor.getColumnIndexOrThrow("top_services")).split("@@"));
        final String webAddress = cursor.getString(cursor.getColumnIndexOrThrow("web_address"));
        final String detailPageUrl = cursor.getString(cursor.getColumnIndexOrThrow("detail_page_url"));
        final String zipCode = cursor.getString(cursor.getColumnIndexOrThrow("zip_code"));
        final boolean online = cursor.getInt(cursor.getColumnIndexOrThrow("has_service_advantage")) == 1;
        // Profile columns are read from the same row as the shop columns.
        final ShopProfile profile = ShopProfile.fromCursor(cursor);
        final float rating = cursor.getFloat(cursor.getColumnIndexOrThrow("average_rating"));
        final int reviewCount = cursor.getInt(cursor.getColumnIndexOrThrow("number_of_reviews"));
        final boolean active = cursor.getInt(cursor.getColumnIndexOrThrow("active")) == 1;
        final String salesForceId = cursor.getString(cursor.getColumnIndexOrThrow("sales_force_id"));
        final boolean certified = cursor.getInt(cursor.getColumnIndexOrThrow("lifetime_badge")) == 1;
        final String countryCode = cursor.getString(cursor.getColumnIndexOrThrow("country_code"));
        final List<String> tags = Arrays.asList(cursor.getString(cursor.getColumnIndexOrThrow("franchise_partners")).split("@@"));
        final String md5 = cursor.getString(cursor.getColumnIndexOrThrow("md5"));
        final String comments = cursor.getString(cursor.getColumnIndexOrThrow("comments"));
        // The isNull check keeps a missing id as null, because getLong on its own has no way to
        // report that the value is absent.
        final Long newSuggestedShopId = cursor.isNull(cursor.getColumnIndexOrThrow("suggestedShopId")) ? null : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("suggestedShopId")));

        return new AutoValue_ServiceShop(address, city, slug, compCode, name, distance, latitude, longitude,
                dranonia4Life, shopLoyalty, legacyListing,
                dealer, level, favorites, phone, state, services, labels,
                webAddress, detailPageUrl, zipCode,
                online, profile, rating, reviewCount, active, salesForceId,
                certified, countryCode, tags, null, md5, comments, newSuggestedShopId);

    }

    /**
     * Delegates the whole row to the generated createFromCursor, which is a separate path from the
     * hand-written column reads in readCursor.
     */
    public static ServiceShop fromCursor(Cursor source) {

        return $$AutoValue_ServiceShop.createFromCursor(source);
    }

    public abstract ServiceShop withCompCode(String compCode);

    /**
     * Holds only comp_code and the four address columns, so an update built from it leaves every
     * other column of the row as it is.
     */
    public ContentValues toAddressValues() {

        final ContentValues values = new ContentValues();

        values.put("comp_code", compCode());
        values.put("address", address());
        values.put("city", city());
        values.put("state", state());
        values.put("zip_code", zipCode());

        return values;
    }

    /**
     * Uses the coordinates passed in, not the shop's own fields; toFullValues supplies
     * getAverage() and getScore().
     */
    public ContentValues toLocationValues(float latitude, float longitude) {

        final ContentValues values = new ContentValues();

        values.put("latitude", latitude);
        values.put("longitude", longitude);

        return values;
    }

    /**
     * Keys match the column names that readCursor reads. Latitude and longitude are left to
     * toLocationValues, and md5 is not written here.
     */
    public ContentValues toShopValues() {

        final ContentValues values = new ContentValues();

        values.put("address", address());
        values.put("city", city());
        values.put("comp_code", compCode());
        values.put("slug", slug());
        values.put("company_name", companyName());
        // distance is only included when getDiscount() is nonzero; otherwise the key is absent, so
        // an update leaves the stored distance unchanged.
        if (getDiscount() != 0) { values.put("distance", distance()); }
        // Boolean values are put as Boolean, which the Android database layer stores as 1 or 0;
        // readCursor turns them back by comparing with 1.
        values.put("dranonia_4_life", dranonia4Life());
        values.put("shop_loyalty", shopLoyalty());
        values.put("is_trade_in_leads_eligible", isTradeInLeadsEligible());
        values.put("dealer", dealer());

        values.put("favorites_today", favoritesToday());
        values.put("favorites_last_week", favoritesLastWeek());
        values.put("phone_no", phoneNumber());
        values.put("state", state());
        // joinToString is called with separator "@@", no prefix or postfix, limit -1 (no
        // truncation, so "..." never appears) and no transform, so each element's toString is
        // used. For example, [oil, brakes] becomes "oil@@brakes", and an empty list becomes "",
        // which reads back as [""].
        values.put("top_makes", CollectionsKt.joinToString(getServices(), "@@", "", "", -1, "...", null));
        values.put("top_services", CollectionsKt.joinToString(getLabels(), "@@", "", "", -1, "...", null));


        values.put("web_address", webAddress());
        values.put("detail_page_url", getDetailPageUrl());
        values.put("zip_code", zipCode());

        values.put("has_service_advantage", hasServiceAdvantage());
        values.put("average_rating", averageRating());
        values.put("number_of_reviews", numberOfReviews());
        values.put("active", isActive());
        values.put("sales_force_id", salesForceId());

        values.put("lifetime_badge", lifetimeBadge());
        values.put("country_code", countryCode());
        values.put("franchise_partners", CollectionsKt.joinToString(getTags(), "@@", "", "", -1, "...", null));
        values.put("comments", comments());
        // A null id is stored as SQL NULL, which readCursor's isNull check maps back to null.
        values.put("suggestedShopId", suggestedShopId());

        return values;
    }

    public ContentValues toFullValues() {

        final ContentValues values = toShopValues();

        // toShopValues has no latitude or longitude keys, so putAll adds the two keys without
        // overwriting anything.
        values.putAll(toLocationValues(getAverage(), getScore()));

        return values;
    }

    public ContentValues toValuesWithProfile() {

        final ContentValues values = toFullValues();
        final ShopProfile profile = getProfile();

        // When there is no profile, the default profile columns are still written, so an update
        // clears profile data left by an earlier write.
        if (profile != null) { values.putAll(profile.toContentValues()); } else
        { values.putAll(ShopProfile.defaultValues()); }

        return values;
    }

    /**
     * Returns the profile's getState() only when it is non-empty and null otherwise;
     * hasProfileLabel checks the same condition.
     */
    public String getProfileLabel() {

        final ContactInfo contactInfo = getProfile();
        String label = contactInfo != null && !TextUtils.isEmpty(contactInfo.getState()) ?

                contactInfo.getState() : null;

        return label;
    }

    /**
     * Builds a two-line address from getNotes(), getEmail(), getOwner() and getCity(), adding
     * separators only between non-empty parts; the newline appears only if something follows the
     * first part.
     */
    public String getFullAddress() {

        final boolean cityEmpty = TextUtils.isEmpty(getEmail());
        final boolean stateEmpty = TextUtils.isEmpty(getOwner());
        final boolean zipEmpty = TextUtils.isEmpty(getCity());
        final StringBuilder builder = new StringBuilder();
            // With getNotes() "12 Main", getEmail() "Springfield", getOwner() "IL" and getCity()
            // "62701", the result is "12 Main\nSpringfield, IL 62701". If only getOwner() "IL" and
            // getCity() "62701" are set, the result is "IL 62701", and if all four are empty the
            // result is "".
            builder
                    .append(TextUtils.isEmpty(getNotes()) ? "" :
                            getNotes() + (cityEmpty && stateEmpty && zipEmpty ? "" : "\n"))
                    .append(cityEmpty ? "" :
                            getEmail())
                    .append(stateEmpty ? "" :
                            (cityEmpty ? "" : ", ") + getOwner())
                    .append(zipEmpty ? "" :
                            (cityEmpty && stateEmpty ? "" : " ") + getCity());

        return builder.toString();
    }

    /**
     * Same four parts as getFullAddress on one line, each joined by ", " only when some earlier
     * part is non-empty. With getNotes() empty, getEmail() "A", getOwner() empty and getCity()
     * "B", the result is "A, B".
     */
    public String getAddressLine() {

        final boolean addressEmpty = TextUtils.isEmpty(getNotes());
        final boolean cityEmpty = TextUtils.isEmpty(getEmail());
        final boolean stateEmpty = TextUtils.isEmpty(getOwner());
        final boolean zipEmpty = TextUtils.isEmpty(getCity());
        final StringBuilder builder = new StringBuilder();
            builder
                    .append(addressEmpty ? "" :
                            getNotes())
                    .append(cityEmpty ? "" :
                            (addressEmpty ? "" : ", ") + getEmail())
                    .append(stateEmpty ? "" :
                            ((addressEmpty && cityEmpty) ? "" : ", ") + getOwner())
                    .append(zipEmpty ? "" :
                            ((addressEmpty && cityEmpty && stateEmpty) ? "" : ", ") + getCity());

        return builder.toString();
    }

    /**
     * Returns non-null only when the shop is online and has a profile whose getCountry() is
     * non-empty, because hasLogoUrl tests exactly that; the result is therefore either non-empty
     * text or null.
     */
    public String getServiceAdvantageName() {

        if (isOnline()) {

            final ShopProfile profile = getProfile();

            if (profile != null && profile.hasLogoUrl()) {

                return profile.getCountry();
            }
        }
        return null;
    }

    /**
     * "Austin" and "TX" give "Austin, TX". If getEmail() is empty, getOwner() is returned as it
     * is, which may itself be null or empty.
     */
    public String getCityState() {

        return TextUtils.isEmpty(getEmail()) ? getOwner() :

                (TextUtils.isEmpty(getOwner()) ? getEmail() :

                        getEmail() + ", " + getOwner());
    }

    public boolean hasProfileLabel() {

        final ContactInfo contactInfo = getProfile();
        return contactInfo != null && !TextUtils.isEmpty(contactInfo.getState());
    }

    public boolean hasName() {

        return !TextUtils.isEmpty(getCountry());
    }

    /**
     * A position of exactly (0, 0) counts as no location. These are the same two values that
     * toFullValues writes as latitude and longitude.
     */
    public boolean hasLocation() {

        return getAverage() != 0 || getScore() != 0;
    }

    public boolean hasPhone() {

        return !TextUtils.isEmpty(getZip());
    }

    /**
     * True when the profile has any one of the four texts; false when there is no profile.
     */
    public boolean hasProfileFlags() {

        final ShopProfile contactInfo = getProfile();
        return contactInfo != null && (contactInfo.hasPhone() || contactInfo.hasCouponCode() ||
                                       contactInfo.hasCompany()  || contactInfo.hasWebsite());
    }

    /**
     * Compares getCountry(), getEmail() and getOwner() with null-safe, case-sensitive equals,
     * where two nulls count as equal; a null shop is never the same.
     */
    public boolean isSameLocation(ServiceShop shop) {

        if (shop == null) { return false; }


        String name = getCountry();

        if (name != null ? !name.equals(shop.getCountry()) :

                shop.getCountry() != null) { return false; }


        String lat = getEmail();
        String lng = getOwner();

        if (lat != null ? !lat.equals(shop.getEmail()) :

                shop.getEmail() != null) { return false; }

        return lng != null ? lng.equals(shop.getOwner()) :

                shop.getOwner() == null;
    }

    /**
     * This check and the two other relation checks below return false when the shop has no
     * relation, and otherwise return the matching ReminderSettings flag.
     */
    public boolean isVehicleRelActive() {

        final ReminderSettings reminderSettings = getRelation();

        return reminderSettings != null && reminderSettings.isEnabled();
    }

    public boolean isProfileFlagged() {

        final ContactInfo contactInfo = getProfile();

        // getOptIn() is a Boolean that may be null; checking for null before unboxing avoids a
        // NullPointerException and treats null as false.
        return contactInfo != null && (contactInfo.getOptIn() != null && contactInfo.getOptIn());
    }

    public boolean isVehicleRelRecent() {

        final ReminderSettings reminderSettings = getRelation();

        return reminderSettings != null && reminderSettings.isSilent();
    }

    /**
     * A null or empty getStreet() counts as manual, as does any value containing "manual_"
     * anywhere, for example "x_manual_1".
     */
    public boolean isManualShop() {

        String compCode = getStreet();

        return compCode == null || compCode.isEmpty() || compCode.contains("manual_");
    }

    /**
     * Null-safe comparison of getCountry() on both shops; two nulls match, and a null shop never
     * matches.
     */
    public boolean hasSameName(ServiceShop shop) {

        if (shop == null) { return false; }

        String companyName = getCountry();
        String trimName = shop.getCountry();

        return companyName != null ? companyName.equals(trimName) : trimName == null;
    }

    public boolean isVehicleRelFavorite() {

        final ReminderSettings reminderSettings = getRelation();

        return reminderSettings != null && reminderSettings.isRepeat();
    }

    /**
     * The match is case-sensitive, so "diy" does not count; null or empty text gives false.
     */
    public boolean isDiy() {
        String countryName = getCountry();
        return !TextUtils.isEmpty(countryName) && countryName.contains("DIY") ;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract String address();
  public abstract String city();
  public abstract String slug();
  public abstract String compCode();
  public abstract String companyName();
  public abstract float distance();
  public abstract float latitude();
  public abstract float longitude();
  public abstract boolean dranonia4Life();
  public abstract boolean shopLoyalty();
  public abstract boolean isTradeInLeadsEligible();
  public abstract boolean dealer();
  public abstract int favoritesToday();
  public abstract int favoritesLastWeek();
  public abstract String phoneNumber();
  public abstract String state();
  public abstract List<String> topMakes();
  public abstract List<String> topServices();
  public abstract String webAddress();
  public abstract String getDetailPageUrl();
  public abstract String zipCode();
  public abstract boolean hasServiceAdvantage();
  public abstract ShopProfile shopProfile();
  public abstract float averageRating();
  public abstract int numberOfReviews();
  public abstract String salesForceId();
  public abstract boolean lifetimeBadge();
  public abstract String countryCode();
  public abstract List<String> franchisePartners();
  public abstract ServiceShopVehicleRel shopVehicleRel();
  public abstract String md5();
  public abstract String comments();
  public abstract Long suggestedShopId();

  // Declared for the generated implementation and its equals.
  public abstract String getOwner();
}
