/*
 * Binds the terms-of-use screen: a CoordinatorLayout root, reused as container, with a ScrollView
 * and a TextView for the terms. Both inflate() overloads pass the detached view to bind(). bind()
 * finds the two children and throws a NullPointerException naming the first missing ID.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class TermsOfUseBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView termsOfUseView;

  public TermsOfUseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull ScrollView scrollView,
      @NonNull TextView termsOfUseView) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
    this.termsOfUseView = termsOfUseView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false skips both the parent's layout params and the addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsOfUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both children exist.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.termsOfUseView;
      TextView termsOfUseView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseView == null) {
        break missingId;
      }

      // rootView and container are the same object, passed twice.
      return new TermsOfUseBinding((CoordinatorLayout) rootView, container, scrollView,
          termsOfUseView);
    }
    // If scrollView exists but termsOfUseView does not, id is R.id.termsOfUseView and its name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
