/*
 * Binds the drawer fragment's consumerAppView field to the custom drawer item found under the
 * consumerView id, and nulls it on unbind.
 */
package com.dranonia.tormerex.feature.sidemenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  public NavigationDrawerFragment target;

  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    // The field name and the layout id differ; the quoted text goes into the exception thrown when
    // the id is missing or is not a DrawerItemCustomView.
    target.consumerAppView = Utils.findRequiredViewAsType(source, R.id.consumerView, "field 'consumerAppView'", DrawerItemCustomView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consumerAppView = null;
  }
}
