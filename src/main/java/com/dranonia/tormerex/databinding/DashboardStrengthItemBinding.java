/*
 * Gives typed access to the image, header text and Lottie animation view in the
 * holder_item_dashboard_strength layout, so callers use final fields instead of repeated lookups.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id and
 * returns a filled binding, or throws with the first id it could not find.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dranonia.tormerex.R;

public final class DashboardStrengthItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView hidsFoxLogoImage;

  @NonNull
  public final TextView hidsHeaderText;

  @NonNull
  public final LottieAnimationView hidsInfoImage;

  public DashboardStrengthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hidsFoxLogoImage, @NonNull TextView hidsHeaderText,
      @NonNull LottieAnimationView hidsInfoImage) {
    this.rootView = rootView;
    this.hidsFoxLogoImage = hidsFoxLogoImage;
    this.hidsHeaderText = hidsHeaderText;
    this.hidsInfoImage = hidsInfoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardStrengthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view; the addView below
    // attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.holder_item_dashboard_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardStrengthItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Lookups run in field order: if hids_fox_logo_image is found but hids_header_text is not, id
    // still holds hids_header_text at the break and hids_info_image is never searched.
    missingId: {
      id = R.id.hids_fox_logo_image;
      ImageView hidsFoxLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (hidsFoxLogoImage == null) {
        break missingId;
      }

      id = R.id.hids_header_text;
      TextView hidsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (hidsHeaderText == null) {
        break missingId;
      }

      id = R.id.hids_info_image;
      LottieAnimationView hidsInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (hidsInfoImage == null) {
        break missingId;
      }

      // The root cast is reached only after all three children were found, and it throws
      // ClassCastException when rootView is not a ConstraintLayout.
      return new DashboardStrengthItemBinding((ConstraintLayout) rootView, hidsFoxLogoImage,
          hidsHeaderText, hidsInfoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
