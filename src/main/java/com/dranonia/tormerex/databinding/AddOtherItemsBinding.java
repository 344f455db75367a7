/*
 * Binds the add-other-items layout: a FrameLayout root holding one required addOtherItemsButton,
 * typed only as View. The static inflate pair and bind are the only ways to obtain an instance,
 * since the constructor is private.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.add_other_items. */
public final class AddOtherItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View addOtherItemsButton;

  private AddOtherItemsBinding(@NonNull FrameLayout rootView, @NonNull View addOtherItemsButton) {
    this.rootView = rootView;
    this.addOtherItemsButton = addOtherItemsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOtherItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOtherItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root itself; parent, when given,
    // only lends layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.add_other_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOtherItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addOtherItemsButton;
      View addOtherItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (addOtherItemsButton == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the layout's root element is one; any other root makes this
      // cast throw ClassCastException.
      return new AddOtherItemsBinding((FrameLayout) rootView, addOtherItemsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
