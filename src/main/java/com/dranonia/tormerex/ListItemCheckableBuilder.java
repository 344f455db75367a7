/*
 * Chained setter contract; ListItemCheckableBindingModel implements it and narrows each return
 * type to itself.
 */
package com.dranonia.tormerex;

import android.view.View;

public interface ListItemCheckableBuilder {
   ListItemCheckableBuilder setChecked(Boolean checked);

   ListItemCheckableBuilder setClickListener(View.OnClickListener clickListener);

   ListItemCheckableBuilder setIds(Number... ids);

   ListItemCheckableBuilder text(String text);
}
