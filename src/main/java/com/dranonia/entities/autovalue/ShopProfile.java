/*
 * Profile data attached to a ServiceShop. It is read from the same cursor row as the shop or from
 * a Parcel, and written back through toContentValues. Each has... check reports whether one text
 * accessor is non-empty, and ServiceShop combines these checks in hasProfileFlags and
 * getServiceAdvantageName. defaultValues supplies the columns of an all-empty profile for shops
 * that have none.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import com.dranonia.entities.model.ContactInfo;

public abstract class ShopProfile implements ContactInfo, Serializable, Parcelable {

    private static final long serialVersionUID = -5590403326642169911L;

    public static ShopProfile fromCursor(Cursor source) {

        return $$AutoValue_ShopProfile.createFromCursor(source);
    }

    public static ShopProfile fromParcel(Parcel source) {

        return AutoValue_ShopProfile.CREATOR.createFromParcel(source);
    }

    /**
     * Every field except the last argument of create is null or false.
     */
    public static ShopProfile createWithName(String name) {

        return create(null, null, null, false, null, null, null, null, null, name);
    }

    /**
     * Forwards its arguments to the generated constructor in the same order. optIn is a Boolean
     * and may be null, while participant is a primitive and is always true or false.
     */
    public static ShopProfile create(String email, Boolean optIn, String address, boolean participant, String couponCode,
                                     String logoUrl, String companyName, String companyAddress, String phone, String state) {

        return new AutoValue_ShopProfile(email, optIn, address, participant,
                couponCode, logoUrl, companyName, companyAddress, phone, state);
    }

    /**
     * participant is stored as 1 or 0, and the given code is written to the logo_url column.
     */
    public static ContentValues couponValues(boolean participant, String couponCode) {

        final ContentValues values = new ContentValues();

        values.put("coupon_participant", participant ? 1 : 0);
        values.put("logo_url", couponCode);

        return values;
    }

    /**
     * Columns of a profile whose fields are all null or false; ServiceShop.toValuesWithProfile
     * writes these when a shop has no profile.
     */
    public static ContentValues defaultValues() {

        return create(null, null, null, false, null, null, null, null, null, null).toContentValues();
    }

    public abstract ContentValues toContentValues();

    /**
     * Each has... check is true only for non-empty text, with null and "" both counting as absent.
     * hasCompany tests getPhone(), hasPhone tests getAddress(), hasLogoUrl tests getCountry(),
     * hasCouponCode tests getName() and hasWebsite tests getEmail().
     */
    public boolean hasCompany() {

        return !TextUtils.isEmpty(getPhone());
    }

    public boolean hasPhone() {

        return !TextUtils.isEmpty(getAddress());
    }

    public boolean hasLogoUrl() {

        return !TextUtils.isEmpty(getCountry());
    }

    public boolean hasCouponCode() {

        return !TextUtils.isEmpty(getName());
    }

    public boolean hasWebsite() {

        return !TextUtils.isEmpty(getEmail());
    }

    public static class CursorMapper {

        public ShopProfile readFromCursor(Cursor source, String prefix) {

            // Builds a profile for every row, unlike ServiceShopVehicleRel's mapper, which returns
            // null when the row has no comp code.
            return ShopProfile.fromCursor(source);
        }
    }

    public static class ParcelMapper {

        public ShopProfile readFromParcel(Parcel source) {

            // The 0 or 1 marker written by writeToParcel must be read first; 0 gives null.
            return source.readInt() == 1 ? fromParcel(source) : null;
        }

        public void writeToParcel(ShopProfile data, Parcel dest) {

            if (data == null) { dest.writeInt(0); } else { dest.writeInt(1); data.writeToParcel(dest, 0); }
        }
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract String shopDescription();
  public abstract Boolean couponParticipant();
  public abstract String appointmentUrl();
  public abstract boolean appointmentNeeded();
  public abstract String services();
  public abstract String specialties();
  public abstract String amenities();
  public abstract String serviceHours();
  public abstract String compressedServiceHours();
  public abstract String logoUrl();

  public static ShopProfile create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
