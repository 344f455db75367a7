/*
 * Holds one shop coupon and moves it between three forms: a database row read through a Cursor,
 * ContentValues written back to the "shop_coupon" table, and a Parcel passed between Android
 * components. The column-name constants tie the Cursor constructor and fillContentValues to the
 * same schema. The expiration date travels as epoch milliseconds in both the row and the parcel.
 * id and shopCompCode are transient, so serializers that honor that modifier skip them, but the
 * parcel still carries both.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.util.Date;

public class ShopProfileCoupon implements Parcelable, BaseColumns {

    public static final String TABLE_NAME = "shop_coupon";
    public static final String DEFAULT_SORT_ORDER = "_id ASC";
    public static final String SHOP_COMP_CODE = "coupon_shop_comp_code";
    public static final String EXPIRATION_DATE = "expiration_date";
    public static final String DISCLAIMER = "disclaimer";
    public static final String SERVICE = "service";
    public static final String DISCOUNT = "discount";

    public transient long id;
    public transient String shopCompCode;
    public Date expirationDate;
    public String disclaimer;
    public String service;
    public String discount;

    public ShopProfileCoupon() {

    }

    /**
     * Reads the cursor's current row; getColumnIndexOrThrow throws IllegalArgumentException if any
     * named column is missing from the projection. The expiration column is read as a long of
     * milliseconds and wrapped in a new Date.
     */
    public ShopProfileCoupon(Cursor c) {
        id = c.getLong(c.getColumnIndexOrThrow(_ID));
        shopCompCode = c.getString(c.getColumnIndexOrThrow(SHOP_COMP_CODE));
        expirationDate = new Date(c.getLong(c.getColumnIndexOrThrow(EXPIRATION_DATE)));
        disclaimer = c.getString(c.getColumnIndexOrThrow(DISCLAIMER));
        service = c.getString(c.getColumnIndexOrThrow(SERVICE));
        discount = c.getString(c.getColumnIndexOrThrow(DISCOUNT));
    }

    /**
     * Writes every column except _ID into the caller's values and returns that same object so
     * calls can chain. expirationDate must be non-null, or getTime throws NullPointerException.
     */
    public ContentValues fillContentValues(ContentValues values) {
        values.put(SHOP_COMP_CODE, shopCompCode);
        values.put(EXPIRATION_DATE, expirationDate.getTime());
        values.put(DISCLAIMER, disclaimer);
        values.put(SERVICE, service);
        values.put(DISCOUNT, discount);
        return values;
    }

    @Override
    public String toString() {
        return "ShopProfileCoupon [id=" + id + ", shopCompCode=" + shopCompCode
                + ", expirationDate=" + expirationDate + ", disclaimer="
                + disclaimer + ", service=" + service + ", discount="
                + discount + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel is read back by position, so this write order must match readFromParcel field for
     * field; id goes last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopCompCode);
        dest.writeLong(expirationDate.getTime());
        dest.writeString(disclaimer);
        dest.writeString(service);
        dest.writeString(discount);
        dest.writeLong(id);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so the two methods must change together.
     */
    private void readFromParcel(Parcel in) {
        this.shopCompCode = in.readString();
        this.expirationDate = new Date(in.readLong());
        this.disclaimer = in.readString();
        this.service = in.readString();
        this.discount = in.readString();
        this.id = in.readLong();
    }

    private ShopProfileCoupon(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android uses this static CREATOR to rebuild coupons, and arrays of them, from a Parcel
     * through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ShopProfileCoupon> CREATOR = new Parcelable.Creator<ShopProfileCoupon>() {
        public ShopProfileCoupon createFromParcel(Parcel in) {
            return new ShopProfileCoupon(in);
        }

        public ShopProfileCoupon[] newArray(int size) {
            return new ShopProfileCoupon[size];
        }
    };

}
