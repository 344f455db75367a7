/*
 * Keeps direct references to the feedback screen's LinearLayout root, a divider and two
 * FeedbackCustomView sections from R.layout.fragment_feedback. Only the three-argument inflate
 * exists, so callers always choose the parent and whether to attach. bind checks the three
 * children in order and throws a NullPointerException naming the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.sidemenu.feedback.views.FeedbackCustomView;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View because the binding uses it only as a divider, with no subclass API.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FeedbackCustomView helpLayout;

  @NonNull
  public final FeedbackCustomView tipLayout;

  public FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FeedbackCustomView helpLayout, @NonNull FeedbackCustomView tipLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.helpLayout = helpLayout;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so parent only provides layout parameters; a non-null parent
    // is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of the block with id naming that view; a successful pass returns
    // from inside the block.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      FeedbackCustomView helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      FeedbackCustomView tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be a LinearLayout.
      return new FragmentFeedbackBinding((LinearLayout) rootView, divider, helpLayout, tipLayout);
    }
    // For example, a layout without the tip section reports the resource name of R.id.tipLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
