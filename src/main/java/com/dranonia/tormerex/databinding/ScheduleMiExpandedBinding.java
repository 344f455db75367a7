/*
 * Wraps the list_item_schedule_mi_expanded layout, exposing its LinearLayout root and the
 * operationDesc text view. inflate builds the tree, attaches it only when asked, and passes it to
 * bind, which requires operationDesc to exist.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ScheduleMiExpandedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView operationDesc;

  public ScheduleMiExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView operationDesc) {
    this.rootView = rootView;
    this.operationDesc = operationDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleMiExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the item's own root. Attaching afterwards needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_schedule_mi_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleMiExpandedBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only failure path reports operationDesc as missing.
    missingId: {
      id = R.id.operationDesc;
      TextView operationDesc = ViewBindings.findChildViewById(rootView, id);
      if (operationDesc == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after operationDesc is found. A root of another type
      // throws ClassCastException here.
      return new ScheduleMiExpandedBinding((LinearLayout) rootView, operationDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
