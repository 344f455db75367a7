/*
 * Declares the chainable setters for the three-value shop row. ShopCarouselModel implements each
 * one, and its setIdentifier sets the model id rather than a bound field.
 */
package com.dranonia.tormerex;

import android.view.View;

import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel;

/**
 * Builder for ServiceShopDetailedBindingModel_
 */
public interface ShopCarouselModelBuilder {

    ShopCarouselModelBuilder setIdentifier(CharSequence identifier);

    ShopCarouselModelBuilder setClickListener(View.OnClickListener clickListener);

    ShopCarouselModelBuilder setItemContentDescription(String itemContentDescription);

    ShopCarouselModelBuilder setModel(ShopModel model);
}
