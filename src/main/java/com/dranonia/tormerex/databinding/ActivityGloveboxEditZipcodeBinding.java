/*
 * Wraps the views of a zip-code editing layout in typed final fields so callers reach the search
 * field, hint text and input layout without repeated lookups. Both inflate overloads end in bind,
 * which looks up each required child by id and throws as soon as one is absent. The root view
 * itself is also exposed as layout, so the layout's root must be a CoordinatorLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityGloveboxEditZipcodeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SearchTextView autoCompleteZip;

  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final TextView valueHint;

  @NonNull
  public final TextInputLayout zipInputLayout;

  public ActivityGloveboxEditZipcodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SearchTextView autoCompleteZip, @NonNull CoordinatorLayout layout,
      @NonNull TextView valueHint, @NonNull TextInputLayout zipInputLayout) {
    this.rootView = rootView;
    this.autoCompleteZip = autoCompleteZip;
    this.layout = layout;
    this.valueHint = valueHint;
    this.zipInputLayout = zipInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGloveboxEditZipcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGloveboxEditZipcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view yet; it is added below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_glovebox_edit_zipcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGloveboxEditZipcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the exact view that
    // was missing; lookups run in field order and stop at the first absent one.
    missingId: {
      id = R.id.autoCompleteZip;
      SearchTextView autoCompleteZip = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteZip == null) {
        break missingId;
      }

      // The root is exposed as layout as well as rootView; a root of any other type fails here
      // with ClassCastException instead of the missing-view message.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      id = R.id.valueHint;
      TextView valueHint = ViewBindings.findChildViewById(rootView, id);
      if (valueHint == null) {
        break missingId;
      }

      id = R.id.zipInputLayout;
      TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      return new ActivityGloveboxEditZipcodeBinding((CoordinatorLayout) rootView, autoCompleteZip,
          layout, valueHint, zipInputLayout);
    }
    // Reached only through a break, turning the stored id into its resource name so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
