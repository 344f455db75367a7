/*
 * Binds a list row for missing tire information. It holds two ImageViews and a nested
 * EventItemBinding for the included layout found under firstProgressLayout, all in a
 * ConstraintLayout root. inflate builds the row and passes its root to bind. bind resolves the
 * children in order and hands the included view to EventItemBinding.bind. Any exception from that
 * nested bind passes through unchanged, and a missing id here throws a NullPointerException with
 * its resource name.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ListItemMissingTireInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The field holds the nested binding, so callers reach the included views through
   * firstProgressLayout's own fields rather than through a View.
   */
  @NonNull
  public final EventItemBinding firstProgressLayout;

  public ListItemMissingTireInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView disclosureIndicator, @NonNull ImageView eventImage,
      @NonNull ConstraintLayout container,
      @NonNull EventItemBinding firstProgressLayout) {
    this.rootView = rootView;
    this.disclosureIndicator = disclosureIndicator;
    this.eventImage = eventImage;
    this.container = container;
    this.firstProgressLayout = firstProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMissingTireInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root for bind, while the parent provides layout params.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_missing_tire_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMissingTireInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.disclosureIndicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      // Casting the root here means a wrong root class throws ClassCastException after both images
      // were found but before the included layout is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.firstProgressLayout;
      // The included layout is fetched as a plain View. Its concrete type is left for
      // EventItemBinding.bind to work with.
      View firstProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressLayout == null) {
        break missingId;
      }
      // The included view is passed to EventItemBinding.bind, so the field holds that
      // binding, not the view found under the id.
      EventItemBinding binding_firstProgressLayout = EventItemBinding.bind(firstProgressLayout);

      return new ListItemMissingTireInfoBinding((ConstraintLayout) rootView, disclosureIndicator,
          eventImage, container, binding_firstProgressLayout);
    }
    // id names the lookup that failed. If the included layout is absent, for example, the message
    // ends in id/firstProgressLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
