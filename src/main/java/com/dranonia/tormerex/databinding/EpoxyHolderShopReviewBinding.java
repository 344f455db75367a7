/*
 * Gives typed access to the epoxy_holder_shop_review layout. Its inflate differs from the others
 * in this document: it requires a parent, inflates into that parent, and binds the parent itself.
 * bind checks ten children in a fixed order and throws naming the first missing id. The root is
 * kept as a plain View with no cast, so bind accepts any root that holds the required children.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.tormerex.mycarfaxviews.ExpandableTextView;

public final class EpoxyHolderShopReviewBinding implements ViewBinding {
  /**
   * After inflate, this is the parent that was passed in, not a view created from the layout.
   */
  public final View rootView;

  public final ImageView replyImage;

  public final ExpandableTextView responseComment;

  public final TextView responseFriendlyDate;

  public final TextView responseShop;

  public final ExpandableTextView reviewComment;

  public final TextView reviewFriendlyDate;

  public final TextView reviewOwner;

  public final RatingBar reviewRatingBar;

  public final ConstraintLayout shopReviewReplyContainer;

  public final ConstraintLayout userReviewContainer;

  public EpoxyHolderShopReviewBinding(View rootView, ImageView replyImage,
      ExpandableTextView responseComment, TextView responseFriendlyDate,
      TextView responseShop, ExpandableTextView reviewComment,
      TextView reviewFriendlyDate, TextView reviewOwner,
      RatingBar reviewRatingBar,
      ConstraintLayout shopReviewReplyContainer,
      ConstraintLayout userReviewContainer) {
    this.rootView = rootView;
    this.replyImage = replyImage;
    this.responseComment = responseComment;
    this.responseFriendlyDate = responseFriendlyDate;
    this.responseShop = responseShop;
    this.reviewComment = reviewComment;
    this.reviewFriendlyDate = reviewFriendlyDate;
    this.reviewOwner = reviewOwner;
    this.reviewRatingBar = reviewRatingBar;
    this.shopReviewReplyContainer = shopReviewReplyContainer;
    this.userReviewContainer = userReviewContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EpoxyHolderShopReviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is inflated into it and the parent then becomes the
    // binding's root. A null parent stops here with an explicit NullPointerException rather than
    // failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.epoxy_holder_shop_review, parent);
    // bind receives the parent, so its lookups cover every child the parent holds, not only the
    // views this call just added.
    return bind(parent);
  }

  /**
   * Lookups run from top to bottom. For example, if responseShop and reviewOwner are both missing,
   * id is set to R.id.responseShop, the remaining checks are skipped, and only that view is named.
   */
  public static EpoxyHolderShopReviewBinding bind(View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The field name differs from the id: the reply image is found under replyImageView.
      ImageView replyImage = ViewBindings.findChildViewById(rootView, R.id.replyImageView);
      if (replyImage == null) {
        id = R.id.replyImageView;
        break missingId;
      }
      ExpandableTextView responseComment = ViewBindings.findChildViewById(rootView, R.id.responseComment);
      if (responseComment == null) {
        id = R.id.responseComment;
        break missingId;
      }
      TextView responseFriendlyDate = ViewBindings.findChildViewById(rootView, R.id.responseFriendlyDate);
      if (responseFriendlyDate == null) {
        id = R.id.responseFriendlyDate;
        break missingId;
      }
      TextView responseShop = ViewBindings.findChildViewById(rootView, R.id.responseShop);
      if (responseShop == null) {
        id = R.id.responseShop;
        break missingId;
      }
      // reviewComment and responseComment are both ExpandableTextView, so each must be that type
      // in the layout for the typed assignment to hold.
      ExpandableTextView reviewComment = ViewBindings.findChildViewById(rootView, R.id.reviewComment);
      if (reviewComment == null) {
        id = R.id.reviewComment;
        break missingId;
      }
      TextView reviewFriendlyDate = ViewBindings.findChildViewById(rootView, R.id.reviewFriendlyDate);
      if (reviewFriendlyDate == null) {
        id = R.id.reviewFriendlyDate;
        break missingId;
      }
      TextView reviewOwner = ViewBindings.findChildViewById(rootView, R.id.reviewOwner);
      if (reviewOwner == null) {
        id = R.id.reviewOwner;
        break missingId;
      }
      RatingBar reviewRatingBar = ViewBindings.findChildViewById(rootView, R.id.reviewRatingBar);
      if (reviewRatingBar == null) {
        id = R.id.reviewRatingBar;
        break missingId;
      }
      // The two containers are required ConstraintLayouts: one for the user's review and one for
      // the shop's reply.
      ConstraintLayout shopReviewReplyContainer = ViewBindings.findChildViewById(rootView, R.id.shopReviewReplyContainer);
      if (shopReviewReplyContainer == null) {
        id = R.id.shopReviewReplyContainer;
        break missingId;
      }
      ConstraintLayout userReviewContainer = ViewBindings.findChildViewById(rootView, R.id.userReviewContainer);
      if (userReviewContainer == null) {
        id = R.id.userReviewContainer;
        break missingId;
      }

      // rootView is passed through unchanged, which is why getRoot returns a plain View.
      return new EpoxyHolderShopReviewBinding(rootView, replyImage, responseComment,
          responseFriendlyDate, responseShop, reviewComment, reviewFriendlyDate, reviewOwner,
          reviewRatingBar, shopReviewReplyContainer, userReviewContainer);
    }
    // The numeric id is turned into its full resource name, so the message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
