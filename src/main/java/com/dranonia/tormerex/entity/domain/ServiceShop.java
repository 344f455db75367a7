/*
 * Models a repair shop as an immutable AutoValue record. It is read from cursors and parcels,
 * turned into ContentValues, and placed on a map as a clustering item. Writes keep shop fields
 * apart from coordinates so callers can store either part alone: toCV joins both, and
 * fromUserRecordToCV also adds shop profile columns. The other methods derive display text, URLs
 * and flags from the fields, treating null and empty strings alike through TextUtils.isEmpty.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.model.ServiceShopModel;
import com.dranonia.tormerex.entity.domain.model.ServiceShopVehicleRelModel;
import com.dranonia.tormerex.entity.domain.model.ShopProfileModel;
import com.dranonia.tormerex.util.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;

import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

@AutoValue
public abstract class ServiceShop implements ServiceShopModel, ClusterItem, Serializable, Parcelable {

    public static final long serialVersionUID = 1712693100805251987L;

    public static ServiceShop create(String address, String city, String slug, String compCode, String companyName, float distance, float latitude, float longitude, String phoneNumber, String state, String webAddress, String zipCode, boolean hasServiceAdvantage, ShopProfile shopProfile, float averageRating, int numberOfReviews, String salesForceId, String md5) {
        // Passes null for the value between salesForceId and md5. Only the cursor and parcel
        // factories can supply it.
        return new AutoValue_ServiceShop(address, city, slug, compCode, companyName, distance, latitude, longitude, phoneNumber, state, webAddress, zipCode, hasServiceAdvantage, shopProfile, averageRating, numberOfReviews, salesForceId, null, md5);
    }

    /**
     * Builds a shop from the current cursor row column by column. The value between salesForceId
     * and md5 is null here as well. Only a stored 1 counts as having the service advantage, and
     * any other number gives false.
     */
    public static ServiceShop createWithoutVehicleRel(final Cursor cursor) {
        return new AutoValue_ServiceShop(
                cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS)),
                cursor.getString(cursor.getColumnIndexOrThrow(CITY)),
                cursor.getString(cursor.getColumnIndexOrThrow(SLUG)),
                cursor.getString(cursor.getColumnIndexOrThrow(COMP_CODE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COMPANY_NAME)),
                cursor.getFloat(cursor.getColumnIndexOrThrow(DISTANCE)),
                cursor.getFloat(cursor.getColumnIndexOrThrow(LATITUDE)),
                cursor.getFloat(cursor.getColumnIndexOrThrow(LONGITUDE)),
                cursor.getString(cursor.getColumnIndexOrThrow(PHONE_NO)),
                cursor.getString(cursor.getColumnIndexOrThrow(STATE)),
                cursor.getString(cursor.getColumnIndexOrThrow(WEB_ADDRESS)),
                cursor.getString(cursor.getColumnIndexOrThrow(ZIP_CODE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(HAS_SERVICE_ADVANTAGE)) == 1,
                ShopProfile.create(cursor),
                cursor.getFloat(cursor.getColumnIndexOrThrow(AVERAGE_RATING)),
                cursor.getInt(cursor.getColumnIndexOrThrow(NUMBER_OF_REVIEWS)),
                cursor.getString(cursor.getColumnIndexOrThrow(SALES_FORCE_ID)),
                null,
                cursor.getString(cursor.getColumnIndexOrThrow(MD5))
        );
    }

    /**
     * When there is no profile, toNullCV still fills the profile columns, so an update overwrites
     * old profile data instead of leaving it in place.
     */
    public ContentValues fromUserRecordToCV() {
        final ContentValues shopCV = toCV();

        final ShopProfile shopProfile = shopProfile();
        if (shopProfile != null) {
            shopCV.putAll(shopProfile.toCV());
        } else {
            shopCV.putAll(ShopProfile.toNullCV());
        }

        return shopCV;
    }

    public static ContentValues createMD5CV(String shopMd5) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MD5, shopMd5);
        return contentValues;
    }

    /**
     * Covers every shop column except latitude, longitude and md5, so a caller can update a shop
     * without touching its stored position.
     */
    public ContentValues createWithoutLocationCV() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(ADDRESS, address());
        contentValues.put(CITY, city());
        contentValues.put(COMP_CODE, compCode());
        contentValues.put(SLUG, slug());
        contentValues.put(COMPANY_NAME, companyName());
        // A distance of 0 is left out, so an update keeps the stored distance and does not reset
        // it to 0.
        if (distance() != 0) {
            contentValues.put(DISTANCE, distance());
        }
        contentValues.put(PHONE_NO, phoneNumber());
        contentValues.put(STATE, state());
        contentValues.put(WEB_ADDRESS, webAddress());
        contentValues.put(ZIP_CODE, zipCode());
        contentValues.put(HAS_SERVICE_ADVANTAGE, hasServiceAdvantage());
        contentValues.put(AVERAGE_RATING, averageRating());
        contentValues.put(NUMBER_OF_REVIEWS, numberOfReviews());
        contentValues.put(SALES_FORCE_ID, salesForceId());

        return contentValues;
    }

    /**
     * Uses the arguments, not this shop's fields, so a new position can be written for an existing
     * shop.
     */
    public ContentValues createLocationCV(float latitude, float longitude) {
        final ContentValues cv = new ContentValues();
        cv.put(LATITUDE, latitude);
        cv.put(LONGITUDE, longitude);
        return cv;
    }

    /**
     * Full row without md5: the shop fields plus this shop's own coordinates.
     */
    public ContentValues toCV() {
        final ContentValues result = createWithoutLocationCV();
        result.putAll(createLocationCV(latitude(), longitude()));
        return result;
    }

    public static ServiceShop create(String compCode, String shopName) {
        // Only the comp code and name are set. Strings are null, numbers are 0 and
        // hasServiceAdvantage is false.
        return create(null, null, null, compCode, shopName, 0, 0, 0, null, null, null, null, false, null, 0, 0, null, null);
    }

    public static ServiceShop create(String shopName, String city, String state) {
        // A null city or state becomes "". isBasicDataEqual then treats such a shop as different
        // from one whose city or state is null.
        return create(null, city == null ? "" : city, null, null, shopName, 0, 0, 0, null, state == null ? "" : state, null, null, false, null, 0, 0, null, null);
    }

    public static ServiceShop create(String shopName, String city, String state, String address, String phoneNumber, String compCode) {
        return create(address, city == null ? "" : city, null, compCode, shopName, 0, 0, 0, phoneNumber, state == null ? "" : state, null, null, false, null, 0, 0, null, null);
    }

    public static ServiceShop create(UserRecordSource userRecordSource, String shopId) {
        // An empty or null shopId means no profile and hasServiceAdvantage false. Any other shopId
        // sets both.
        final ShopProfile shopProfile = !TextUtils.isEmpty(shopId) ? ShopProfile.create(shopId) : null;
        return create(userRecordSource.address1(), userRecordSource.city(), null, userRecordSource.compCode(),
                userRecordSource.companyName(), 0, Utils.toCoordinate(userRecordSource.latitude()),
                Utils.toCoordinate(userRecordSource.longitude()), userRecordSource.phoneNumber(), userRecordSource.state(),
                userRecordSource.webAddress(), userRecordSource.zipCode(), !TextUtils.isEmpty(shopId), shopProfile, 0, 0, null, null);
    }

    public abstract ServiceShop withCompCode(String compCode);

    public String getWebUrl(Context context) {
        final String shopCity = city();
        // Returns null unless state, city and slug are all non-empty.
        if (TextUtils.isEmpty(state()) || TextUtils.isEmpty(shopCity) || TextUtils.isEmpty(slug())) {
            return null;
        }
        // Spaces in the city become hyphens, e.g. "San Jose" becomes "San-Jose", before the parts
        // fill the shop_web_url string resource.
        return context.getString(R.string.shop_web_url, state(), shopCity.replace(" ", "-"), slug());
    }

    public String getAppointmentUrl() {
        final ShopProfileModel profile = shopProfile();

        if (profile == null || TextUtils.isEmpty(profile.appointmentUrl())) {
            return null;
        }
        return profile.appointmentUrl();
    }

    public boolean hasAppointment() {
        final ShopProfileModel profile = shopProfile();
        return profile != null && !TextUtils.isEmpty(profile.appointmentUrl());
    }

    public String getPartialAddress() {
        // City and state give "Austin, TX". City alone gives "Austin". A missing city gives
        // state() as it is, which may itself be null or empty.
        return TextUtils.isEmpty(city()) ? state() : (TextUtils.isEmpty(state()) ? city() : city() + ", " + state());
    }

    public String getFullAddress() {
        final boolean hasCity = !TextUtils.isEmpty(city()),
                hasState = !TextUtils.isEmpty(state()),
                hasZipCode = !TextUtils.isEmpty(zipCode());
        final StringBuilder builder = new StringBuilder();
        // Address on its own line, then city, state and zip. For "1 Main St", "Austin", "TX",
        // "78701" the result is "1 Main St\nAustin, TX 78701". The newline appears only if
        // something follows it, and only the zip gives "78701".
        builder.append(TextUtils.isEmpty(address()) ? "" : address() + (hasCity || hasState || hasZipCode ? "\n" : ""))
                .append(!hasCity ? "" : city())
                .append(!hasState ? "" : ((hasCity ? ", " : "") + state()));
        if (hasZipCode) {
            builder.append((hasCity || hasState) ? " " : "").append(zipCode());
        }
        return builder.toString();
    }

    public String getFullAddressForDecoding() {
        final boolean hasAddress = !TextUtils.isEmpty(address());
        final boolean hasCity = !TextUtils.isEmpty(city());
        final boolean hasState = !TextUtils.isEmpty(state());
        final boolean hasZipCode = !TextUtils.isEmpty(zipCode());
        final StringBuilder builder = new StringBuilder();
        // One comma-separated line. The same example gives "1 Main St, Austin, TX, 78701", and a
        // comma is added only after a part that is present.
        builder.append(hasAddress ? address() : "")
                .append(!hasCity ? "" : ((hasAddress ? ", " : "") + city()))
                .append(!hasState ? "" : ((hasAddress || hasCity ? ", " : "") + state()));
        if (hasZipCode) {
            builder.append((hasAddress || hasCity || hasState ? ", " : "")).append(zipCode());
        }
        return builder.toString();
    }

    public boolean hasEqualPosition(@Nullable ServiceShop shop) {
        // Compares float bit patterns. So NaN matches NaN, while 0.0 and -0.0 do not match.
        return shop != null && Float.floatToIntBits(latitude()) == Float.floatToIntBits(shop.latitude())
                && Float.floatToIntBits(longitude()) == Float.floatToIntBits(shop.longitude());
    }

    public boolean hasGeoLocation() {
        // A coordinate of 0 on either axis counts as no location.
        return latitude() != 0 && longitude() != 0;
    }

    public boolean hasCompanyName() {
        return !TextUtils.isEmpty(companyName());
    }

    public boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(phoneNumber());
    }

    public boolean hasWebsite() {
        return !TextUtils.isEmpty(webAddress());
    }

    public boolean isSelfServiced() {
        // Case-sensitive check for "DIY" anywhere in the name.
        return !TextUtils.isEmpty(companyName()) && companyName().contains("DIY");
    }

    public boolean isManualShop() {
        // A null comp code also counts as manual, as does any code containing "manual_".
        return compCode() == null || compCode().contains("manual_");
    }

    public boolean isRecent() {
        final ServiceShopVehicleRelModel rel = shopVehicleRel();
        return rel != null && rel.recent();
    }

    public boolean isFavorite() {
        final ServiceShopVehicleRelModel rel = shopVehicleRel();
        return rel != null && rel.favorite();
    }

    public String getLogoUrl() {
        final ShopProfile shopProfile = shopProfile();
        // A logo URL is returned only when the shop has the service advantage and its profile
        // reports a logo.
        return hasServiceAdvantage() && shopProfile != null && shopProfile.hasLogo() ? shopProfile.logoUrl() : null;
    }

    public boolean hasProfileDetails() {
        final ShopProfile shopProfile = shopProfile();
        return shopProfile != null && (shopProfile.hasCompressedServiceHours() || shopProfile.hasServices()
                || shopProfile.hasSpecialties() || shopProfile.hasAmenities() || shopProfile.hasShopDescription());
    }

    public boolean isCouponParticipant() {
        final ShopProfileModel shopProfile = shopProfile();
        if (shopProfile == null) {
            return false;
        }
        final Boolean couponParticipant = shopProfile.couponParticipant();
        // A null couponParticipant counts as false.
        return couponParticipant != null && couponParticipant;
    }

    /**
     * Position used by map marker clustering; the float coordinates widen to double.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(latitude(), longitude());
    }

    /**
     * Null-safe comparison of company name, city and state only. Address, comp code and
     * coordinates are ignored, and null is not equal to "".
     */
    public boolean isBasicDataEqual(ServiceShop shop) {
        if (shop == null) {
            return false;
        }
        final String name = companyName();
        if (name != null ? !name.equals(shop.companyName()) : shop.companyName() != null) {
            return false;
        }
        final String city = city();
        final String state = state();
        return (city != null ? city.equals(shop.city()) : shop.city() == null) && (state != null ? state.equals(shop.state()) : shop.state() == null);
    }

    public static ServiceShop create(Cursor cursor) {
        return $AutoValue_ServiceShop.createFromCursor(cursor);
    }

    public static ServiceShop create(Parcel parcel) {
        return AutoValue_ServiceShop.CREATOR.createFromParcel(parcel);
    }

}
