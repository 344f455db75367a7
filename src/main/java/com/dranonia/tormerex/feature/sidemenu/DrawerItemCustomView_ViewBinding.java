/*
 * Binds the icon and label views of a DrawerItemCustomView from its root view and clears them
 * again on unbind.
 */
package com.dranonia.tormerex.feature.sidemenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class DrawerItemCustomView_ViewBinding implements Unbinder {
  public DrawerItemCustomView target;

  public DrawerItemCustomView_ViewBinding(DrawerItemCustomView target, View source) {
    this.target = target;

    // Throws an IllegalStateException if either id is absent from source or has the wrong view
    // type.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.itemLabel = Utils.findRequiredViewAsType(source, R.id.itemLabel, "field 'itemLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerItemCustomView target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIcon = null;
    target.itemLabel = null;
  }
}
