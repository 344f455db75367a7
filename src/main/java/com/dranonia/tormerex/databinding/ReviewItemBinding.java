/*
 * Holds the views of a review item laid out in a ConstraintLayout: title, subtitle and right-hand
 * texts, a rating bar, a review title, text and date, a details LinearLayout, two Guidelines and a
 * Barrier. An instance is made only by bind() from an existing view tree. The class has no
 * inflate(), so callers inflate the layout themselves and pass in its root. bind() resolves the
 * eleven children in order and throws on the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

/**
 * The Guideline and Barrier fields are ConstraintLayout helpers that position other views. They
 * are still required, so a layout without them cannot be bound.
 */
public final class ReviewItemBinding implements ViewBinding {

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final Guideline horizontalGuideline;

	@NonNull
	public final TextView itemRightBtn;

	@NonNull
	public final TextView itemSubtitle;

	@NonNull
	public final TextView itemTitle;

	@NonNull
	public final Barrier ratingBarrier;

	@NonNull
	public final LinearLayout reviewDetailsLayout;

	@NonNull
	public final TextView reviewText;

	@NonNull
	public final TextView reviewTitle;

	@NonNull
	public final RatingBar serviceRatingBar;

	@NonNull
	public final TextView serviceReviewDate;

	@NonNull
	public final Guideline verticalGuideline;

	/**
	 * The arguments follow the lookup order in bind(), with the root first.
	 */
	@SuppressWarnings("unused")
	public ReviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline horizontalGuideline, @NonNull TextView itemRightBtn, @NonNull TextView itemSubtitle, @NonNull TextView itemTitle, @NonNull Barrier ratingBarrier, @NonNull LinearLayout reviewDetailsLayout, @NonNull TextView reviewText, @NonNull TextView reviewTitle, @NonNull RatingBar serviceRatingBar, @NonNull TextView serviceReviewDate, @NonNull Guideline verticalGuideline) {
		this.root = rootView;
		this.horizontalGuideline = horizontalGuideline;
		this.itemRightBtn = itemRightBtn;
		this.itemSubtitle = itemSubtitle;
		this.itemTitle = itemTitle;
		this.ratingBarrier = ratingBarrier;
		this.reviewDetailsLayout = reviewDetailsLayout;
		this.reviewText = reviewText;
		this.reviewTitle = reviewTitle;
		this.serviceRatingBar = serviceRatingBar;
		this.serviceReviewDate = serviceReviewDate;
		this.verticalGuideline = verticalGuideline;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.root;
	}

	/**
	 * rootView must be a ConstraintLayout; any other root type fails the cast after all eleven
	 * lookups. A missing child throws NullPointerException instead.
	 */
	@NonNull
	public static ReviewItemBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is missing.
		int id;
		missingId:
		{
			// Lookups run alphabetically by field name. If reviewText is missing, id holds
			// R.id.reviewText and the last four are skipped.
			id = R.id.horizontalGuideline;
			Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
			if (horizontalGuideline == null) {
				break missingId;
			}

			id = R.id.itemRightBtn;
			TextView itemRightBtn = ViewBindings.findChildViewById(rootView, id);
			if (itemRightBtn == null) {
				break missingId;
			}

			id = R.id.itemSubtitle;
			TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (itemSubtitle == null) {
				break missingId;
			}

			id = R.id.itemTitle;
			TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
			if (itemTitle == null) {
				break missingId;
			}

			id = R.id.ratingBarrier;
			Barrier ratingBarrier = ViewBindings.findChildViewById(rootView, id);
			if (ratingBarrier == null) {
				break missingId;
			}

			id = R.id.reviewDetailsLayout;
			LinearLayout reviewDetailsLayout = ViewBindings.findChildViewById(rootView, id);
			if (reviewDetailsLayout == null) {
				break missingId;
			}

			id = R.id.reviewText;
			TextView reviewText = ViewBindings.findChildViewById(rootView, id);
			if (reviewText == null) {
				break missingId;
			}

			id = R.id.reviewTitle;
			TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
			if (reviewTitle == null) {
				break missingId;
			}

			// The assignment enforces the RatingBar type, so another view type under this id fails
			// with ClassCastException.
			id = R.id.serviceRatingBar;
			RatingBar serviceRatingBar = ViewBindings.findChildViewById(rootView, id);
			if (serviceRatingBar == null) {
				break missingId;
			}

			id = R.id.serviceReviewDate;
			TextView serviceReviewDate = ViewBindings.findChildViewById(rootView, id);
			if (serviceReviewDate == null) {
				break missingId;
			}

			id = R.id.verticalGuideline;
			Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
			if (verticalGuideline == null) {
				break missingId;
			}

			return new ReviewItemBinding((ConstraintLayout) rootView, horizontalGuideline, itemRightBtn, itemSubtitle, itemTitle, ratingBarrier, reviewDetailsLayout, reviewText, reviewTitle, serviceRatingBar, serviceReviewDate, verticalGuideline);
		}
		// This is reached only through a break, so id is the first missing view's id, turned into
		// a readable resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
