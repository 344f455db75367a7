/*
 * Binds a help-footer view that has already been inflated: there are no inflate methods here, so
 * callers pass the root to bind. bind uses the root LinearLayout itself as containerLayout and
 * finds the two message TextViews below it.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class HelpFooterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout containerLayout;

  public final TextView stillNeedHelpMsg;

  public final TextView stillNeedHelpMsgContact;

  public HelpFooterBinding(LinearLayout rootView, LinearLayout containerLayout,
      TextView stillNeedHelpMsg, TextView stillNeedHelpMsgContact) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.stillNeedHelpMsg = stillNeedHelpMsg;
    this.stillNeedHelpMsgContact = stillNeedHelpMsgContact;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HelpFooterBinding bind(View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any child is checked; containerLayout and rootView end up as the same object.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.stillNeedHelpMsg;
      TextView stillNeedHelpMsg = ViewBindings.findChildViewById(rootView, id);
      if (stillNeedHelpMsg == null) {
        break missingId;
      }

      id = R.id.stillNeedHelpMsgContact;
      TextView stillNeedHelpMsgContact = ViewBindings.findChildViewById(rootView, id);
      if (stillNeedHelpMsgContact == null) {
        break missingId;
      }

      return new HelpFooterBinding((LinearLayout) rootView, containerLayout, stillNeedHelpMsg,
          stillNeedHelpMsgContact);
    }
    // If stillNeedHelpMsg is found but stillNeedHelpMsgContact is not, id holds
    // R.id.stillNeedHelpMsgContact here and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
