/*
 * Value type for a shop coupon with a code, an expiration date and promotion title, detail, link
 * and image. It is built through create and written to the database through toContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcelable;
import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.Date;

public abstract class ShopProfileCoupon implements BaseColumns, Serializable, Parcelable {

    private static final long serialVersionUID = 4404375072849655313L;

    /**
     * Passes its arguments to the generated constructor in this order. Nothing here checks for
     * null or compares the expiration date with the current time.
     */
    public static ShopProfileCoupon create(String couponCode, Date expiration, String promoTitle, String promoDetail,
                                           String promoUrl, String promoImageUrl) {

        return new AutoValue_ShopProfileCoupon(couponCode, expiration,
                promoTitle, promoDetail, promoUrl, promoImageUrl);
    }

    public abstract String getCode();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract Date getExpiration();

    public abstract String getUrl();

    public abstract String getImageUrl();

    public abstract ContentValues toContentValues();

  // Accessors under the names the callers and the generated layers use.
  public abstract String shopCompCode();
  public abstract Date expirationDate();
  public abstract String disclaimer();
  public abstract String service();
  public abstract String discount();
  public abstract String couponCode();
}
