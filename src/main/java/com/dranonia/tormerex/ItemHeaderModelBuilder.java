/*
 * Chainable setters for a ShopListHeader and a string id. ItemHeaderBindingModel implements both.
 */
package com.dranonia.tormerex;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader;

public interface ItemHeaderModelBuilder {
    ItemHeaderModelBuilder setStringId(CharSequence stringId);

    ItemHeaderModelBuilder setHeader(ShopListHeader header);
}
