/*
 * Wraps the activity_vehicle_selection_activity layout in typed references: its ConstraintLayout
 * root, a LinearLayout found by id, and an included toolbar exposed as a nested
 * AppbarToolbarBinding. inflate builds the layout and delegates to bind. bind resolves the
 * children in order and throws a NullPointerException naming the first absent id. Its fields carry
 * @NonNull because a binding is only returned once every lookup has succeeded.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityVehicleSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout layoutRadioGroupVehicleSelection;

  /**
   * A nested binding, not a view: the toolbar's own views are reached through it.
   */
  @NonNull
  public final AppbarToolbarBinding toolbarVehicleSelection;

  public ActivityVehicleSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutRadioGroupVehicleSelection,
      @NonNull AppbarToolbarBinding toolbarVehicleSelection) {
    this.root = rootView;
    this.layoutRadioGroupVehicleSelection = layoutRadioGroupVehicleSelection;
    this.toolbarVehicleSelection = toolbarVehicleSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vehicle_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSelectionBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break skips the return and falls through to the throw, with id naming
    // the lookup that failed.
    missingId: {
      id = R.id.layoutRadioGroupVehicleSelection;
      LinearLayout layoutRadioGroupVehicleSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioGroupVehicleSelection == null) {
        break missingId;
      }

      id = R.id.toolbarVehicleSelection;
      // Looked up as a plain View and handed to AppbarToolbarBinding.bind, which resolves the
      // views inside it.
      View toolbarVehicleSelection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVehicleSelection == null) {
        break missingId;
      }
      AppbarToolbarBinding binding_toolbarVehicleSelection = AppbarToolbarBinding.bind(toolbarVehicleSelection);

      // The root cast throws ClassCastException rather than the missing-id error if the root is
      // not a ConstraintLayout.
      return new ActivityVehicleSelectionBinding((ConstraintLayout) rootView,
          layoutRadioGroupVehicleSelection, binding_toolbarVehicleSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
