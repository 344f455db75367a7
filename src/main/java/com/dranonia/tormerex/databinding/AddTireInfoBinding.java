/*
 * Wraps the activity_add_tire_info layout so callers reach its buttons, guidelines, progress bars
 * and toolbar through typed final fields instead of repeated view lookups. inflate builds the view
 * tree and hands it to bind. bind finds each required child by id in a fixed order and builds the
 * instance only when all of them are present. The first absent id stops the search and is reported
 * by its resource name in a NullPointerException. The toolbar child is wrapped in its own
 * AppbarToolbarBinding, so tiresToolbar holds a binding, not a view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class AddTireInfoBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it was given to ConstraintLayout
   * to fill this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final View progressBackground;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarRequests;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppbarToolbarBinding tiresToolbar;

  public AddTireInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button backBtn,
      @NonNull Guideline endGuideline, @NonNull Button nextBtn, @NonNull View progressBackground,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarRequests,
      @NonNull Guideline startGuideline, @NonNull AppbarToolbarBinding tiresToolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.endGuideline = endGuideline;
    this.nextBtn = nextBtn;
    this.progressBackground = progressBackground;
    this.progressBar = progressBar;
    this.progressBarRequests = progressBarRequests;
    this.startGuideline = startGuideline;
    this.tiresToolbar = tiresToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTireInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the inflater has no parent to build
    // the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTireInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is always the layout's own root, then attaches it by hand.
    // When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_add_tire_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTireInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return. id still holds the id
    // being searched, so the thrown message names the first missing view. For example, if backBtn
    // is found but endGuideline is not, the message names endGuideline and the later six ids are
    // never checked.
    missingId: {
      id = R.id.backBtn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarRequests;
      ProgressBar progressBarRequests = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRequests == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tiresToolbar;
      View tiresToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tiresToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after its null check has passed, and before the
      // constructor call that stores the wrapper.
      AppbarToolbarBinding binding_tiresToolbar = AppbarToolbarBinding.bind(tiresToolbar);

      // The cast to ConstraintLayout runs only after all eight lookups succeed. A root of any
      // other type fails here with ClassCastException.
      return new AddTireInfoBinding((ConstraintLayout) rootView, backBtn, endGuideline, nextBtn,
          progressBackground, progressBar, progressBarRequests, startGuideline,
          binding_tiresToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
