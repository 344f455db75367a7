/*
 * Binds the single SearchTextView of a StateInputLayout, found by the id autoCompleteState, and
 * clears it in unbind.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class StateInputLayout_ViewBinding implements Unbinder {
  public StateInputLayout target;

  public StateInputLayout_ViewBinding(StateInputLayout target, View source) {
    this.target = target;

    // The lookup throws an exception naming autoCompleteState when the id is absent or the view is
    // not a SearchTextView.
    target.autoCompleteState = Utils.findRequiredViewAsType(source, R.id.autoCompleteState, "field 'autoCompleteState'", SearchTextView.class);
  }

  @Override
  public void unbind() {
    StateInputLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteState = null;
  }
}
