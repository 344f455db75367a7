/*
 * Declares the chainable setters a caller uses to fill in a button row. ButtonModel implements all
 * of them and returns itself from each, so calls can be strung together.
 */
package com.dranonia.tormerex;

import android.view.View;

/**
 * Builder for ShopActionBindingModel_
 */
public interface ButtonModelBuilder {

    ButtonModelBuilder setItemDescription(String itemDescription);

    ButtonModelBuilder setActionIcon(Integer actionIcon);

    ButtonModelBuilder setShowDetails(Boolean showDetails);

    ButtonModelBuilder setShowActionEndIcon(Boolean showActionEndIcon);

    /**
     * Sets the model id from the numbers given rather than a bound field.
     */
    ButtonModelBuilder setVarargIds(Number... ids);

    ButtonModelBuilder setActionDetails(String actionDetails);

    ButtonModelBuilder setClickListener(View.OnClickListener clickListener);

    ButtonModelBuilder setShowFullDetails(Boolean showFullDetails);

    ButtonModelBuilder setActionName(String actionName);
}
