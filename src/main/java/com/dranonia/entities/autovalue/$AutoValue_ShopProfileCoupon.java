/*
 * Holds a coupon tied to a shop's comp code and writes its six values into ContentValues, with the
 * expiration date going through DateColumnAdapter.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

abstract class $AutoValue_ShopProfileCoupon extends $$$AutoValue_ShopProfileCoupon {


  public $AutoValue_ShopProfileCoupon(
      String shopCompCode,
      Date expirationDate,
      String disclaimer,
      String service,
      String discount,
      String couponCode) {
    super(
        shopCompCode, expirationDate, disclaimer, service, discount, couponCode);
  }

  @Override
  public ContentValues toContentValues() {
    final ContentValues values = new ContentValues(6);
    final DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    // The comp code goes under coupon_shop_comp_code, a prefixed key, while the other text fields
    // keep plain names such as service and discount.
    values.put("coupon_shop_comp_code", shopCompCode());
    dateColumnAdapter.writeDate(values, "expiration_date", expirationDate());
    values.put("disclaimer", disclaimer());
    values.put("service", service());
    values.put("discount", discount());
    values.put("coupon_code", couponCode());
    return values;
  }
}
