/*
 * Holds typed references to the four required children of a view whose root is a ConstraintLayout:
 * a card, a text view, a dismiss button and an image. The static bind method walks the tree once
 * and checks each child in a fixed order before calling the constructor, so every field of a
 * returned instance is non-null.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.card.MaterialCardView;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bannerCardView;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final ImageView foxImage;

  public BannerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView bannerCardView,
      @NonNull TextView bannerText, @NonNull ImageButton dismissButton,
      @NonNull ImageView foxImage) {
    this.rootView = rootView;
    this.bannerCardView = bannerCardView;
    this.bannerText = bannerText;
    this.dismissButton = dismissButton;
    this.foxImage = foxImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labeled block while id still holds the
    // failing identifier; if bannerCardView is found but bannerText is not, id is R.id.bannerText
    // when the block exits.
    missingId: {
      id = R.id.bannerCardView;
      MaterialCardView bannerCardView = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardView == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.foxImage;
      ImageView foxImage = ViewBindings.findChildViewById(rootView, id);
      if (foxImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // with a ClassCastException instead of the missing-view error.
      return new BannerBinding((ConstraintLayout) rootView, bannerCardView, bannerText, dismissButton,
          foxImage);
    }
    // Reached only through a break; turns the failing id into its resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
