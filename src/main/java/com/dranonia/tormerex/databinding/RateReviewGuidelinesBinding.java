/*
 * Wraps the activity_rate_review_guidelines layout, whose CoordinatorLayout root holds a
 * confirmation button and a text view. inflate builds the tree and calls bind, which finds both
 * views by id and throws a NullPointerException naming the first one that is absent.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class RateReviewGuidelinesBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView htmlText;

  public RateReviewGuidelinesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button okButton, @NonNull TextView htmlText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.htmlText = htmlText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateReviewGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateReviewGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rate_review_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateReviewGuidelinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids: okButton reads BtnOkGotIt and htmlText reads txtHtml.
      id = R.id.BtnOkGotIt;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.txtHtml;
      TextView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      // Because of the root cast, a layout whose root is not a CoordinatorLayout fails with a
      // ClassCastException after both lookups succeed.
      return new RateReviewGuidelinesBinding((CoordinatorLayout) rootView, okButton, htmlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
