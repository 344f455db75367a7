/*
 * Immutable AutoValue shop profile holding descriptive text fields, a featured flag, coupon
 * participation and a logo URL. Rows are read from a cursor and written with toCV, and the has*
 * checks treat null and empty strings alike as absent. getTodaysHours parses the
 * semicolon-separated service hours string for the current weekday. The nested adapters let other
 * AutoValue types embed a profile as a cursor column or as a nullable parcel field.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranonia.entities.common.type.WeekDay;
import com.dranonia.tormerex.entity.domain.model.ShopProfileModel;
import com.google.auto.value.AutoValue;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class ShopProfile implements ShopProfileModel, Serializable, Parcelable {
    public static final long serialVersionUID = -5590403326642169911L;

    public static ShopProfile create(String shopCompCode, Boolean featured, String amenities, boolean couponParticipant,
                                     String compressedServiceHours, String serviceHours, String services, String
                                             shopDescription, String specialties, String logoUrl) {
        return new AutoValue_ShopProfile(shopCompCode, featured, amenities, couponParticipant, compressedServiceHours, serviceHours,
                services, shopDescription, specialties, logoUrl);
    }

    /**
     * Builds a profile with only the logo set; every other text field is null and
     * couponParticipant is false.
     */
    public static ShopProfile create(String logoUrl) {
        return new AutoValue_ShopProfile(null,null,null,false,null,null,null,null,null,logoUrl);
    }

    public static ShopProfile create(Cursor cursor) {
        return $$AutoValue_ShopProfile.createFromCursor(cursor);
    }

    public abstract ContentValues toCV();

    public boolean hasAmenities() {
        return !TextUtils.isEmpty(amenities());
    }

    public boolean hasCompressedServiceHours() {
        return !TextUtils.isEmpty(compressedServiceHours());
    }

    public boolean hasLogo() {
        return !TextUtils.isEmpty(logoUrl());
    }

    public boolean hasServiceHours() {
        return !TextUtils.isEmpty(serviceHours());
    }

    public boolean hasServices() {
        return !TextUtils.isEmpty(services());
    }

    public boolean hasShopDescription() {
        return !TextUtils.isEmpty(shopDescription());
    }

    public boolean hasSpecialties() {
        return !TextUtils.isEmpty(specialties());
    }

    public static ShopProfile create(Parcel parcel) {
        return AutoValue_ShopProfile.CREATOR.createFromParcel(parcel);
    }

    /**
     * Writes the columns of a profile whose fields are all null and whose couponParticipant is
     * false, which blanks out stored profile data.
     */
    public static ContentValues toNullCV() {
        return ShopProfile.create(null,null,null,false,null,null,null,null,null,null).toCV();
    }

    /**
     * Partial update for just two columns; the boolean is stored as 1 or 0.
     */
    public static ContentValues createCouponParticipantAndLogoCV(boolean couponParticipant, String logoUrl) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("coupon_participant", couponParticipant ? 1 : 0 );
        contentValues.put("logo_url", logoUrl);
        return contentValues;
    }

    /**
     * Splits serviceHours on ";" and takes the entry at today's WeekDay ordinal, so entries must
     * follow WeekDay order and reach today's index. An entry containing "Closed" returns
     * closedText; otherwise the text after the first ": " is returned, so an entry "X: 8-5" yields
     * "8-5".
     */
    public static String getTodaysHours(String closedText, String serviceHours) {
        StringBuilder sb = new StringBuilder();
        WeekDay today = WeekDay.getCurrentDay();
        String hours = serviceHours.split(";")[today.ordinal()];
        if (hours.contains("Closed")) {
            sb.append(closedText);
        } else {
            sb.append(hours.split(": ")[1]);
        }
        return sb.toString();
    }



    public static class ColumnAdapter implements ColumnTypeAdapter<ShopProfile> {
        @Override
        public ShopProfile fromCursor(Cursor cursor, String columnName) {
            return ShopProfile.create(cursor);
        }

        @Override
        public void toContentValues(ContentValues values, String columnName, ShopProfile shopProfile) {

            // A null profile still writes every profile column through toNullCV, so stale values
            // in the row are replaced rather than left behind.
            if (shopProfile != null) {
                values.putAll(shopProfile.toCV());
            } else {
                values.putAll(toNullCV());
            }
        }
    }

    public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<ShopProfile> {

        @Override
        public ShopProfile fromParcel(Parcel parcel) {
            // Flag 1 means a profile follows; 0 means toParcel wrote null.
            if(parcel.readInt() == 1) {
                return ShopProfile.create(parcel);
            }
            return null;
        }

        @Override
        public void toParcel(ShopProfile input, Parcel parcel) {

            if (input == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                input.writeToParcel(parcel, 0);
            }
        }
    }
}
