/*
 * Declares chained setters for a ShopModel, a Boolean divider flag, a CharSequence subtitle and a
 * String title.
 */
package com.dranonia.tormerex;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

public interface ServiceShopBuilder {
   ServiceShopBuilder setShop(ShopModel shop);

   ServiceShopBuilder setShowDivider(Boolean showDivider);

   ServiceShopBuilder setSubtitle(CharSequence subtitle);

   ServiceShopBuilder setTitle(String title);
}
