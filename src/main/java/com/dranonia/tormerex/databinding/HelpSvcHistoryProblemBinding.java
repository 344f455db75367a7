/*
 * Binds the fragment_help_svc_history_problem layout: two FeedbackCustomView entries and a
 * divider, all under a LinearLayout root. inflate creates the tree without attaching it unless
 * asked, then passes the root to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first id it cannot find. The fields are final and set once, so
 * the binding describes one tree for its whole life.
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

public final class HelpSvcHistoryProblemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The divider is typed as plain View, so any view class under lastRecordErrorDivider satisfies
   * bind. Only the two FeedbackCustomView fields add a type check.
   */
  @NonNull
  public final View lastRecordErrorDivider;

  @NonNull
  public final FeedbackCustomView lastRecordErrorLayout;

  @NonNull
  public final FeedbackCustomView missingServiceRecordLayout;

  public HelpSvcHistoryProblemBinding(@NonNull LinearLayout rootView,
      @NonNull View lastRecordErrorDivider, @NonNull FeedbackCustomView lastRecordErrorLayout,
      @NonNull FeedbackCustomView missingServiceRecordLayout) {
    this.rootView = rootView;
    this.lastRecordErrorDivider = lastRecordErrorDivider;
    this.lastRecordErrorLayout = lastRecordErrorLayout;
    this.missingServiceRecordLayout = missingServiceRecordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSvcHistoryProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_help_svc_history_problem, a name that does not follow the
    // class name. Renaming either one does not rename the other.
    View root = inflater.inflate(R.layout.fragment_help_svc_history_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSvcHistoryProblemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lastRecordErrorDivider;
      // No cast is needed: assigning to View accepts whatever findChildViewById returns, and only
      // null stops the bind.
      View lastRecordErrorDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastRecordErrorDivider == null) {
        break missingId;
      }

      id = R.id.lastRecordErrorLayout;
      FeedbackCustomView lastRecordErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastRecordErrorLayout == null) {
        break missingId;
      }

      id = R.id.missingServiceRecordLayout;
      FeedbackCustomView missingServiceRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (missingServiceRecordLayout == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check. A wrong root class shows as ClassCastException
      // only once all three children were found.
      return new HelpSvcHistoryProblemBinding((LinearLayout) rootView, lastRecordErrorDivider,
          lastRecordErrorLayout, missingServiceRecordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
