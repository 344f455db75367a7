/*
 * Gives typed access to the views of one page of the fragment_splash_landing_pager layout, whose
 * root is a ConstraintLayout. inflate builds the page and passes it to bind. bind resolves the
 * guideline, the image, the text holder and both text views in that order, and throws on the first
 * one that is absent. The constructor only keeps the references that bind found.
 */
package com.quamevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamevo.R;

public final class FragmentSplashLandingPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageSlider;

  @NonNull
  public final LinearLayout layoutBottomTextHolder;

  @NonNull
  public final TextView txtSliderDescription;

  @NonNull
  public final TextView txtSliderHeading;

  /**
   * Keeps each reference exactly as passed; bind is the path that guarantees none of them is null.
   */
  public FragmentSplashLandingPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageSlider,
      @NonNull LinearLayout layoutBottomTextHolder, @NonNull TextView txtSliderDescription,
      @NonNull TextView txtSliderHeading) {
    this.rootLayout = rootView;
    this.guideline = guideline;
    this.imageSlider = imageSlider;
    this.layoutBottomTextHolder = layoutBottomTextHolder;
    this.txtSliderDescription = txtSliderDescription;
    this.txtSliderHeading = txtSliderHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Works the same way for every page: it inflates unattached and optionally appends to parent;
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentSplashLandingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash_landing_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means the child lookups search only within this page and
    // not within the rest of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSplashLandingPagerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A lookup that returns null breaks out with id still holding that view's id; later lookups
    // are skipped.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      ImageView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.layoutBottomTextHolder;
      LinearLayout layoutBottomTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomTextHolder == null) {
        break missingId;
      }

      id = R.id.txtSliderDescription;
      TextView txtSliderDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSliderDescription == null) {
        break missingId;
      }

      id = R.id.txtSliderHeading;
      TextView txtSliderHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtSliderHeading == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentSplashLandingPagerBinding((ConstraintLayout) rootView, guideline, imageSlider,
          layoutBottomTextHolder, txtSliderDescription, txtSliderHeading);
    }
    // The resource name of the id goes into the exception text, so a failure names the missing
    // view and not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
