/*
 * AutoValue coupon record with its own SQLite table definition, column name constants and a
 * default ordering by _id. Each coupon references a shop by comp_code and is deleted along with
 * that shop through the ON DELETE CASCADE foreign key. Instances come from the create factories or
 * from a cursor, and toCV writes them back.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@AutoValue
public abstract class ShopProfileCoupon implements BaseColumns, Serializable, Parcelable {
    public static final long serialVersionUID = 4404375072849655313L;

    public final static String TABLE_NAME = "shop_coupon";
    public final static String SHOP_COMP_CODE = "coupon_shop_comp_code";
    public final static String EXPIRATION_DATE = "expiration_date";
    public final static String DISCLAIMER = "disclaimer";
    public final static String SERVICE = "service";
    public final static String DISCOUNT = "discount";
    public final static String COUPON_CODE = "coupon_code";

    // Order
    public final static String DEFAULT_SORT_ORDER = _ID + " ASC";

    /**
     * coupon_shop_comp_code refers to shop(comp_code); SQLite enforces the cascade only when
     * foreign keys are enabled on the connection.
     */
    public final static String SQL_CREATE =
            "CREATE TABLE shop_coupon (_id INTEGER PRIMARY KEY AUTOINCREMENT, coupon_shop_comp_code TEXT, expiration_date INTEGER, disclaimer TEXT, service TEXT, discount TEXT, coupon_code TEXT, FOREIGN KEY(coupon_shop_comp_code) REFERENCES shop(comp_code) ON DELETE CASCADE );";

    public ShopProfileCoupon() {
    }

    public static ShopProfileCoupon create(String cName, Date expirationDate, String disclaimer, String service, String discount, String couponCode) {
        return new AutoValue_ShopProfileCoupon(cName, expirationDate, disclaimer, service, discount, couponCode);
    }

    public static ShopProfileCoupon create(Cursor cursor) {
        return $$AutoValue_ShopProfileCoupon.createFromCursor(cursor);
    }

    public abstract String shopCompCode();

    public abstract Date expirationDate();

    public abstract String disclaimer();

    public abstract String service();

    public abstract String discount();

    public abstract String couponCode();

    public abstract ContentValues toCV();

    public boolean hasCouponCode() {
        return !TextUtils.isEmpty(this.couponCode());
    }

    /**
     * True while the expiration moment is now or later, so a coupon expiring at exactly the
     * current time still counts as valid; expirationDate must be non-null.
     */
    public boolean isStillValid() {
        return this.expirationDate().compareTo(Calendar.getInstance().getTime()) >= 0;
    }
}
