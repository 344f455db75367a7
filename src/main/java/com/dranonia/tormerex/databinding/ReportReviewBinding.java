/*
 * Gives typed access to the report_review layout under a FrameLayout root: an included toolbar
 * held as a nested binding, a comment field and a submit button. The inflate overloads inflate
 * unattached and pass the root to bind. bind finds the toolbar container first and wraps it with
 * AppbarToolbarBinding.bind before looking up the other two ids, stopping at the first absent id
 * with a NullPointerException that names it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.report_review. */
public final class ReportReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found under toolbarLayout.
   */
  @NonNull
  public final AppbarToolbarBinding toolbarLayout;

  @NonNull
  public final EditText reportCommentEditText;

  @NonNull
  public final Button submitButton;

  private ReportReviewBinding(@NonNull FrameLayout rootView, @NonNull AppbarToolbarBinding toolbarLayout,
      @NonNull EditText reportCommentEditText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.reportCommentEditText = reportCommentEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Called before the remaining lookups, so whatever AppbarToolbarBinding.bind throws
      // propagates out before reportCommentEditText or submitButton is checked.
      AppbarToolbarBinding binding_toolbarLayout = AppbarToolbarBinding.bind(toolbarLayout);

      id = R.id.reportCommentEditText;
      EditText reportCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (reportCommentEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless rootView is a FrameLayout.
      return new ReportReviewBinding((FrameLayout) rootView, binding_toolbarLayout, reportCommentEditText,
          submitButton);
    }
    // id is toolbarLayout, reportCommentEditText or submitButton, whichever lookup broke out
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
