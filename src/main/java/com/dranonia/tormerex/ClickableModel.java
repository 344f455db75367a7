/*
 * Fluent setter contract in which each method returns a ClickableModel so that calls can be
 * chained.
 */
package com.dranonia.tormerex;

import android.view.View;

public interface ClickableModel {

  ClickableModel setValues(Number... values);

  ClickableModel setClickHandler(View.OnClickListener clickHandler);

  ClickableModel text(String s);

}
