/*
 * Collects typed references to the views of the postal-code update layout into one immutable
 * object. A caller can call inflate, which builds the view tree and passes its root to bind, or
 * can pass an existing root straight to bind. bind looks up each required child by id, in a fixed
 * order. It fails fast with a NullPointerException that names the first id it cannot find. getRoot
 * hands back the CoordinatorLayout root for use as the content view.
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

public final class ActivityUpdatePostalcodeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SearchTextView autoCompleteZip;

  /**
   * This is the same object as rootView, because bind fills both fields from the one root view.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView labelServicePerformed;

  @NonNull
  public final TextInputLayout zipInputLayout;

  public ActivityUpdatePostalcodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SearchTextView autoCompleteZip, @NonNull CoordinatorLayout rootContainer,
      @NonNull TextView errorMsg, @NonNull TextView labelServicePerformed,
      @NonNull TextInputLayout zipInputLayout) {
    this.rootView = rootView;
    this.autoCompleteZip = autoCompleteZip;
    this.rootContainer = rootContainer;
    this.errorMsg = errorMsg;
    this.labelServicePerformed = labelServicePerformed;
    this.zipInputLayout = zipInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePostalcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing gets
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePostalcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand afterwards, so both cases go
    // through bind. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_update_postalcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePostalcodeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below. At that point
    // id still holds the id whose lookup failed.
    missingId: {
      id = R.id.autoCompleteZip;
      SearchTextView autoCompleteZip = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteZip == null) {
        break missingId;
      }

      // The root itself is reused here rather than searched for among its children. A root that is
      // not a CoordinatorLayout makes this cast throw ClassCastException.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.labelServicePerformed;
      TextView labelServicePerformed = ViewBindings.findChildViewById(rootView, id);
      if (labelServicePerformed == null) {
        break missingId;
      }

      id = R.id.zipInputLayout;
      TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      return new ActivityUpdatePostalcodeBinding((CoordinatorLayout) rootView, autoCompleteZip,
          rootContainer, errorMsg, labelServicePerformed, zipInputLayout);
    }
    // This line runs only after a failed lookup. Because lookups run in order, only the first
    // missing id is reported: if errorMsg is absent, the message carries its resource name and the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
