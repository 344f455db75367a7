/*
 * Fluent contract that SeeMoreButtonBindingModel implements, narrowing each return type to itself
 * for chaining.
 */
package com.dranonia.tormerex;

import android.view.View;

public interface SeeMoreButtonBuilder {
   SeeMoreButtonBuilder setClickListener(View.OnClickListener clickListener);

   SeeMoreButtonBuilder setIds(Number... ids);

   SeeMoreButtonBuilder text(String text);
}
