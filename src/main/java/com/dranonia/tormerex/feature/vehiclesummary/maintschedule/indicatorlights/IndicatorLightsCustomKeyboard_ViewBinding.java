/*
 * Fills the keyboard fragment's layout, done and delete fields from the inflated view and clears
 * them again on unbind. Each lookup requires the view to exist and to be of the stated class, and
 * fails with the given field name otherwise.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class IndicatorLightsCustomKeyboard_ViewBinding implements Unbinder {
  public IndicatorLightsCustomKeyboard target;

  public IndicatorLightsCustomKeyboard_ViewBinding(IndicatorLightsCustomKeyboard target,
      View source) {
    this.target = target;

    target.customKeyboardLayout = Utils.findRequiredViewAsType(source, R.id.customKeyboardLayout, "field 'customKeyboardLayout'", TableLayout.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.doneBtn, "field 'doneBtn'", ImageButton.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so its fields can still be cleared after this.target is nulled,
    // which makes a second call throw.
    IndicatorLightsCustomKeyboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customKeyboardLayout = null;
    target.doneBtn = null;
    target.deleteBtn = null;
  }
}
