/*
 * Wraps the rating row's LinearLayout root and its ratingStars RatingBar. Only the three-argument
 * inflate is offered, so callers pass a parent and an attach choice explicitly; it inflates and
 * then calls bind, which checks the one required view directly without a labeled block.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.co_branding_rating (the co-branding dialog's rating row). */
public final class CoBrandingRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingStars;

  private CoBrandingRatingBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingStars) {
    this.rootView = rootView;
    this.ratingStars = ratingStars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoBrandingRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so the row's root is returned; attaching, if asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.co_branding_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoBrandingRatingBinding bind(@NonNull View rootView) {
    int id = R.id.ratingStars;
    RatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
    if (ratingStars == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new CoBrandingRatingBinding((LinearLayout) rootView, ratingStars);
  }
}
