/*
 * Keeps direct references to the views of the R.layout.dialog_cfx4life_onboarding layout, so
 * callers can reach each view without searching the tree again. Either inflate overload creates
 * the view tree and passes its root to bind. bind finds each required child by id, binds the
 * included app bar as a nested AppbarToolbarBinding, and builds the instance. getRoot returns the
 * top ConstraintLayout. Every field is final and set once in the constructor, and a missing child
 * stops binding with a NullPointerException that names the missing id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityGloveboxEditIntervalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included app bar layout rather than a plain View.
   */
  @NonNull
  public final AppbarToolbarBinding appBar;

  /**
   * Same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextInputEditText expirationDate;

  @NonNull
  public final TextInputLayout expirationDateLayout;

  @NonNull
  public final SpinnerInputLayout intervalSpinner;

  @NonNull
  public final TextView notRecommendedText;

  @NonNull
  public final TextView trackingText;

  @NonNull
  public final SwitchCompat trackingToggle;

  public ActivityGloveboxEditIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppbarToolbarBinding appBar, @NonNull ConstraintLayout container,
      @NonNull TextView disclaimer, @NonNull TextInputEditText expirationDate,
      @NonNull TextInputLayout expirationDateLayout, @NonNull SpinnerInputLayout intervalSpinner,
      @NonNull TextView notRecommendedText, @NonNull TextView trackingText,
      @NonNull SwitchCompat trackingToggle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.disclaimer = disclaimer;
    this.expirationDate = expirationDate;
    this.expirationDateLayout = expirationDateLayout;
    this.intervalSpinner = intervalSpinner;
    this.notRecommendedText = notRecommendedText;
    this.trackingText = trackingText;
    this.trackingToggle = trackingToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGloveboxEditIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGloveboxEditIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters and the view
    // is not added twice; the view is attached below only when asked, which requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_glovebox_edit_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGloveboxEditIntervalBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block while id still holds the id that was not found, so
    // the code after the block can report it.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar view is wrapped in its own binding, and that bind can also throw if a view
      // inside the included layout is missing.
      AppbarToolbarBinding binding_appBar = AppbarToolbarBinding.bind(appbar);

      // The container is the root view itself, so it needs no lookup and no null check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editIntervalDisclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.editIntervalExpirationDate;
      TextInputEditText expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.editIntervalExpirationDateLayout;
      TextInputLayout expirationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateLayout == null) {
        break missingId;
      }

      id = R.id.editIntervalInterval;
      SpinnerInputLayout intervalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (intervalSpinner == null) {
        break missingId;
      }

      id = R.id.editIntervalNotRecommended;
      TextView notRecommendedText = ViewBindings.findChildViewById(rootView, id);
      if (notRecommendedText == null) {
        break missingId;
      }

      id = R.id.editIntervalTracking;
      TextView trackingText = ViewBindings.findChildViewById(rootView, id);
      if (trackingText == null) {
        break missingId;
      }

      id = R.id.editIntervalTrackingToggle;
      SwitchCompat trackingToggle = ViewBindings.findChildViewById(rootView, id);
      if (trackingToggle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a layout with a different root type fails here
      // with a ClassCastException.
      return new ActivityGloveboxEditIntervalBinding((ConstraintLayout) rootView, binding_appBar,
          container, disclaimer, expirationDate, expirationDateLayout, intervalSpinner,
          notRecommendedText, trackingText, trackingToggle);
    }
    // getResourceName gives the package:type/entry form of the id, for example
    // com.dranonia.tormerex:id/editIntervalDisclaimer when the disclaimer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
