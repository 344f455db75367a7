/*
 * Binds the activity_legal layout's ConstraintLayout root, its ComposeView and its included
 * toolbar into one immutable holder. inflate builds the layout and passes the root to bind. bind
 * finds the two children by id, wraps the toolbar in an AppbarToolbarBinding, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityLegalBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ComposeView legalView;

  public final AppbarToolbarBinding toolbar;

  public ActivityLegalBinding(ConstraintLayout rootView, ComposeView legalView,
      AppbarToolbarBinding toolbar) {
    this.root = rootView;
    this.legalView = legalView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root. A true attachToParent with a null
    // parent throws on the addView call below.
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.legalView;
      ComposeView legalView = ViewBindings.findChildViewById(rootView, id);
      if (legalView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View; only the nested AppbarToolbarBinding needs its inner structure.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppbarToolbarBinding binding_toolbar = AppbarToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, a case no
      // id check covers.
      return new ActivityLegalBinding((ConstraintLayout) rootView, legalView, binding_toolbar);
    }
    // id still holds whichever of the two lookups failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
