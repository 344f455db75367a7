/*
 * Chainable setter contract for a button model: span sizes, click listener and id.
 */
package com.dranonia.tormerex;

import android.view.View;

public interface ButtonBuilder {
  ButtonBuilder spanSizes(Number... values);

  ButtonBuilder clickListener(View.OnClickListener clickListener);

  ButtonBuilder id(CharSequence jData);
}
