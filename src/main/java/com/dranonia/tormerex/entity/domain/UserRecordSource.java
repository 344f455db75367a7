/*
 * Immutable record of where service was done: shop name, address, coordinates and contact details.
 * It can be built from a ServiceShop, from a state alone, from a Cursor or from a Parcel. It is
 * stored as a group of shop_* columns inside a larger row. ColumnAdapter writes those columns or
 * nulls them out, create(Cursor) reads them back and returns null when no shop name is stored, and
 * stripSourceFromCV removes them from a ContentValues. ParcelAdapter lets a possibly null source
 * travel inside another Parcelable.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranonia.entities.utils.FormatUtilsKt;
import com.dranonia.tormerex.entity.domain.model.UserRecordSourceModel;
import com.google.auto.value.AutoValue;

import e.f.a.a.a.a.a_2;

import java.io.Serializable;

@AutoValue
public abstract class UserRecordSource implements UserRecordSourceModel, Serializable, a_2<UserRecordSource>, Parcelable {

    public static final long serialVersionUID = -2789444680181671987L;

    public static UserRecordSource create(long id, String companyName, String city, String state, String address1,
                                          String address2, String compCode, Float latitude, Float longitude,
                                          String phoneNumber, String webAddress, String zipCode) {
        return new AutoValue_UserRecordSource(id, companyName, city, state, address1, address2, compCode, latitude, longitude,
                phoneNumber, webAddress, zipCode);
    }

    public static UserRecordSource create(ServiceShop source) {
        // Copies the shop with id 0 and no second address line. Empty strings and zero coordinates
        // become null, so a shop at latitude 0 stores no latitude.
        return create(0, FormatUtilsKt.nullIfEmpty(source.companyName()), FormatUtilsKt.nullIfEmpty(source.city()),
                FormatUtilsKt.nullIfEmpty(source.state()), FormatUtilsKt.nullIfEmpty(source.address()), null,
                FormatUtilsKt.nullIfEmpty(source.compCode()), FormatUtilsKt.nullIfZero(source.latitude()), FormatUtilsKt.nullIfZero(source.longitude()),
                FormatUtilsKt.nullIfEmpty(source.phoneNumber()), FormatUtilsKt.nullIfEmpty(source.webAddress()), FormatUtilsKt.nullIfEmpty(source.zipCode()));
    }

    /**
     * Sets only the state; with a null state every field ends up null.
     */
    public static UserRecordSource create(String state) {
        return create(0, null, null,
                state, null, null,
                null, null, null,
                null, null, null);
    }

    public static ContentValues toNullCV() {
        // A ContentValues with every source column set to null, used to clear a stored source.
        return create((String) null).toCV();
    }

    public static UserRecordSource create(Cursor cursor) {
        // A null or empty shop_name means no source was stored, so null is returned rather than a
        // source with blank fields.
        if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("shop_name")))) {
            return null;
        }

        return $$AutoValue_UserRecordSource.createFromCursor(cursor);
    }

    public static UserRecordSource create(Parcel in) {
        return AutoValue_UserRecordSource.CREATOR.createFromParcel(in);
    }

    public abstract UserRecordSource withCompCode(String normalizedCode);

    public abstract ContentValues toCV();

    public abstract UserRecordSource withId(long id);

    /**
     * Removes record_source_id and every shop column in place and returns the same instance it was
     * given.
     */
    public static ContentValues stripSourceFromCV(ContentValues cv) {
        cv.remove("record_source_id");
        cv.remove("shop_name");
        cv.remove("shop_city");
        cv.remove("shop_state");
        cv.remove("shop_address_1");
        cv.remove("shop_address_2");
        cv.remove("shop_compcode");
        cv.remove("shop_latitude");
        cv.remove("shop_longitude");
        cv.remove("shop_phone_number");
        cv.remove("shop_web_address");
        cv.remove("shop_zip_code");

        return cv;
    }

    public String getAddress() {
        return address1();
    }

    public boolean isSelfServiced() {
        // The match is case-sensitive: "DIY Garage" counts, but "diy garage" does not.
        String name = companyName();
        return name != null && name.contains("DIY");
    }

    /**
     * These has* checks treat null and "" alike as absent.
     */
    public boolean hasState() {
        return !TextUtils.isEmpty(state());
    }

    public boolean hasCity() {
        return !TextUtils.isEmpty(city());
    }

    public boolean hasAddress() {
        return !TextUtils.isEmpty(address1());
    }

    public boolean hasCompanyName() {
        return !TextUtils.isEmpty(companyName());
    }

    public boolean hasPhoneNo() {
        return !TextUtils.isEmpty(phoneNumber());
    }

    public boolean hasWebAddress() {
        return !TextUtils.isEmpty(webAddress());
    }

    public static class ColumnAdapter implements com.gabrielittner.auto.value.cursor.ColumnTypeAdapter<UserRecordSource> {

        @Override
        public UserRecordSource fromCursor(Cursor cursor, String columnName) {
            return create(cursor);
        }

        @Override
        public void toContentValues(ContentValues values, String columnName, UserRecordSource value) {
            // A null value still writes the full column set, all null, so stored source columns
            // are cleared rather than left in place.
            if (value != null) {
                values.putAll(value.toCV());
            } else {
                values.putAll(UserRecordSource.toNullCV());
            }
        }
    }

    public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<UserRecordSource> {
        // A leading int of 1 marks a non-null source, 0 marks null.
        @Override
        public UserRecordSource fromParcel(Parcel parcel) {
            return parcel.readInt() == 1 ? UserRecordSource.create(parcel) : null;
        }

        @Override
        public void toParcel(UserRecordSource source, Parcel dest) {
            if (source == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                source.writeToParcel(dest, 0);
            }
        }
    }
}
