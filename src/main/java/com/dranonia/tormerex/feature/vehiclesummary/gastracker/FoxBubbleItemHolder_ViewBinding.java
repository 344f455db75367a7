/*
 * Connects a FoxBubbleItemHolder to its inflated row by looking up the bubble view and the action
 * button, then attaching a click listener to the button. unbind clears the holder's bubble field
 * and removes that listener, and a second call throws IllegalStateException.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.FoxBubbleCustomView;

import app.mobile.core.feature.vehicle.gastracker.FoxBubbleGotItClickListener;

public class FoxBubbleItemHolder_ViewBinding implements Unbinder {
  public FoxBubbleItemHolder target;

  /**
   * Kept here only so unbind can detach the click listener; the holder has no field for this
   * button.
   */
  public View gotItBtnView;

  public FoxBubbleItemHolder_ViewBinding(final FoxBubbleItemHolder target, View source) {
    this.target = target;

    View view;
    target.foxBubble = Utils.findRequiredViewAsType(source, R.id.foxBubbleLayout, "field 'foxBubble'", FoxBubbleCustomView.class);
    // A required lookup: findRequiredView throws if the row layout lacks this id.
    view = Utils.findRequiredView(source, R.id.gotItBtn, "method 'doGotIt'");
    gotItBtnView = view;
    view.setOnClickListener(new FoxBubbleGotItClickListener(this, target));
  }

  @Override
  public void unbind() {
    FoxBubbleItemHolder target = this.target;
    // The target is nulled just below, so this check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foxBubble = null;

    gotItBtnView.setOnClickListener(null);
    gotItBtnView = null;
  }
}
