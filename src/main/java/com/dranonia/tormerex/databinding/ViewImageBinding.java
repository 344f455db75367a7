/*
 * Inflates the activity_view_image layout, whose root is a ConstraintLayout, and returns a holder
 * with a nested toolbar holder and one ImageView. bind finds the toolbar view by id and passes it
 * to AppbarToolbarBinding.bind, then finds the image view. The first missing id ends in a
 * NullPointerException that names it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ViewImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested holder rather than a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final AppbarToolbarBinding imageToolbar;

  @NonNull
  public final ImageView receiptImageView;

  public ViewImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppbarToolbarBinding imageToolbar, @NonNull ImageView receiptImageView) {
    this.rootView = rootView;
    this.imageToolbar = imageToolbar;
    this.receiptImageView = receiptImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.imageToolbar;
      View imageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbar == null) {
        break missingId;
      }
      // Runs before receiptImageView is looked up, so a failure inside the nested bind surfaces
      // first.
      AppbarToolbarBinding binding_imageToolbar = AppbarToolbarBinding.bind(imageToolbar);

      id = R.id.receiptImageView;
      ImageView receiptImageView = ViewBindings.findChildViewById(rootView, id);
      if (receiptImageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new ViewImageBinding((ConstraintLayout) rootView, binding_imageToolbar,
          receiptImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
