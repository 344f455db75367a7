/*
 * Binds the service history list item layout under a CardView root. It covers a custom service
 * record view, a rating bar and its container, review and receipt text buttons, two separate
 * divider views, a guideline and an inner ConstraintLayout. inflate inflates detached, optionally
 * attaches, and then calls bind. bind requires all nine children, checked in a fixed order. The
 * first one missing ends binding with a NullPointerException naming its id, so callers either get
 * every reference or no binding at all.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.BasicServiceRecordCustomView;

public final class ItemServiceHistoryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView addReviewBtn;

  @NonNull
  public final BasicServiceRecordCustomView basicSvcRecordView;

  /**
   * A Guideline is required like any other child; removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline centerLine;

  /**
   * divider and ishDivider are different views, found under the ids divider and ish_divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View ishDivider;

  @NonNull
  public final ConstraintLayout ratingContainer;

  @NonNull
  public final TextView receiptBtn;

  /**
   * Typed as a ConstraintLayout; the lookup result is assigned to that type.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final RatingBar serviceRatingBar;

  public ItemServiceHistoryBinding(@NonNull CardView rootView, @NonNull TextView addReviewBtn,
      @NonNull BasicServiceRecordCustomView basicSvcRecordView, @NonNull Guideline centerLine,
      @NonNull View divider, @NonNull View ishDivider, @NonNull ConstraintLayout ratingContainer,
      @NonNull TextView receiptBtn, @NonNull ConstraintLayout relativeLayout2,
      @NonNull RatingBar serviceRatingBar) {
    this.rootView = rootView;
    this.addReviewBtn = addReviewBtn;
    this.basicSvcRecordView = basicSvcRecordView;
    this.centerLine = centerLine;
    this.divider = divider;
    this.ishDivider = ishDivider;
    this.ratingContainer = ratingContainer;
    this.receiptBtn = receiptBtn;
    this.relativeLayout2 = relativeLayout2;
    this.serviceRatingBar = serviceRatingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; attaching to parent happens below only on request,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_service_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labelled block with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.addReviewBtn;
      TextView addReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (addReviewBtn == null) {
        break missingId;
      }

      id = R.id.basicSvcRecordView;
      // Resolved to the custom view class, so the view under basicSvcRecordView must be a
      // BasicServiceRecordCustomView or the assignment throws ClassCastException.
      BasicServiceRecordCustomView basicSvcRecordView = ViewBindings.findChildViewById(rootView, id);
      if (basicSvcRecordView == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ish_divider;
      View ishDivider = ViewBindings.findChildViewById(rootView, id);
      if (ishDivider == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.receiptBtn;
      TextView receiptBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiptBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.serviceRatingBar;
      RatingBar serviceRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (serviceRatingBar == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. The cast requires the inflated root to be a
      // CardView.
      return new ItemServiceHistoryBinding((CardView) rootView, addReviewBtn, basicSvcRecordView,
          centerLine, divider, ishDivider, ratingContainer, receiptBtn, relativeLayout2,
          serviceRatingBar);
    }
    // If several ids are missing, only the earliest in lookup order is named. For instance,
    // missing centerLine and receiptBtn reports centerLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
