/*
 * Binds dranonia_value_item, a FrameLayout root with eight required children: five typed as
 * TextView and three kept as plain View. inflate delegates to bind, which looks the children up in
 * declaration order and stops at the first missing one with a NullPointerException naming that id.
 * Because the constructor is private and only bind calls it, each binding holds all eight views.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.dranonia_value_item. */
public final class DranoniaValueItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView byDranonia;

  /**
   * Declared as View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View valueSellCar;

  @NonNull
  public final TextView valueAmount;

  @NonNull
  public final TextView saleType;

  @NonNull
  public final View valueCornerRibbon;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView label;

  @NonNull
  public final View vertical;

  /**
   * Parameter order must match the argument order in bind. Several parameters share the TextView
   * type, so swapping them would still compile but would bind the wrong views.
   */
  private DranoniaValueItemBinding(@NonNull FrameLayout rootView, @NonNull TextView byDranonia, @NonNull View valueSellCar, @NonNull TextView valueAmount, @NonNull TextView saleType, @NonNull View valueCornerRibbon, @NonNull TextView heading, @NonNull TextView label, @NonNull View vertical) {
    this.rootView = rootView;
    this.byDranonia = byDranonia;
    this.valueSellCar = valueSellCar;
    this.valueAmount = valueAmount;
    this.saleType = saleType;
    this.valueCornerRibbon = valueCornerRibbon;
    this.heading = heading;
    this.label = label;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoniaValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DranoniaValueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dranonia_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoniaValueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.byDranonia;
      // findChildViewById is generic, so if the view under this id is not a TextView, the
      // assignment throws ClassCastException instead of taking the missing-view path.
      TextView byDranonia = ViewBindings.findChildViewById(rootView, id);
      if (byDranonia == null) {
        break missingId;
      }

      id = R.id.valueSellCar;
      View valueSellCar = ViewBindings.findChildViewById(rootView, id);
      if (valueSellCar == null) {
        break missingId;
      }

      id = R.id.valueAmount;
      TextView valueAmount = ViewBindings.findChildViewById(rootView, id);
      if (valueAmount == null) {
        break missingId;
      }

      id = R.id.saleType;
      TextView saleType = ViewBindings.findChildViewById(rootView, id);
      if (saleType == null) {
        break missingId;
      }

      id = R.id.valueCornerRibbon;
      View valueCornerRibbon = ViewBindings.findChildViewById(rootView, id);
      if (valueCornerRibbon == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.vertical;
      View vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root element changes type.
      return new DranoniaValueItemBinding((FrameLayout) rootView, byDranonia, valueSellCar, valueAmount, saleType, valueCornerRibbon, heading, label, vertical);
    }
    // Example: if the layout has byDranonia, valueSellCar and valueAmount but lacks saleType, id
    // holds R.id.saleType here. The message then names that resource, and heading, label and
    // vertical are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
