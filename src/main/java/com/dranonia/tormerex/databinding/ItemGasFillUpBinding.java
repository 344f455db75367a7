/*
 * Gives typed access to the ten required views of the item_gas_fill_up layout under a FrameLayout
 * root: seven text fields, a row container, an overflow view and a checkable button. inflate
 * inflates the layout unattached and hands its root to bind, and bind may also be called directly
 * on a view inflated elsewhere. bind looks the ten ids up in field order and throws a
 * NullPointerException naming the first absent one, so a returned binding holds no null view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.item_gas_fill_up. */
public final class ItemGasFillUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView mpg;

  @NonNull
  public final TextView fuelPerDollar;

  @NonNull
  public final TextView milesDifference;

  /**
   * Typed as plain View, so the layout can use any view class for this id.
   */
  @NonNull
  public final View rowContent;

  @NonNull
  public final View itemOverflow;

  /**
   * Must be a CompoundButton or a subclass of it; otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CompoundButton checkBox;

  private ItemGasFillUpBinding(@NonNull FrameLayout rootView, @NonNull TextView date, @NonNull TextView title, @NonNull TextView cost, @NonNull TextView quantity, @NonNull TextView mpg, @NonNull TextView fuelPerDollar, @NonNull TextView milesDifference, @NonNull View rowContent, @NonNull View itemOverflow, @NonNull CompoundButton checkBox) {
    this.rootView = rootView;
    this.date = date;
    this.title = title;
    this.cost = cost;
    this.quantity = quantity;
    this.mpg = mpg;
    this.fuelPerDollar = fuelPerDollar;
    this.milesDifference = milesDifference;
    this.rowContent = rowContent;
    this.itemOverflow = itemOverflow;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGasFillUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGasFillUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gas_fill_up, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGasFillUpBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view in lookup order decides the message: with cost, mpg and checkBox all
    // absent, lookups stop at the third id and cost is reported.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.mpg;
      TextView mpg = ViewBindings.findChildViewById(rootView, id);
      if (mpg == null) {
        break missingId;
      }

      id = R.id.fuelPerDollar;
      TextView fuelPerDollar = ViewBindings.findChildViewById(rootView, id);
      if (fuelPerDollar == null) {
        break missingId;
      }

      id = R.id.milesDifference;
      TextView milesDifference = ViewBindings.findChildViewById(rootView, id);
      if (milesDifference == null) {
        break missingId;
      }

      id = R.id.rowContent;
      View rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.itemOverflow;
      View itemOverflow = ViewBindings.findChildViewById(rootView, id);
      if (itemOverflow == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CompoundButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a FrameLayout.
      return new ItemGasFillUpBinding((FrameLayout) rootView, date, title, cost, quantity, mpg, fuelPerDollar, milesDifference, rowContent, itemOverflow, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
