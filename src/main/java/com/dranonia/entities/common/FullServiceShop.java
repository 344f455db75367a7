/*
 * Collects the data for one service shop, keyed by its comp code. The constructors set only the
 * code and, optionally, the favorite id, which stays 0 with the one-argument form. serviceShop,
 * coupons and shopReviews are filled in later through the public fields and are null until then,
 * which toString prints as null.
 */
package com.dranonia.entities.common;

import com.dranonia.entities.autovalue.ServiceShop;
import com.dranonia.entities.autovalue.ShopProfileCoupon;
import com.dranonia.entities.autovalue.ShopReview;

import java.util.Arrays;

public class FullServiceShop {
    public String shopCompCode;
    public ServiceShop serviceShop;
    public long favoriteShopId;
    public ShopProfileCoupon[] coupons;
    public ShopReview[] shopReviews;

    public FullServiceShop(String shopCompCode) {
        this.shopCompCode = shopCompCode;
    }

    public FullServiceShop(String shopCompCode, long favoriteShopId) {
        this(shopCompCode);
        this.favoriteShopId = favoriteShopId;
    }

    @Override
    public String toString() {
        return "FullServiceShop{" +
                "shopCompCode='" + shopCompCode + '\'' +
                ", serviceShop=" + serviceShop +
                ", favoriteShopId=" + favoriteShopId +
                ", coupons=" + Arrays.toString(coupons) +
                ", shopReviews=" + Arrays.toString(shopReviews) +
                '}';
    }
}
