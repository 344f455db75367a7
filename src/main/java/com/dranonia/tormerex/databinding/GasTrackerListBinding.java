/*
 * Inflates the fill-up list layout and keeps its list, its delete button and its included toolbar
 * as typed fields. Both inflate overloads end in bind. bind looks each view up by id in a fixed
 * order and then calls the constructor. A missing view stops the lookup with an exception that
 * names its resource. The toolbar is wrapped in its own AppbarToolbarBinding rather than kept as a
 * plain view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

public final class GasTrackerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fillUpList;

  @NonNull
  public final MaterialButton fillUpsDelete;

  @NonNull
  public final AppbarToolbarBinding gasTrackerListToolbar;

  public GasTrackerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fillUpList, @NonNull MaterialButton fillUpsDelete,
      @NonNull AppbarToolbarBinding gasTrackerListToolbar) {
    this.rootView = rootView;
    this.fillUpList = fillUpList;
    this.fillUpsDelete = fillUpsDelete;
    this.gasTrackerListToolbar = gasTrackerListToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasTrackerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachment off, so the root is inflated without layout params from
    // a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasTrackerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation and the view is added afterwards, so the returned
    // binding wraps the inflated layout itself rather than the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_gas_tracker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasTrackerListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block leaves it
    // pointing at the first view that was not found.
    missingId: {
      id = R.id.fillUpList;
      RecyclerView fillUpList = ViewBindings.findChildViewById(rootView, id);
      if (fillUpList == null) {
        break missingId;
      }

      id = R.id.fillUpsDelete;
      MaterialButton fillUpsDelete = ViewBindings.findChildViewById(rootView, id);
      if (fillUpsDelete == null) {
        break missingId;
      }

      id = R.id.gasTrackerListToolbar;
      View gasTrackerListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gasTrackerListToolbar == null) {
        break missingId;
      }
      // Lookup of the toolbar's inner views is handed to AppbarToolbarBinding.bind, which runs
      // only after all three direct children were found.
      AppbarToolbarBinding binding_gasTrackerListToolbar = AppbarToolbarBinding.bind(gasTrackerListToolbar);

      return new GasTrackerListBinding((ConstraintLayout) rootView, fillUpList, fillUpsDelete,
          binding_gasTrackerListToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
