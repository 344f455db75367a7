/*
 * Binds list_item_vehicle: a ConstraintLayout root holding the vehicle photo, name texts, alert
 * count, a selection radio, a reorder button, an overflow image and a nested ownership prompt with
 * yes and no texts. inflate builds the tree and passes its root to bind. bind resolves sixteen
 * child ids in a fixed order and either returns a binding with all sixteen, or throws naming the
 * first id it could not find. The binding has only final references, so one instance serves one
 * inflated item.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.MaterialCircularProgress;

/**
 * Exposes the root plus sixteen child views, each required by bind and never reassigned after
 * construction.
 */
public final class ListItemVehicleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnsLayout;

  @NonNull
  public final ImageView itemOverflow;

  @NonNull
  public final TextView livBtnNo;

  @NonNull
  public final TextView livBtnYes;

  @NonNull
  public final ImageView livItemLock;

  @NonNull
  public final TextView livOwnershipPromptLabel;

  /**
   * livOwnershipPromptView is a nested ConstraintLayout found by id, separate from rootView, which
   * is the outer item root.
   */
  @NonNull
  public final ConstraintLayout livOwnershipPromptView;

  @NonNull
  public final MaterialCircularProgress photoProgress;

  @NonNull
  public final ImageView reorderBtn;

  @NonNull
  public final RadioButton selectedRadio;

  /**
   * topDivider is declared as plain View, so any view class under that id passes the lookup.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView vehicleAlertsNumber;

  @NonNull
  public final TextView vehicleName;

  @NonNull
  public final ImageView vehiclePhoto;

  @NonNull
  public final TextView vehicleSubname;

  @NonNull
  public final RelativeLayout vehicleView;

  public ListItemVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnsLayout, @NonNull ImageView itemOverflow, @NonNull TextView livBtnNo,
      @NonNull TextView livBtnYes, @NonNull ImageView livItemLock,
      @NonNull TextView livOwnershipPromptLabel, @NonNull ConstraintLayout livOwnershipPromptView,
      @NonNull MaterialCircularProgress photoProgress, @NonNull ImageView reorderBtn,
      @NonNull RadioButton selectedRadio, @NonNull View topDivider,
      @NonNull TextView vehicleAlertsNumber, @NonNull TextView vehicleName,
      @NonNull ImageView vehiclePhoto, @NonNull TextView vehicleSubname,
      @NonNull RelativeLayout vehicleView) {
    this.rootView = rootView;
    this.btnsLayout = btnsLayout;
    this.itemOverflow = itemOverflow;
    this.livBtnNo = livBtnNo;
    this.livBtnYes = livBtnYes;
    this.livItemLock = livItemLock;
    this.livOwnershipPromptLabel = livOwnershipPromptLabel;
    this.livOwnershipPromptView = livOwnershipPromptView;
    this.photoProgress = photoProgress;
    this.reorderBtn = reorderBtn;
    this.selectedRadio = selectedRadio;
    this.topDivider = topDivider;
    this.vehicleAlertsNumber = vehicleAlertsNumber;
    this.vehicleName = vehicleName;
    this.vehiclePhoto = vehiclePhoto;
    this.vehicleSubname = vehicleSubname;
    this.vehicleView = vehicleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached so parent only supplies layout params; addView attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVehicleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Each lookup first sets id, so after a break id holds the failing view; the throw below is
    // reached only by breaking out of this block.
    missingId: {
      id = R.id.btnsLayout;
      FrameLayout btnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnsLayout == null) {
        break missingId;
      }

      id = R.id.itemOverflow;
      ImageView itemOverflow = ViewBindings.findChildViewById(rootView, id);
      if (itemOverflow == null) {
        break missingId;
      }

      id = R.id.livBtnNo;
      TextView livBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (livBtnNo == null) {
        break missingId;
      }

      id = R.id.livBtnYes;
      TextView livBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (livBtnYes == null) {
        break missingId;
      }

      id = R.id.livItemLock;
      ImageView livItemLock = ViewBindings.findChildViewById(rootView, id);
      if (livItemLock == null) {
        break missingId;
      }

      id = R.id.livOwnershipPromptLabel;
      TextView livOwnershipPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (livOwnershipPromptLabel == null) {
        break missingId;
      }

      // The prompt container is searched after its label, so if both are missing the message names
      // livOwnershipPromptLabel.
      id = R.id.livOwnershipPromptView;
      ConstraintLayout livOwnershipPromptView = ViewBindings.findChildViewById(rootView, id);
      if (livOwnershipPromptView == null) {
        break missingId;
      }

      id = R.id.photoProgress;
      // findChildViewById casts without checking, so a non-MaterialCircularProgress view under
      // photoProgress throws ClassCastException here instead of reporting a missing view.
      MaterialCircularProgress photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.reorderBtn;
      ImageView reorderBtn = ViewBindings.findChildViewById(rootView, id);
      if (reorderBtn == null) {
        break missingId;
      }

      id = R.id.selectedRadio;
      RadioButton selectedRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectedRadio == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, so only the absence of the id can fail it.
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.vehicleAlertsNumber;
      TextView vehicleAlertsNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAlertsNumber == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehiclePhoto;
      ImageView vehiclePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePhoto == null) {
        break missingId;
      }

      id = R.id.vehicleSubname;
      TextView vehicleSubname = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSubname == null) {
        break missingId;
      }

      // vehicleView is the sixteenth and last lookup; once it passes, every field has a non-null
      // value.
      id = R.id.vehicleView;
      RelativeLayout vehicleView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleView == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all sixteen children were found, and
      // throws ClassCastException for any other root type.
      return new ListItemVehicleBinding((ConstraintLayout) rootView, btnsLayout, itemOverflow,
          livBtnNo, livBtnYes, livItemLock, livOwnershipPromptLabel, livOwnershipPromptView,
          photoProgress, reorderBtn, selectedRadio, topDivider, vehicleAlertsNumber, vehicleName,
          vehiclePhoto, vehicleSubname, vehicleView);
    }
    // getResourceName turns the numeric id into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
