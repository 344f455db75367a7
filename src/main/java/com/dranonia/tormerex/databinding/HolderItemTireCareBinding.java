/*
 * Binds the tire care item layout under a RelativeLayout root. It holds two text-based buttons, an
 * image, a divider, a button container, a text and an image container. inflate builds the tree
 * detached, attaches it if asked, and then calls bind. bind looks up the seven children in a fixed
 * order and stops at the first missing one, throwing a NullPointerException with that id's
 * resource name. Each lookup result is assigned to the declared field type, so a view of a
 * different class under one of these ids fails with ClassCastException.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class HolderItemTireCareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * addTiresBtn and learnMoreBtn are typed as TextView, so only TextView members are available
   * through them.
   */
  @NonNull
  public final TextView addTiresBtn;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView learnMoreBtn;

  @NonNull
  public final View showHideTopDivider;

  @NonNull
  public final ConstraintLayout tireButtonsLayout;

  /**
   * This field is typed as a TextView, not a layout.
   */
  @NonNull
  public final TextView tireCareLayout;

  @NonNull
  public final LinearLayout tireImgCareLayout;

  public HolderItemTireCareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addTiresBtn, @NonNull ImageView eventImage, @NonNull TextView learnMoreBtn,
      @NonNull View showHideTopDivider, @NonNull ConstraintLayout tireButtonsLayout,
      @NonNull TextView tireCareLayout, @NonNull LinearLayout tireImgCareLayout) {
    this.rootView = rootView;
    this.addTiresBtn = addTiresBtn;
    this.eventImage = eventImage;
    this.learnMoreBtn = learnMoreBtn;
    this.showHideTopDivider = showHideTopDivider;
    this.tireButtonsLayout = tireButtonsLayout;
    this.tireCareLayout = tireCareLayout;
    this.tireImgCareLayout = tireImgCareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemTireCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.holder_item_tire_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemTireCareBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id naming the missing view.
    missingId: {
      id = R.id.addTiresBtn;
      TextView addTiresBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTiresBtn == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.learnMoreBtn;
      TextView learnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreBtn == null) {
        break missingId;
      }

      id = R.id.showHideTopDivider;
      View showHideTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (showHideTopDivider == null) {
        break missingId;
      }

      id = R.id.tireButtonsLayout;
      ConstraintLayout tireButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tireButtonsLayout == null) {
        break missingId;
      }

      id = R.id.tireCareLayout;
      TextView tireCareLayout = ViewBindings.findChildViewById(rootView, id);
      if (tireCareLayout == null) {
        break missingId;
      }

      id = R.id.tireImgCareLayout;
      // tireImgCareLayout is the last lookup, so it is reported only when all six earlier ids were
      // found.
      LinearLayout tireImgCareLayout = ViewBindings.findChildViewById(rootView, id);
      if (tireImgCareLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HolderItemTireCareBinding((RelativeLayout) rootView, addTiresBtn, eventImage,
          learnMoreBtn, showHideTopDivider, tireButtonsLayout, tireCareLayout, tireImgCareLayout);
    }
    // Example: if showHideTopDivider is absent, the message names it, and the three lookups after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
