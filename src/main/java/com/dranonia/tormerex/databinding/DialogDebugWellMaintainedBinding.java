/*
 * Gives typed access to the views of the dialog_debug_well_maintained layout: a LinearLayout root
 * holding two radio groups, each with a true and a false button, and three text fields. The
 * inflate overloads build the view tree and hand it to bind, which finds the nine child views by
 * id. Once bind has returned a binding, every field in it is non-null. Callers can also pass a
 * root that was inflated elsewhere straight to bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogDebugWellMaintainedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RadioButton atRiskFalse;

  public final RadioGroup atRiskGroup;

  public final RadioButton atRiskTrue;

  public final EditText badgeKmInterval;

  public final EditText badgeMilesInterval;

  public final EditText badgeMonthsInterval;

  public final RadioButton wellMaintainedFalse;

  public final RadioGroup wellMaintainedGroup;

  public final RadioButton wellMaintainedTrue;

  public DialogDebugWellMaintainedBinding(LinearLayout rootView, RadioButton atRiskFalse,
      RadioGroup atRiskGroup, RadioButton atRiskTrue, EditText badgeKmInterval,
      EditText badgeMilesInterval, EditText badgeMonthsInterval,
      RadioButton wellMaintainedFalse, RadioGroup wellMaintainedGroup,
      RadioButton wellMaintainedTrue) {
    this.rootView = rootView;
    this.atRiskFalse = atRiskFalse;
    this.atRiskGroup = atRiskGroup;
    this.atRiskTrue = atRiskTrue;
    this.badgeKmInterval = badgeKmInterval;
    this.badgeMilesInterval = badgeMilesInterval;
    this.badgeMonthsInterval = badgeMonthsInterval;
    this.wellMaintainedFalse = wellMaintainedFalse;
    this.wellMaintainedGroup = wellMaintainedGroup;
    this.wellMaintainedTrue = wellMaintainedTrue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogDebugWellMaintainedBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attaching, so placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  public static DialogDebugWellMaintainedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand, so the returned
    // view is the layout's own root rather than the parent, and the parent, when given, still
    // supplies layout params; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_debug_well_maintained, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDebugWellMaintainedBinding bind(View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first failure, so the error names only
      // the first absent view; for example, if only badgeMilesInterval is absent, the first five
      // lookups succeed, id is left at R.id.badgeMilesInterval, and the last three are never
      // tried.
      id = R.id.atRiskFalse;
      RadioButton atRiskFalse = ViewBindings.findChildViewById(rootView, id);
      if (atRiskFalse == null) {
        break missingId;
      }

      // The group and its two buttons are each found by id on their own; nothing here checks that
      // the true and false buttons sit inside this group.
      id = R.id.atRiskGroup;
      RadioGroup atRiskGroup = ViewBindings.findChildViewById(rootView, id);
      if (atRiskGroup == null) {
        break missingId;
      }

      id = R.id.atRiskTrue;
      RadioButton atRiskTrue = ViewBindings.findChildViewById(rootView, id);
      if (atRiskTrue == null) {
        break missingId;
      }

      id = R.id.badgeKmInterval;
      EditText badgeKmInterval = ViewBindings.findChildViewById(rootView, id);
      if (badgeKmInterval == null) {
        break missingId;
      }

      id = R.id.badgeMilesInterval;
      EditText badgeMilesInterval = ViewBindings.findChildViewById(rootView, id);
      if (badgeMilesInterval == null) {
        break missingId;
      }

      id = R.id.badgeMonthsInterval;
      EditText badgeMonthsInterval = ViewBindings.findChildViewById(rootView, id);
      if (badgeMonthsInterval == null) {
        break missingId;
      }

      id = R.id.wellMaintainedFalse;
      RadioButton wellMaintainedFalse = ViewBindings.findChildViewById(rootView, id);
      if (wellMaintainedFalse == null) {
        break missingId;
      }

      id = R.id.wellMaintainedGroup;
      RadioGroup wellMaintainedGroup = ViewBindings.findChildViewById(rootView, id);
      if (wellMaintainedGroup == null) {
        break missingId;
      }

      id = R.id.wellMaintainedTrue;
      RadioButton wellMaintainedTrue = ViewBindings.findChildViewById(rootView, id);
      if (wellMaintainedTrue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found, so a root of
      // another type fails with ClassCastException instead of the missing-view message.
      return new DialogDebugWellMaintainedBinding((LinearLayout) rootView, atRiskFalse, atRiskGroup,
          atRiskTrue, badgeKmInterval, badgeMilesInterval, badgeMonthsInterval, wellMaintainedFalse,
          wellMaintainedGroup, wellMaintainedTrue);
    }
    // id still holds the identifier that failed, and getResourceName turns it into its
    // "package:type/entry" form, so the message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
