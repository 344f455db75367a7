/*
 * Wraps an already built LinearLayout holding a header line and a sub-header line, and gives
 * callers both TextViews. bind is the only factory, so the view must exist before binding.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class TwoLineHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView ltwsHeaderText;

  public final TextView ltwsSubHeaderText;

  public TwoLineHeaderBinding(LinearLayout rootView, TextView ltwsHeaderText,
      TextView ltwsSubHeaderText) {
    this.rootView = rootView;
    this.ltwsHeaderText = ltwsHeaderText;
    this.ltwsSubHeaderText = ltwsSubHeaderText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If both lines are absent, the message names ltws_header_text because it is checked first. A
   * root that is not a LinearLayout throws ClassCastException, but only after both lookups
   * succeed.
   */
  public static TwoLineHeaderBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ltws_header_text;
      TextView ltwsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (ltwsHeaderText == null) {
        break missingId;
      }

      id = R.id.ltws_sub_header_text;
      TextView ltwsSubHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (ltwsSubHeaderText == null) {
        break missingId;
      }

      return new TwoLineHeaderBinding((LinearLayout) rootView, ltwsHeaderText, ltwsSubHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
