/*
 * Declares five chainable setters, each returning this builder type, for a visibility flag, vararg
 * ids, a ServiceShop, a ShopProfileCoupon and a Region.
 */
package com.dranonia.tormerex;

import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.util.region.Region;

public interface ShopCouponBuilder {

    ShopCouponBuilder setVisible(Boolean isVisible);

    ShopCouponBuilder setVarargIds(Number... ids);

    ShopCouponBuilder setServiceShop(ServiceShop serviceShop);

    ShopCouponBuilder setSortOption(ShopProfileCoupon sortOption);

    ShopCouponBuilder setRegion(Region region);
}
