/*
 * Chainable setters for title, message, click listener and ids. ItemFindMoreShopBindingModel
 * implements them, returning itself from each.
 */
package com.dranonia.tormerex;

import android.view.View;

public interface ItemFindMoreShopModelBuilder {
    ItemFindMoreShopModelBuilder setTitle(String title);

    ItemFindMoreShopModelBuilder setMessage(String message);

    ItemFindMoreShopModelBuilder setIds(Number... ids);

    ItemFindMoreShopModelBuilder setOnClick(View.OnClickListener onClick);
}
