/*
 * Holds shop details attached to a record and moves them between cursor rows, ContentValues and
 * Parcels. Cursor reads go through fromCursor, which gives null for a row without a shop name.
 * Writes use toContentValues, or createEmptyValues for a null source, and the nested
 * CursorValuesConverter picks between the two. ParcelConverter prefixes each value with a presence
 * flag so that null survives parcelling. toDisplayString joins the fields that are set into
 * linkified multi-line text.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranonia.entities.model.PartRecord;
import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.entities.utils.FormatUtilsKt;
import com.dranonia.entities.utils.HtmlLinkifier;

import java.io.Serializable;

public abstract class UserRecordSource implements PartRecord, Serializable, Parcelable {


    private static final long serialVersionUID = -2789444680181671987L;

    /**
     * Appends each present part in a fixed order: shop name, address1, city and state, phone, web
     * address. A line break follows a part only when a later part before the web address is
     * present, so absent fields leave no blank lines.
     */
    public String toDisplayString() {
        StringBuilder businessDetails = new StringBuilder();
        boolean hasAddress1 = hasAddress();
        boolean hasCity = hasCity();
        boolean hasState = hasState();
        boolean hasPhoneNumber = hasPhone();
        boolean hasWebAddress = hasWebAddress();
        if (hasShopName()) {
            businessDetails.append(companyName());
            if (hasAddress1 || hasCity || hasState || hasPhoneNumber) {
                EntitiesUtils.INSTANCE.appendLineBreak(businessDetails);
            }
        }
        if (hasAddress1) {
            businessDetails.append(address1());
            if (hasCity || hasState || hasPhoneNumber) {
                EntitiesUtils.INSTANCE.appendLineBreak(businessDetails);
            }
        }
        // City and state share one line as city, state; with only one of them present, no comma is
        // added.
        if (hasCity || hasState) {
            if (hasCity) {
                businessDetails.append(city());
                if (hasState) {
                    businessDetails.append(",");
                    HtmlLinkifier.INSTANCE.appendSpace(businessDetails);
                }
            }
            if (hasState) {
                businessDetails.append(state());
            }
            if (hasPhoneNumber) {
                EntitiesUtils.INSTANCE.appendLineBreak(businessDetails);
            }
        }
        if (hasPhoneNumber) {
            HtmlLinkifier.INSTANCE.linkifyPhones(businessDetails, phoneNumber());
        }
        if (hasWebAddress) {
            EntitiesUtils.INSTANCE.appendLineBreak(businessDetails);
            String webAddress = webAddress();
            if (webAddress != null && !webAddress.startsWith("http://") && !webAddress.startsWith("https://")) {
                webAddress = "http://" + webAddress;
            }
            HtmlLinkifier.INSTANCE.appendLink(businessDetails, webAddress, webAddress);
        }

        return businessDetails.toString();
    }

    /**
     * Values from a record with id 0 and every field null, written in place of a missing source.
     */
    public static ContentValues createEmptyValues() {
        return createWithShopInfo(null, null).toContentValues();
    }

    /**
     * Arguments map one to one, in order, onto the generated constructor.
     */
    public static UserRecordSource create(long recordSourceId, String shopName, String shopCity, String shopState, String shopAddress1,
                                          String shopAddress2, String shopCompcode, Float shopLatitude, Float shopLongitude,
                                          String shopPhoneNumber, String shopWebAddress, String shopZipcode) {
        return new AutoValue_UserRecordSource(recordSourceId, shopName, shopCity,
                shopState, shopAddress1, shopAddress2, shopCompcode, shopLatitude, shopLongitude,
                shopPhoneNumber, shopWebAddress, shopZipcode);
    }

    // A row without a shop name carries no record source
    public static UserRecordSource fromCursor(Cursor cursor) {
        String shopName = cursor.getString(cursor.getColumnIndex("shop_name"));
        return TextUtils.isEmpty(shopName) ? null : $$$AutoValue_UserRecordSource.createUserRecordSourceFromCursor(cursor);
    }

    /**
     * Reads a body with no presence flag in front; ParcelConverter.read calls it only after
     * reading flag 1.
     */
    public static UserRecordSource fromParcel(Parcel parcel) {
        return AutoValue_UserRecordSource.CREATOR.createFromParcel(parcel);
    }

    public abstract UserRecordSource withRecordSourceId(long recordSourceId_);

    public boolean hasAddress() {
        return !TextUtils.isEmpty(address1());
    }

    public boolean hasCity() {
        return !TextUtils.isEmpty(city());
    }

    public abstract ContentValues toContentValues();

    public boolean hasShopName() {
        return !TextUtils.isEmpty(companyName());
    }

    public boolean hasPhone() {
        return !TextUtils.isEmpty(phoneNumber());
    }

    public boolean hasState() {
        return !TextUtils.isEmpty(state());
    }

    public boolean hasWebAddress() {
        return !TextUtils.isEmpty(webAddress());
    }

    /**
     * Case-sensitive substring test on companyName(). A null value gives false.
     */
    public boolean isDiy() {
        String type = companyName();
        return type != null && type.contains("DIY");
    }

    /**
     * Builds a record with id 0 from the two arguments, with every other field null;
     * createEmptyValues uses it with two nulls.
     */
    public static UserRecordSource createWithShopInfo(String shopName, String shopZipCode) {
        return create(0, null, null, shopName, null, null, null, null, null, null, null, shopZipCode);
    }

    public abstract UserRecordSource withShopName(String shopName);

    /**
     * Removes the twelve shop column keys from values in place and returns the same object.
     */
    public static ContentValues removeShopColumns(ContentValues values) {
        values.remove("record_source_id");
        values.remove("shop_name");
        values.remove("shop_city");
        values.remove("shop_state");
        values.remove("shop_address_1");
        values.remove("shop_address_2");
        values.remove("shop_compcode");
        values.remove("shop_latitude");
        values.remove("shop_longitude");
        values.remove("shop_phone_number");
        values.remove("shop_web_address");
        values.remove("shop_zip_code");

        return values;
    }

    /**
     * write puts 0 for null, or 1 followed by the parcelled value, and read mirrors that order.
     * Both sides must keep the flag first.
     */
    public static class ParcelConverter {
        public UserRecordSource read(Parcel from) {
            int flag = from.readInt();
            return flag == 1 ? UserRecordSource.fromParcel(from) : null;
        }

        public void write(UserRecordSource value, Parcel to) {
            if (value == null) {
                to.writeInt(0);
                return;
            }
            to.writeInt(1);
            value.writeToParcel(to, 0);
        }
    }

    /**
     * readFromCursor inherits the null that fromCursor gives for rows with no shop name.
     * writeToValues fills values in either case, using the empty record's values when no source is
     * given.
     */
    public static class CursorValuesConverter {

        public UserRecordSource readFromCursor(Cursor cursor, String prefix) {
            return fromCursor(cursor);
        }

        public void writeToValues(ContentValues values, String prefix, UserRecordSource value) {
            if (value != null) {
                values.putAll(value.toContentValues());
            } else {
                values.putAll(UserRecordSource.createEmptyValues());
            }
        }
    }

    /**
     * The id is 0 and address2 is null. Every text field passes through nullIfEmpty, and both
     * coordinates pass through nullIfZero, before reaching create.
     */
    public static UserRecordSource fromShop(ServiceShop shop) {
        return create(0, FormatUtilsKt.nullIfEmpty(shop.companyName()), FormatUtilsKt.nullIfEmpty(shop.city()),
                FormatUtilsKt.nullIfEmpty(shop.state()), FormatUtilsKt.nullIfEmpty(shop.address()), null,
                FormatUtilsKt.nullIfEmpty(shop.compCode()), FormatUtilsKt.nullIfZero(shop.latitude()),
                FormatUtilsKt.nullIfZero(shop.longitude()), FormatUtilsKt.nullIfEmpty(shop.phoneNumber()),
                FormatUtilsKt.nullIfEmpty(shop.webAddress()), FormatUtilsKt.nullIfEmpty(shop.zipCode()));
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract String companyName();
  public abstract String city();
  public abstract String state();
  public abstract String address1();
  public abstract String address2();
  public abstract String compCode();
  public abstract Float latitude();
  public abstract Float longitude();
  public abstract String phoneNumber();
  public abstract String webAddress();
  public abstract String zipCode();

  // Declared for the generated implementation and its equals.
  public abstract boolean sameAs(UserRecordSource other);
}
