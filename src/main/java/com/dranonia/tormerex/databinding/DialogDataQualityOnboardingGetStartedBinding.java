/*
 * Wraps the views of an onboarding dialog layout: two images, a button and two texts, held under a
 * ConstraintLayout root. Callers inflate the layout or bind an existing view, and both paths end
 * in bind. bind resolves each child by id in declaration order and throws a NullPointerException
 * naming the first view that is absent. Every field in the resulting object is final and non-null.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogDataQualityOnboardingGetStartedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ddqogsCarfoxImg;

  @NonNull
  public final ImageView ddqogsCloseBtn;

  @NonNull
  public final Button ddqogsGetStartedBtn;

  @NonNull
  public final TextView ddqogsHeader;

  @NonNull
  public final TextView ddqogsSubHeader;

  public DialogDataQualityOnboardingGetStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ddqogsCarfoxImg, @NonNull ImageView ddqogsCloseBtn,
      @NonNull Button ddqogsGetStartedBtn, @NonNull TextView ddqogsHeader,
      @NonNull TextView ddqogsSubHeader) {
    this.rootView = rootView;
    this.ddqogsCarfoxImg = ddqogsCarfoxImg;
    this.ddqogsCloseBtn = ddqogsCloseBtn;
    this.ddqogsGetStartedBtn = ddqogsGetStartedBtn;
    this.ddqogsHeader = ddqogsHeader;
    this.ddqogsSubHeader = ddqogsSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDataQualityOnboardingGetStartedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDataQualityOnboardingGetStartedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the caller's parent only informs layout parameters, and
    // the explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_data_quality_onboarding_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDataQualityOnboardingGetStartedBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in sequence, each writing its id first; if, for example, both ddqogs_header
    // and ddqogs_sub_header are absent, the break after ddqogs_header means only that one is
    // reported.
    missingId: {
      id = R.id.ddqogs_carfox_img;
      ImageView ddqogsCarfoxImg = ViewBindings.findChildViewById(rootView, id);
      if (ddqogsCarfoxImg == null) {
        break missingId;
      }

      id = R.id.ddqogs_close_btn;
      ImageView ddqogsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ddqogsCloseBtn == null) {
        break missingId;
      }

      id = R.id.ddqogs_get_started_btn;
      Button ddqogsGetStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (ddqogsGetStartedBtn == null) {
        break missingId;
      }

      id = R.id.ddqogs_header;
      TextView ddqogsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ddqogsHeader == null) {
        break missingId;
      }

      id = R.id.ddqogs_sub_header;
      TextView ddqogsSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (ddqogsSubHeader == null) {
        break missingId;
      }

      // The root cast is done only after all five children are found, so a root of the wrong type
      // surfaces as ClassCastException and only when every child exists.
      return new DialogDataQualityOnboardingGetStartedBinding((ConstraintLayout) rootView,
          ddqogsCarfoxImg, ddqogsCloseBtn, ddqogsGetStartedBtn, ddqogsHeader, ddqogsSubHeader);
    }
    // Converts the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
