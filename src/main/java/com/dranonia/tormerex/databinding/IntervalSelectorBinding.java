/*
 * Binds the glovebox interval selector screen: a nested app bar binding, a recommended and an
 * other heading, each with its own radio group, and the root ConstraintLayout. The one-argument
 * inflate delegates to the three-argument form with no parent, which inflates the layout and hands
 * it to bind. bind looks up each required child in a fixed order and returns the binding, or
 * throws naming the first missing ID.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class IntervalSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Nested binding for the included app bar; its toolbar views are reached through it.
   */
  @NonNull
  public final AppbarToolbarBinding appBar;

  /**
   * The same object as root: bind passes the cast root view for both parameters, so the two fields
   * refer to one layout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView intervalSelectorOther;

  @NonNull
  public final RadioGroup intervalSelectorOtherList;

  @NonNull
  public final TextView intervalSelectorRecommended;

  @NonNull
  public final RadioGroup intervalSelectorRecommendedList;

  public IntervalSelectorBinding(@NonNull ConstraintLayout root, @NonNull AppbarToolbarBinding appBar,
      @NonNull ConstraintLayout layout, @NonNull TextView intervalSelectorOther,
      @NonNull RadioGroup intervalSelectorOtherList, @NonNull TextView intervalSelectorRecommended,
      @NonNull RadioGroup intervalSelectorRecommendedList) {
    this.root = root;
    this.appBar = appBar;
    this.layout = layout;
    this.intervalSelectorOther = intervalSelectorOther;
    this.intervalSelectorOtherList = intervalSelectorOtherList;
    this.intervalSelectorRecommended = intervalSelectorRecommended;
    this.intervalSelectorRecommendedList = intervalSelectorRecommendedList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntervalSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attachToParent false
    // keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_glovebox_edit_interval_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalSelectorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar view reaches the nested binding only after it is found, so its absence is
      // reported under the appbar ID.
      AppbarToolbarBinding binding_appBar = AppbarToolbarBinding.bind(appbar);

      // The root itself is cast rather than looked up, so no ID check applies; a root that is not
      // a ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.intervalSelectorOther;
      TextView intervalSelectorOther = ViewBindings.findChildViewById(rootView, id);
      if (intervalSelectorOther == null) {
        break missingId;
      }

      id = R.id.intervalSelectorOtherList;
      RadioGroup intervalSelectorOtherList = ViewBindings.findChildViewById(rootView, id);
      if (intervalSelectorOtherList == null) {
        break missingId;
      }

      id = R.id.intervalSelectorRecommended;
      TextView intervalSelectorRecommended = ViewBindings.findChildViewById(rootView, id);
      if (intervalSelectorRecommended == null) {
        break missingId;
      }

      id = R.id.intervalSelectorRecommendedList;
      RadioGroup intervalSelectorRecommendedList = ViewBindings.findChildViewById(rootView, id);
      if (intervalSelectorRecommendedList == null) {
        break missingId;
      }

      return new IntervalSelectorBinding(layout, binding_appBar, layout, intervalSelectorOther,
          intervalSelectorOtherList, intervalSelectorRecommended, intervalSelectorRecommendedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
