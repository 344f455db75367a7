/*
 * Binds a tire-count picker rooted at a ConstraintLayout to a label and four text views for one,
 * two, three and four tires. inflate builds the layout from its resource and hands the root to
 * bind, which finds the five children by ID and returns the binding, or throws naming the first
 * absent ID.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class TireNumberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView fourTires;

  @NonNull
  public final TextView oneTire;

  @NonNull
  public final TextView threeTires;

  @NonNull
  public final TextView tiresLabel;

  @NonNull
  public final TextView twoTires;

  public TireNumberBinding(@NonNull ConstraintLayout root, @NonNull TextView fourTires,
      @NonNull TextView oneTire, @NonNull TextView threeTires, @NonNull TextView tiresLabel,
      @NonNull TextView twoTires) {
    this.root = root;
    this.fourTires = fourTires;
    this.oneTire = oneTire;
    this.threeTires = threeTires;
    this.tiresLabel = tiresLabel;
    this.twoTires = twoTires;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TireNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params without the view being attached; when
    // attachToParent is true it must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tire_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireNumberBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // The lookups run in alphabetical order of ID, not from one to four: fourTires is checked
    // first, so if both fourTires and oneTire are absent the message names fourTires.
    missingId: {
      id = R.id.fourTires;
      TextView fourTires = ViewBindings.findChildViewById(rootView, id);
      if (fourTires == null) {
        break missingId;
      }

      id = R.id.oneTire;
      TextView oneTire = ViewBindings.findChildViewById(rootView, id);
      if (oneTire == null) {
        break missingId;
      }

      id = R.id.threeTires;
      TextView threeTires = ViewBindings.findChildViewById(rootView, id);
      if (threeTires == null) {
        break missingId;
      }

      id = R.id.tiresLabel;
      TextView tiresLabel = ViewBindings.findChildViewById(rootView, id);
      if (tiresLabel == null) {
        break missingId;
      }

      id = R.id.twoTires;
      TextView twoTires = ViewBindings.findChildViewById(rootView, id);
      if (twoTires == null) {
        break missingId;
      }

      // The constructor takes the tire views in the same alphabetical order; all are TextView, so
      // swapping two arguments would still compile and would bind the wrong views.
      return new TireNumberBinding((ConstraintLayout) rootView, fourTires, oneTire, threeTires,
          tiresLabel, twoTires);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
