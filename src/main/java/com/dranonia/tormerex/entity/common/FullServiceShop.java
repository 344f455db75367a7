/*
 * Represents a service shop keyed by shopCompCode, with optional shop details, coupons, reviews, a
 * favorite id and a last-update date. The one-argument constructor sets only the code, leaving
 * favoriteShopId at 0 and every other field null. The three-argument constructor also sets the
 * favorite id and the date. serviceShop, coupons and shopReviews are filled only by assigning the
 * public fields afterwards.
 */
package com.dranonia.tormerex.entity.common;

import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.ShopProfileCoupon;
import com.dranonia.tormerex.entity.domain.ShopReview;

import java.util.Arrays;
import java.util.Date;

/**
 * Class for service shop with reviews and coupons
 */

public class FullServiceShop {
  public String shopCompCode;
  public ServiceShop serviceShop;
  public long favoriteShopId;
  public ShopProfileCoupon[] coupons;
  public ShopReview[] shopReviews;
  public Date lastUpdated;

  public FullServiceShop(String shopCompCode) {
    this.shopCompCode = shopCompCode;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("FullServiceShop{");
    sb.append("shopCompCode='").append(shopCompCode).append('\'');
    sb.append(", serviceShop=").append(serviceShop);
    sb.append(", favoriteShopId=").append(favoriteShopId);
    // Arrays.toString prints "null" for arrays not yet assigned, so toString does not throw on a
    // partly filled instance.
    sb.append(", coupons=").append(Arrays.toString(coupons));
    sb.append(", shopReviews=").append(Arrays.toString(shopReviews));
    sb.append(", lastUpdated=").append(lastUpdated);
    sb.append('}');
    return sb.toString();
  }

  /**
   * With this constructor serviceShop, coupons and shopReviews stay null until they are assigned.
   */
  public FullServiceShop(String compCode, long shopServerId, Date date) {
    shopCompCode = compCode;
    favoriteShopId = shopServerId;
    lastUpdated = date;
  }
}
