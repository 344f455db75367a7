/*
 * Inflates an onboarding page layout and keeps its guideline, image, title and two subtitle text
 * views as typed fields. inflate hands the view to bind, which requires every child and looks them
 * up in a fixed order. bind throws with the resource name of the first child not found. The
 * constructor is called only when all five are present.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class OnboardingPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout guideline that other views are positioned against. It is required here, so
   * a layout without a view of this id fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView onboardingSubtitle;

  @NonNull
  public final TextView onboardingSubtitleBtn;

  @NonNull
  public final TextView onboardingTitle;

  public OnboardingPageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView onboardingImage, @NonNull TextView onboardingSubtitle,
      @NonNull TextView onboardingSubtitleBtn, @NonNull TextView onboardingTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.onboardingImage = onboardingImage;
    this.onboardingSubtitle = onboardingSubtitle;
    this.onboardingSubtitleBtn = onboardingSubtitleBtn;
    this.onboardingTitle = onboardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied by addView after inflation, so the binding always wraps the page root
    // itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. If onboardingImage and onboardingTitle are both absent,
    // the block stops at onboardingImage, id holds R.id.onboardingImage, and the message names it.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.onboardingImage;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboardingSubtitle;
      TextView onboardingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubtitle == null) {
        break missingId;
      }

      id = R.id.onboardingSubtitleBtn;
      TextView onboardingSubtitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubtitleBtn == null) {
        break missingId;
      }

      id = R.id.onboardingTitle;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      return new OnboardingPageBinding((ConstraintLayout) rootView, guideline, onboardingImage,
          onboardingSubtitle, onboardingSubtitleBtn, onboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
