/*
 * Gives typed access to the six required views of the fuel_tracker layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, and bind can also be called on a view inflated
 * elsewhere. bind resolves the children by id in a fixed order and throws on the first one that is
 * absent, so any instance it returns holds no null view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.fuel_tracker. */
public final class FuelTrackerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fuelIcon;

  @NonNull
  public final View fuelTrackerContainer;

  @NonNull
  public final View addFillUpHeaderBtn;

  @NonNull
  public final TextView efficiencyValue;

  @NonNull
  public final TextView efficiencyUnitLabel;

  @NonNull
  public final TextView lastFillUpText;

  private FuelTrackerBinding(@NonNull FrameLayout rootView, @NonNull ImageView fuelIcon, @NonNull View fuelTrackerContainer, @NonNull View addFillUpHeaderBtn, @NonNull TextView efficiencyValue, @NonNull TextView efficiencyUnitLabel, @NonNull TextView lastFillUpText) {
    this.rootView = rootView;
    this.fuelIcon = fuelIcon;
    this.fuelTrackerContainer = fuelTrackerContainer;
    this.addFillUpHeaderBtn = addFillUpHeaderBtn;
    this.efficiencyValue = efficiencyValue;
    this.efficiencyUnitLabel = efficiencyUnitLabel;
    this.lastFillUpText = lastFillUpText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view returned here is the layout root that bind needs; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fuel_tracker, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelTrackerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent id: if addFillUpHeaderBtn and lastFillUpText were both
    // missing, id would still hold addFillUpHeaderBtn when the block is left, and that is the name
    // reported.
    missingId: {
      id = R.id.fuelIcon;
      ImageView fuelIcon = ViewBindings.findChildViewById(rootView, id);
      if (fuelIcon == null) {
        break missingId;
      }

      id = R.id.fuelTrackerContainer;
      View fuelTrackerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelTrackerContainer == null) {
        break missingId;
      }

      id = R.id.addFillUpHeaderBtn;
      View addFillUpHeaderBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFillUpHeaderBtn == null) {
        break missingId;
      }

      id = R.id.efficiencyValue;
      TextView efficiencyValue = ViewBindings.findChildViewById(rootView, id);
      if (efficiencyValue == null) {
        break missingId;
      }

      id = R.id.efficiencyUnitLabel;
      TextView efficiencyUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (efficiencyUnitLabel == null) {
        break missingId;
      }

      id = R.id.lastFillUpText;
      TextView lastFillUpText = ViewBindings.findChildViewById(rootView, id);
      if (lastFillUpText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FuelTrackerBinding((FrameLayout) rootView, fuelIcon, fuelTrackerContainer, addFillUpHeaderBtn, efficiencyValue, efficiencyUnitLabel, lastFillUpText);
    }
    // Reached only through a break; getResourceName gives the package:id/name form of the missing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
