/*
 * Immutable coupon value in which five of the six fields are required and checked in the
 * constructor; only couponCode may be null. The fields are readable by their own names and through
 * overridden getters under other names: getTitle returns disclaimer, getDescription returns
 * discount, getUrl returns service and getImageUrl returns shopCompCode. equals and hashCode cover
 * all six fields and test for null only on couponCode.
 */
package com.dranonia.entities.autovalue;

import java.util.Date;

abstract class $$$AutoValue_ShopProfileCoupon extends ShopProfileCoupon {

  private static final long serialVersionUID = 4404375072849655313L;
  private final String shopCompCode;

  private final Date expirationDate;

  private final String disclaimer;

  private final String service;

  private final String discount;

  private final String couponCode;

  public $$$AutoValue_ShopProfileCoupon(
      String shopCompCode,
      Date expirationDate,
      String disclaimer,
      String service,
      String discount,
      String couponCode) {
    // Checks run in parameter order and throw NullPointerException naming the first null argument,
    // so no instance exists with a missing required field.
    if (shopCompCode == null) {
      throw new NullPointerException("Null shopCompCode");
    }
    this.shopCompCode = shopCompCode;
    if (expirationDate == null) {
      throw new NullPointerException("Null expirationDate");
    }
    this.expirationDate = expirationDate;
    if (disclaimer == null) {
      throw new NullPointerException("Null disclaimer");
    }
    this.disclaimer = disclaimer;
    if (service == null) {
      throw new NullPointerException("Null service");
    }
    this.service = service;
    if (discount == null) {
      throw new NullPointerException("Null discount");
    }
    this.discount = discount;
    // couponCode alone is unchecked; equals, hashCode and toString each treat its null as a value
    // of its own.
    this.couponCode = couponCode;
  }

  @Override
  public String getCode() {
    return couponCode;
  }

  @Override
  public String getTitle() {
    return disclaimer;
  }

  @Override
  public String getDescription() {
    return discount;
  }

  @Override
  public Date getExpiration() {
    return expirationDate;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShopProfileCoupon) {
      ShopProfileCoupon that = (ShopProfileCoupon) o;
      // The other coupon is read mostly through its field accessors, but expirationDate and
      // couponCode go through getExpiration and getCode, which on this class return those same
      // fields. Required fields are dereferenced on this side without a null test, which the
      // constructor checks make possible.
      return (this.shopCompCode.equals(that.shopCompCode()))
           && (this.expirationDate.equals(that.getExpiration()))
           && (this.disclaimer.equals(that.disclaimer()))
           && (this.service.equals(that.service()))
           && (this.discount.equals(that.discount()))
           && ((this.couponCode == null) ? (that.getCode() == null) : this.couponCode.equals(that.getCode()));
    }
    return false;
  }

  @Override
  public String getUrl() {
    return service;
  }

  @Override
  public String getImageUrl() {
    return shopCompCode;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= shopCompCode.hashCode();
    h *= 1000003;
    h ^= expirationDate.hashCode();
    h *= 1000003;
    h ^= disclaimer.hashCode();
    h *= 1000003;
    h ^= service.hashCode();
    h *= 1000003;
    h ^= discount.hashCode();
    h *= 1000003;
    h ^= (couponCode == null) ? 0 : couponCode.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ShopProfileCoupon{"
        + "shopCompCode=" + shopCompCode + ", "
        + "expirationDate=" + expirationDate + ", "
        + "disclaimer=" + disclaimer + ", "
        + "service=" + service + ", "
        + "discount=" + discount + ", "
        + "couponCode=" + couponCode
        + "}";
  }


  @Override
  public String shopCompCode() {
    return shopCompCode;
  }

  @Override
  public Date expirationDate() {
    return expirationDate;
  }

  @Override
  public String disclaimer() {
    return disclaimer;
  }

  @Override
  public String service() {
    return service;
  }

  @Override
  public String discount() {
    return discount;
  }

  @Override
  public String couponCode() {
    return couponCode;
  }
}
