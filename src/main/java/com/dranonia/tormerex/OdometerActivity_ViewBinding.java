/*
 * Connects OdometerActivity's grid pager and dots indicator fields to the views with the matching
 * ids, and clears them again on unbind.
 */
package com.dranonia.tormerex;

import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OdometerActivity_ViewBinding implements Unbinder {
  private OdometerActivity target;

  @UiThread
  public OdometerActivity_ViewBinding(OdometerActivity target) {
    // Without an explicit root the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OdometerActivity_ViewBinding(OdometerActivity target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type.
    target.gridViewPager = Utils.findRequiredViewAsType(source, R.id.gridViewPager, "field 'gridViewPager'", GridViewPager.class);
    target.dotsPageIndicator = Utils.findRequiredViewAsType(source, R.id.dotsPageIndicator, "field 'dotsPageIndicator'", DotsPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OdometerActivity target = this.target;
    // The target is cleared first, so a second unbind call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewPager = null;
    target.dotsPageIndicator = null;
  }
}
