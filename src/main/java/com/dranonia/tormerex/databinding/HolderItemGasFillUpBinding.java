/*
 * Keeps references to the views of one gas fill-up list item, a CardView that shows cost, date,
 * quantity, mileage and per-gallon figures. inflate builds R.layout.holder_item_gas_fill_up and
 * hands the root to bind. bind finds ten required children by id and uses the root itself as the
 * card. It throws a NullPointerException naming the first child that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class HolderItemGasFillUpBinding implements ViewBinding {
  /**
   * Root of the item; cardView holds the same object.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView fillUpCost;

  @NonNull
  public final TextView fillUpDate;

  @NonNull
  public final TextView fillUpMpg;

  @NonNull
  public final TextView fillUpQuantity;

  @NonNull
  public final CheckBox gasFillUpCheckBox;

  @NonNull
  public final View gasFillUpDivider;

  @NonNull
  public final ImageView itemOverflow;

  /**
   * Not looked up by id: bind assigns the cast root here, so it is identical to rootView.
   */
  @NonNull
  public final CardView cardView;

  /**
   * The field names drop the txt prefix used by their ids, such as R.id.txtMilesDifference.
   */
  @NonNull
  public final TextView milesDifference;

  @NonNull
  public final TextView mpgValue;

  @NonNull
  public final TextView pricePerGallon;

  public HolderItemGasFillUpBinding(@NonNull CardView rootView, @NonNull TextView fillUpCost,
      @NonNull TextView fillUpDate, @NonNull TextView fillUpMpg, @NonNull TextView fillUpQuantity,
      @NonNull CheckBox gasFillUpCheckBox, @NonNull View gasFillUpDivider,
      @NonNull ImageView itemOverflow, @NonNull CardView cardView,
      @NonNull TextView milesDifference, @NonNull TextView mpgValue,
      @NonNull TextView pricePerGallon) {
    this.rootView = rootView;
    this.fillUpCost = fillUpCost;
    this.fillUpDate = fillUpDate;
    this.fillUpMpg = fillUpMpg;
    this.fillUpQuantity = fillUpQuantity;
    this.gasFillUpCheckBox = gasFillUpCheckBox;
    this.gasFillUpDivider = gasFillUpDivider;
    this.itemOverflow = itemOverflow;
    this.cardView = cardView;
    this.milesDifference = milesDifference;
    this.mpgValue = mpgValue;
    this.pricePerGallon = pricePerGallon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemGasFillUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, but the view is added only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_item_gas_fill_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemGasFillUpBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Every lookup sets id first, so a break leaves id on the child that was not found.
    missingId: {
      id = R.id.fillUpCost;
      TextView fillUpCost = ViewBindings.findChildViewById(rootView, id);
      if (fillUpCost == null) {
        break missingId;
      }

      id = R.id.fillUpDate;
      TextView fillUpDate = ViewBindings.findChildViewById(rootView, id);
      if (fillUpDate == null) {
        break missingId;
      }

      id = R.id.fillUpMpg;
      TextView fillUpMpg = ViewBindings.findChildViewById(rootView, id);
      if (fillUpMpg == null) {
        break missingId;
      }

      id = R.id.fillUpQuantity;
      TextView fillUpQuantity = ViewBindings.findChildViewById(rootView, id);
      if (fillUpQuantity == null) {
        break missingId;
      }

      id = R.id.gasFillUpCheckBox;
      CheckBox gasFillUpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (gasFillUpCheckBox == null) {
        break missingId;
      }

      id = R.id.gasFillUpDivider;
      View gasFillUpDivider = ViewBindings.findChildViewById(rootView, id);
      if (gasFillUpDivider == null) {
        break missingId;
      }

      id = R.id.itemOverflow;
      ImageView itemOverflow = ViewBindings.findChildViewById(rootView, id);
      if (itemOverflow == null) {
        break missingId;
      }

      // The card is the root, so the cast needs no null check, but it fails with a
      // ClassCastException if the root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.txtMilesDifference;
      TextView milesDifference = ViewBindings.findChildViewById(rootView, id);
      if (milesDifference == null) {
        break missingId;
      }

      id = R.id.txtMpgValue;
      TextView mpgValue = ViewBindings.findChildViewById(rootView, id);
      if (mpgValue == null) {
        break missingId;
      }

      id = R.id.txtPricePerGallon;
      TextView pricePerGallon = ViewBindings.findChildViewById(rootView, id);
      if (pricePerGallon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView.
      return new HolderItemGasFillUpBinding((CardView) rootView, fillUpCost, fillUpDate, fillUpMpg,
          fillUpQuantity, gasFillUpCheckBox, gasFillUpDivider, itemOverflow, cardView,
          milesDifference, mpgValue, pricePerGallon);
    }
    // For a missing overflow icon this gives com.dranonia.tormerex:id/itemOverflow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
