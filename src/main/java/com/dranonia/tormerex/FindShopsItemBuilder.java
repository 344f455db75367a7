/*
 * Chainable setter contract for a shop list row: name, address, address description, distance, a
 * not-enrolled flag, click listener and id; each setter returns the builder.
 */
package com.dranonia.tormerex;

import android.view.View;

public interface FindShopsItemBuilder {
  FindShopsItemBuilder setClickListener(View.OnClickListener clickListener);

  FindShopsItemBuilder setShopAddressDesc(String shopAddressDesc);

  FindShopsItemBuilder setShopDistance(String shopDistance);

  FindShopsItemBuilder setShopAddress(String shopAddress);

  FindShopsItemBuilder id(CharSequence jData);

  FindShopsItemBuilder setShopName(String shopName);

  FindShopsItemBuilder setShowNotEnrolled(Boolean showNotEnrolled);
}
